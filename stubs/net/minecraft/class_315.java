/* Stand-in for the game's GameOptions (class_315), not its code: the key bindings the bot presses. */
package net.minecraft;

public class class_315 {
    public final class_304 field_1894 = key("key.forward");
    public final class_304 field_1881 = key("key.back");
    public final class_304 field_1913 = key("key.left");
    public final class_304 field_1849 = key("key.right");
    public final class_304 field_1903 = key("key.jump");
    public final class_304 field_1867 = key("key.sprint");
    public final class_304 field_1886 = key("key.attack");
    public final class_304 field_1904 = key("key.use");

    // No key press reaches these in the stand-in (code -1); only the bot sets them.
    private static class_304 key(String id) {
        return new class_304(id, class_3675.class_307.field_1668, -1, class_304.class_11900.field_62556);
    }
}
