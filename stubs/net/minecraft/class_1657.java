/* Stand-in for the game's PlayerEntity (class_1657), not its code: inventory, hunger, attack cooldown and the action bar. */
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public final class_1703 field_7512 = new class_1703(0);
    private final class_1661 inventory = new class_1661();
    private final class_1702 hungerManager = new class_1702();
    private int lastAttackedTicks = 100;
    private boolean spectator;
    /** The last text sent to the action bar. */
    public class_2561 overlayMessage;

    protected class_1657(class_1937 world) {
        super(world, 0.6F, 1.8F);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    public boolean method_7332(boolean ignoreHunger) {
        return ignoreHunger || hungerManager.method_7587();
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            overlayMessage = message;
        }
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.method_67532() : 40);
    }

    /** A sword's cooldown: 1.6 attacks a second, 12.5 ticks. */
    public float method_7261(float baseTime) {
        return Math.min(1.0F, (lastAttackedTicks + baseTime) / 12.5F);
    }

    public void method_7350() {
        lastAttackedTicks = 0;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    /** Set-up: the player's game mode is spectator. */
    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    @Override
    protected void method_6040() {
        hungerManager.method_7585(method_6030().method_7909().nutrition, 0.0F);
        super.method_6040();
    }

    @Override
    public void method_5773() {
        lastAttackedTicks++;
        super.method_5773();
    }
}
