/* Stand-in for the game's ComponentHolder (class_9322), not its code. */
package net.minecraft;

public interface class_9322 {
    boolean method_57826(class_9331<?> type);
}
