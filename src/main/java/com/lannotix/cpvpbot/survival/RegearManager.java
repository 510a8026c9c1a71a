/*
 * Twice a second, checks that each of five items is on the hotbar. When one is missing, the first
 * copy in main slots 9-35 is swapped into hotbar slot 0. All five items share slot 0 and are
 * handled in order, so if several are missing, each later swap pushes the earlier one back into
 * the main inventory, and only the last one handled stays in slot 0.
 */
package com.lannotix.cpvpbot.survival;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class RegearManager {
    /**
     * 500,000,000 ns is 0.5 s, measured with System.nanoTime.
     */
    private static final long CHECK_INTERVAL_NS = 500_000_000L;
    private static long lastCheck = 0L;

    private RegearManager() {
    }

    public static void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1761 == null) {
            return;
        }

        long now = System.nanoTime();
        if (now - lastCheck < CHECK_INTERVAL_NS) {
            return;
        }
        // lastCheck is updated even when nothing needs moving, so checks stay spaced 0.5 s apart.
        lastCheck = now;

        class_1661 inventory = client.field_1724.method_31548();
        ensureHotbarItem(client, inventory, class_1802.field_8301);
        ensureHotbarItem(client, inventory, class_1802.field_8281);
        ensureHotbarItem(client, inventory, class_1802.field_23141);
        ensureHotbarItem(client, inventory, class_1802.field_8801);
        ensureHotbarItem(client, inventory, class_1802.field_8634);
    }

    private static void ensureHotbarItem(class_310 client, class_1661 inventory, class_1792 item) {
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960() && stack.method_31574(item)) {
                return;
            }
        }

        int source = findItem(inventory, item);
        if (source == -1) {
            return;
        }

        // Slot 0 is replaced whatever it holds, and its old stack goes into the source slot, so
        // neither stack is dropped. Three clicks make the swap, as in TotemManager: main slots keep
        // their number on screen and hotbar slot 0 is screen slot 36.
        int targetSlot = 0;
        int syncId = client.field_1724.field_7512.field_7763;
        client.field_1761.method_2906(syncId, source, 0, class_1713.field_7790, client.field_1724);
        client.field_1761.method_2906(syncId, 36 + targetSlot, 0, class_1713.field_7790, client.field_1724);
        client.field_1761.method_2906(syncId, source, 0, class_1713.field_7790, client.field_1724);
    }

    private static int findItem(class_1661 inventory, class_1792 item) {
        // Only main slots 9-35 are searched; the hotbar was already ruled out in ensureHotbarItem.
        for (int slot = 9; slot < 36; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960() && stack.method_31574(item)) {
                return slot;
            }
        }

        return -1;
    }
}
