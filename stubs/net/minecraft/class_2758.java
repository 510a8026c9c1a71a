/* Stand-in for the game's IntProperty (class_2758), not its code. */
package net.minecraft;

public final class class_2758 extends class_2769<Integer> {
}
