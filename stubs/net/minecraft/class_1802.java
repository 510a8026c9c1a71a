/* Stand-in for the game's Items (class_1802), not its code: the items the bot looks for. */
package net.minecraft;

/**
 * Holds just the items looked for; only the shield and the two apples get a use time, and only the
 * apples give food.
 */
public final class class_1802 {
    public static final class_1792 field_8301 = new class_1792("end_crystal");
    public static final class_1792 field_8281 = new class_1747("obsidian", class_2246.field_10540);
    public static final class_1792 field_23141 = new class_1747("respawn_anchor", class_2246.field_23152);
    /**
     * Its block is a fresh one, not a shared constant, so comparing it with a block matches
     * nothing.
     */
    public static final class_1792 field_8801 = new class_1747("glowstone", new class_2248(true));
    public static final class_1792 field_8634 = new class_1792("ender_pearl");
    public static final class_1792 field_8288 = new class_1792("totem_of_undying");
    public static final class_1792 field_8255 = new class_1792("shield", 0, 72000);
    public static final class_1792 field_8367 = new class_1792("enchanted_golden_apple", 4, 32);
    public static final class_1792 field_8463 = new class_1792("golden_apple", 4, 32);
    public static final class_1792 field_22024 = new class_1792("netherite_pickaxe");
    public static final class_1792 field_8377 = new class_1792("diamond_pickaxe");
    public static final class_1792 field_8403 = new class_1792("iron_pickaxe");
    public static final class_1792 field_8335 = new class_1792("golden_pickaxe");
    public static final class_1792 field_8387 = new class_1792("stone_pickaxe");
    public static final class_1792 field_8647 = new class_1792("wooden_pickaxe");
    public static final class_1792 field_22022 = new class_1792("netherite_sword");
    public static final class_1792 field_8802 = new class_1792("diamond_sword");
    public static final class_1792 field_8371 = new class_1792("iron_sword");
    public static final class_1792 field_8845 = new class_1792("golden_sword");
    public static final class_1792 field_8528 = new class_1792("stone_sword");
    public static final class_1792 field_8091 = new class_1792("wooden_sword");
    public static final class_1792 field_22025 = new class_1792("netherite_axe");
    public static final class_1792 field_8556 = new class_1792("diamond_axe");
    public static final class_1792 field_8475 = new class_1792("iron_axe");
    public static final class_1792 field_8825 = new class_1792("golden_axe");
    public static final class_1792 field_8062 = new class_1792("stone_axe");
    public static final class_1792 field_8406 = new class_1792("wooden_axe");

    private class_1802() {
    }
}
