/* Stand-in for the game's DataComponentTypes (class_9334), not its code: only FOOD, which an item holds when it feeds. */
package net.minecraft;

public final class class_9334 {
    public static final class_9331<Object> field_50075 = new class_9331<>();

    private class_9334() {
    }
}
