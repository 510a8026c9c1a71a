/* Stand-in for the game's SlotActionType (class_1713), not its code. */
package net.minecraft;

public enum class_1713 {
    field_7790
}
