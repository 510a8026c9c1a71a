/*
 * Runs an eating cycle that spans several client ticks. When food or health falls to its
 * threshold, it selects a hotbar food, starts using it, and keeps the key at field_1904 pressed
 * until method_6115 turns false. It then releases the key and selects the earlier hotbar slot
 * again. The state is static, so only one cycle runs at a time, and tick must be called every tick
 * to carry it forward. A true result tells the caller that eating takes up this tick.
 */
package com.lannotix.cpvpbot.survival;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public final class EatingManager {
    private static final int MIN_FOOD = 15;
    private static final float MIN_HEALTH = 13.0F;

    /**
     * Holds the hotbar selection from before the switch to food, so finishEating can restore it;
     * -1 means there is nothing to restore.
     */
    private static int previousSlot = -1;
    private static int eatingSlot = -1;
    private static boolean startedEating;

    private EatingManager() {
    }

    public static boolean tick(class_310 client) {
        if (client == null || client.field_1724 == null || client.field_1687 == null || client.field_1761 == null) {
            reset(client);
            return false;
        }

        // While a cycle runs, the key is pressed again on every tick. When method_6115 reports
        // false, the cycle ends and this tick returns false.
        if (startedEating) {
            client.field_1690.field_1904.method_23481(true);
            if (client.field_1724.method_6115()) {
                return true;
            }

            finishEating(client);
            return false;
        }

        int food = client.field_1724.method_7344().method_7586();
        float health = client.field_1724.method_6032();
        // Eating starts when either value is at or below its threshold. For example, food 15 with
        // health 20 starts it, while food 16 with health 13.5 does not.
        if (food > MIN_FOOD && health > MIN_HEALTH) {
            return false;
        }

        int slot = findFood(client);
        if (slot < 0) {
            return false;
        }

        class_1661 inventory = client.field_1724.method_31548();
        // The current slot is saved before the food slot is selected; otherwise finishEating would
        // have nothing to switch back to.
        previousSlot = inventory.method_67532();
        eatingSlot = slot;
        inventory.method_61496(slot);
        // The first use goes through field_1761 on the main hand, and the pressed key carries it
        // on in later ticks.
        client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
        client.field_1690.field_1904.method_23481(true);
        startedEating = true;
        return true;
    }

    // Prefers enchanted golden apples, then any other food that can be eaten now; plain golden
    // apples are the last resort.
    private static int findFood(class_310 client) {
        class_1661 inventory = client.field_1724.method_31548();
        int golden = -1;
        // Only hotbar slots 0-8 are scanned, and stacks without the field_50075 component are
        // skipped.
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960() || !stack.method_57826(class_9334.field_50075)) {
                continue;
            }

            if (stack.method_31574(class_1802.field_8367)) {
                return slot;
            }
            // Other food than golden apples cannot be eaten while the hunger bar is full.
            if (!stack.method_31574(class_1802.field_8463) && !client.field_1724.method_7332(false)) {
                continue;
            }
            // The scan stops at the first slot holding either an enchanted golden apple or any
            // other food. A plain golden apple is only remembered, so with one in slot 1 and other
            // food in slot 4, slot 4 is returned.
            if (!stack.method_31574(class_1802.field_8463)) {
                return slot;
            }
            if (golden < 0) {
                golden = slot;
            }
        }
        return golden;
    }

    private static void finishEating(class_310 client) {
        if (client != null && client.field_1690 != null) {
            client.field_1690.field_1904.method_23481(false);
        }
        // The range check stops a -1 or out-of-hotbar value from being selected. The fields are
        // cleared in every case, so the next tick starts from a clean state.
        if (client != null && client.field_1724 != null && previousSlot >= 0 && previousSlot < 9) {
            client.field_1724.method_31548().method_61496(previousSlot);
        }
        previousSlot = -1;
        eatingSlot = -1;
        startedEating = false;
    }

    /**
     * A null client is accepted here because finishEating checks each piece before it uses it.
     */
    public static void reset(class_310 client) {
        finishEating(client);
    }

    public static boolean isEating() {
        return startedEating;
    }
}
