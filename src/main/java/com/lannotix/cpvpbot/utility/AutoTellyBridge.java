/*
 * Drives automatic bridging on the client, called once per tick with a flag that turns it on or
 * off. While it is on, it holds two movement key bindings, jumps from the ground every sixth tick,
 * and tries a block placement every second tick. The placement code picks the first block item in
 * the hotbar, clicks a face of the block under the player that points away from the look
 * direction, and then switches back to the slot that was held before. The tick counter and saved
 * slot are the only shared state, and switching off clears both.
 */
package com.lannotix.cpvpbot.utility;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;

@Environment(EnvType.CLIENT)
public final class AutoTellyBridge {

    private static int tick;
    private static int oldSlot = -1;

    private AutoTellyBridge() {}

    /**
     * Does nothing until the player, world and interaction manager all exist. The counter only
     * grows while active, so with a fresh start a jump can happen at ticks 6, 12, 18 and
     * placements at 2, 4, 6.
     */
    public static void tick(class_310 client, boolean active) {
        if (client == null || client.field_1724 == null || client.field_1687 == null || client.field_1761 == null) return;

        if (!active) {
            tick = 0;
            oldSlot = -1;
            return;
        }

        client.field_1690.field_1894.method_23481(true);
        client.field_1690.field_1867.method_23481(true);
        tick++;

        if (client.field_1724.method_24828() && tick % 6 == 0) {
            client.field_1724.method_6043();
        }

        if (tick % 2 == 0) {
            placeBehind(client);
        }
    }

    /**
     * Returns false with no effect if there is no block item, the look is near vertical, the spot
     * behind is not air, or there is no solid block below to click.
     */
    private static boolean placeBehind(class_310 client) {
        int slot = findPlaceableBlock(client);
        if (slot < 0) return false;

        class_243 look = client.field_1724.method_5828(1.0F);
        double len = Math.sqrt(look.field_1352 * look.field_1352 + look.field_1350 * look.field_1350);
        if (len < 0.01) return false;

        double fx = look.field_1352 / len;
        double fz = look.field_1350 / len;

        class_2338 support = client.field_1724.method_24515();
        // Spot slightly behind and below the player, opposite the horizontal look direction
        class_2338 place = class_2338.method_49637(
                client.field_1724.method_23317() - fx * 0.9,
                client.field_1724.method_23318() - 0.25,
                client.field_1724.method_23321() - fz * 0.9
        );
        if (!client.field_1687.method_8320(place).method_26215()) return false;

        // Example: look along +z gives fx 0 and fz 1, so the face is south and then flips to
        // north, toward the player's back.
        class_2350 face;
        if (Math.abs(fx) > Math.abs(fz)) {
            face = fx > 0.0 ? class_2350.field_11034 : class_2350.field_11039;
        } else {
            face = fz > 0.0 ? class_2350.field_11035 : class_2350.field_11043;
        }
        face = face.method_10153();

        class_2338 clickBlock = support;
        if (client.field_1687.method_8320(clickBlock).method_26215()) {
            clickBlock = support.method_10074();
            if (client.field_1687.method_8320(clickBlock).method_26215()) return false;
        }

        oldSlot = client.field_1724.method_31548().method_67532();
        client.field_1724.method_31548().method_61496(slot);

        // Aims at the chosen face, 0.49 from the block centre and 0.10 above it.
        class_243 hit = class_243.method_24953(clickBlock).method_1031(
                face.method_10148() * 0.49,
                0.10,
                face.method_10165() * 0.49
        );
        class_3965 result = new class_3965(hit, face, clickBlock, false);
        class_1269 action = client.field_1761.method_2896(
                client.field_1724,
                class_1268.field_5808,
                result
        );
        if (action.method_23665()) {
            client.field_1724.method_6104(class_1268.field_5808);
        }

        // Restores the held slot even when the click fails, so the switch lasts only for this
        // call.
        client.field_1724.method_31548().method_61496(oldSlot);
        return action.method_23665();
    }

    /**
     * Checks only the nine hotbar slots, lowest index first, and returns -1 when none holds a
     * block item.
     */
    private static int findPlaceableBlock(class_310 client) {
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            if (!stack.method_7960() && stack.method_7909() instanceof class_1747) return slot;
        }
        return -1;
    }
}
