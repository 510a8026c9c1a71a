/*
 * Keeps a field_8255 item in the offhand and presses the key at field_1904 while the caller
 * signals an emergency. Whenever TotemManager.hasTotemInOffhand is true, it stops blocking and
 * equips nothing. tick decides on each tick whether to block and calls equipEmergencyShield when
 * the offhand lacks a shield. That method moves the first shield found in slots 0-35 with three
 * clicks, no more often than once per 250 ms of wall-clock time. Every path that does not block
 * releases the key.
 */
package com.lannotix.cpvpbot.survival;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class ShieldManager {
    private static final long SHIELD_SWAP_DELAY_MS = 250L;

    private static long lastSwap = 0L;

    private ShieldManager() {
    }

    public static boolean tick(class_310 client, boolean emergency) {
        if (client.field_1724 == null || client.field_1761 == null) {
            return false;
        }

        if (TotemManager.hasTotemInOffhand(client)) {
            stopBlocking(client);
            return false;
        }

        if (!emergency) {
            stopBlocking(client);
            return false;
        }

        // Blocking goes ahead only when a shield is already in the offhand or was just equipped.
        // While the swap delay is running, equip returns false and the key is released for that
        // tick.
        if (!hasShieldInOffhand(client) && !equipEmergencyShield(client)) {
            stopBlocking(client);
            return false;
        }

        client.field_1690.field_1904.method_23481(true);
        return true;
    }

    public static boolean equipEmergencyShield(class_310 client) {
        if (client.field_1724 == null || client.field_1761 == null) {
            return false;
        }

        if (TotemManager.hasTotemInOffhand(client)) {
            return false;
        }

        if (hasShieldInOffhand(client)) {
            return true;
        }

        long now = System.currentTimeMillis();
        if (now - lastSwap < SHIELD_SWAP_DELAY_MS) {
            return false;
        }

        int shieldSlot = findShield(client);
        if (shieldSlot == -1) {
            return false;
        }

        int syncId = client.field_1724.field_7512.field_7763;
        // Hotbar inventory slots 0-8 sit at screen slots 36-44.
        int screenSlot = shieldSlot;
        // Main slots 9-35 keep their index on the screen, so slot 20 stays 20 while hotbar slot 3
        // becomes 39.
        if (shieldSlot < 9) {
            screenSlot = 36 + shieldSlot;
        }

        // Route the shield through hotbar slot 0 into the offhand (screen slot 45), then restore hotbar slot 0.
        client.field_1761.method_2906(syncId, screenSlot, 0, class_1713.field_7790, client.field_1724);
        client.field_1761.method_2906(syncId, 45, 0, class_1713.field_7790, client.field_1724);
        client.field_1761.method_2906(syncId, screenSlot, 0, class_1713.field_7790, client.field_1724);
        // The delay restarts even if the clicks did not bring a shield into the offhand, so the
        // next attempt waits 250 ms.
        lastSwap = now;

        return hasShieldInOffhand(client);
    }

    private static boolean hasShieldInOffhand(class_310 client) {
        // Index 40 is read as the offhand here, the same slot that screen slot 45 refers to in the
        // clicks.
        class_1799 offhand = client.field_1724.method_31548().method_5438(40);
        return offhand.method_31574(class_1802.field_8255);
    }

    private static int findShield(class_310 client) {
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            if (!stack.method_7960() && stack.method_31574(class_1802.field_8255)) {
                return slot;
            }
        }

        return -1;
    }

    /**
     * EatingManager presses the same key, so BotController does not call this while eating.
     */
    public static void stopBlocking(class_310 client) {
        client.field_1690.field_1904.method_23481(false);
    }
}
