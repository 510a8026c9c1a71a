/* Stand-in for the game's Blocks (class_2246), not its code: the blocks the bot and its world use. */
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(false);
    public static final class_2248 field_10340 = new class_2248(true);
    public static final class_2248 field_10540 = new class_2248(true);
    public static final class_2248 field_9987 = new class_2248(true);
    public static final class_2248 field_23152 = new class_4969();
    public static final class_2248 field_10027 = new class_2248(false);
    public static final class_2248 field_10398 = new class_2248(true);

    private class_2246() {
    }
}
