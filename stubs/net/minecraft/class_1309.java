/* Stand-in for the game's LivingEntity (class_1309), not its code: health, no armor, the swing and the item in use. */
package net.minecraft;

/**
 * Keeps health and the item in use; each tick counts the use time down and, at zero, finishes by
 * taking one item.
 */
public abstract class class_1309 extends class_1297 {
    public boolean field_6252;
    private float health = 20.0F;
    private class_1799 field_6277 = class_1799.field_8037;
    private int field_6222;

    protected class_1309(class_1937 world, float width, float height) {
        super(world, width, height);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = health;
    }

    public float method_6063() {
        return 20.0F;
    }

    /**
     * Always 0; the game reads the armor attribute.
     */
    public int method_6096() {
        return 0;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    public abstract class_1799 method_5998(class_1268 hand);

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    public void method_6104(class_1268 hand) {
        field_6252 = true;
    }

    /** Without physics a jump moves nothing. */
    public void method_6043() {
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && stack.method_7909().method_7881(stack, this) > 0) {
            field_6277 = stack;
            field_6222 = stack.method_7909().method_7881(stack, this);
        }
    }

    public class_1799 method_6030() {
        return field_6277;
    }

    public boolean method_6115() {
        return !field_6277.method_7960();
    }

    public boolean method_6039() {
        return method_6115() && field_6277.method_31574(class_1802.field_8255);
    }

    public void method_6021() {
        field_6277 = class_1799.field_8037;
        field_6222 = 0;
    }

    protected void method_6040() {
        field_6277.method_7934(1);
        method_6021();
    }

    @Override
    public void method_5773() {
        if (method_6115() && --field_6222 <= 0) {
            method_6040();
        }
    }
}
