/*
 * On each tick where the offhand lacks the field_8288 item, finds the first copy in slots 0-35 and
 * moves it into the offhand with three clicks, no more often than once per 150 ms of
 * System.nanoTime. hasTotemInOffhand reads the offhand directly and checks field_1724 for null,
 * which lets ShieldManager use it to hold off on shields. hasAnyTotem also counts copies in the
 * inventory.
 */
package com.lannotix.cpvpbot.survival;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class TotemManager {
    private static long lastSwap = 0L;

    private static final long SWAP_COOLDOWN_NS = 150_000_000L;

    private TotemManager() {
    }

    public static void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1761 == null) {
            return;
        }

        if (hasTotemInOffhand(client)) {
            return;
        }

        int slot = findTotem(client);
        if (slot < 0) {
            return;
        }

        long now = System.nanoTime();
        // lastSwap is set only after the clicks are sent, so the next swap waits 150 ms from this
        // one.
        if (now - lastSwap < SWAP_COOLDOWN_NS) {
            return;
        }

        swapWithOffhand(client, slot);
        lastSwap = now;
    }

    // Routes the item through hotbar slot 0 into the offhand (screen slot 45), then restores hotbar slot 0.
    private static void swapWithOffhand(class_310 client, int inventorySlot) {
        // Hotbar slot 4 becomes screen slot 40, while main slots 9-35 keep their number.
        int screenSlot = inventorySlot < 9 ? 36 + inventorySlot : inventorySlot;
        int syncId = client.field_1724.field_7512.field_7763;

        client.field_1761.method_2906(syncId, screenSlot, 0, class_1713.field_7790, client.field_1724);
        client.field_1761.method_2906(syncId, 45, 0, class_1713.field_7790, client.field_1724);
        client.field_1761.method_2906(syncId, screenSlot, 0, class_1713.field_7790, client.field_1724);
    }

    public static boolean hasAnyTotem(class_310 client) {
        return hasTotemInOffhand(client) || findTotem(client) >= 0;
    }

    public static boolean hasTotemInOffhand(class_310 client) {
        return client.field_1724 != null && client.field_1724.method_6079().method_31574(class_1802.field_8288);
    }

    private static int findTotem(class_310 client) {
        // The hotbar is scanned first, so a totem there is taken before one in the main inventory.
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            if (!stack.method_7960() && stack.method_31574(class_1802.field_8288)) {
                return slot;
            }
        }

        return -1;
    }
}
