/* Stand-in for the game's EntityLike (class_5568), not its code. */
package net.minecraft;

public interface class_5568 {
    class_2338 method_24515();

    class_238 method_5829();
}
