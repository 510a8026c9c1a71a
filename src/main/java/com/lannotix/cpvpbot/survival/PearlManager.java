/*
 * Throws the field_8634 item from the hotbar in two cases. At low health it aims away from the
 * target to escape, and when a living target is more than 8 blocks away it aims just above the
 * target's feet to close in. tick checks the client pieces, finds the item and applies one 1000 ms
 * wall-clock cooldown, the game's own for pearls, shared by both cases. It then passes a landing
 * point to throwPearl. That method selects the slot, faces the point through facePosition, uses
 * and swings the main hand, and selects the old slot again, all in one call.
 */
package com.lannotix.cpvpbot.survival;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class PearlManager {
    private static final double EMERGENCY_HEALTH = 6.0;
    private static final double REPOSITION_DISTANCE = 8.0;
    private static final long PEARL_COOLDOWN_MS = 1000L;

    /**
     * Wall-clock time of the last throw; throwPearl updates it.
     */
    private static long lastPearlTime = 0L;

    private PearlManager() {
    }

    public static boolean tick(class_310 client, class_1309 target) {
        if (client.field_1724 == null || client.field_1687 == null || client.field_1761 == null) {
            return false;
        }

        int pearlSlot = findPearl(client);
        if (pearlSlot < 0) {
            return false;
        }

        long now = System.currentTimeMillis();
        // The cooldown is checked only after a pearl has been found, so it delays nothing when the
        // hotbar has none.
        if (now - lastPearlTime < PEARL_COOLDOWN_MS) {
            return false;
        }

        // Health at or below 6.0 is checked first, so escaping always takes priority over closing
        // in.
        if (client.field_1724.method_6032() <= EMERGENCY_HEALTH) {
            class_243 playerPos = client.field_1724.method_73189();
            // With no target, the threat point is one unit along method_5720 from the player, so
            // the escape goes the other way.
            class_243 targetPos = target != null ? target.method_73189() : playerPos.method_1019(client.field_1724.method_5720());
            // Example: player at (0,64,0) and target at (3,64,4) give away (-3,0,-4), which
            // normalizes to (-0.6,0,-0.8) and puts the landing point at (-4.2,64,-5.6).
            class_243 away = playerPos.method_1020(targetPos);
            // When the target is almost on top of the player, the squared length falls below 0.01
            // and gives no usable direction, so a fixed +Z direction is used.
            if (away.method_1027() < 0.01) {
                away = new class_243(0.0, 0.0, 1.0);
            }

            // Escape pearl: land 7 blocks directly away from the threat.
            class_243 landing = playerPos.method_1019(away.method_1029().method_1021(7.0));
            return throwPearl(client, pearlSlot, landing);
        }

        if (target != null && target.method_5805() && client.field_1724.method_5739(target) > REPOSITION_DISTANCE) {
            class_243 targetPos = target.method_73189();
            // Keeps the target's x and z and sets y to 0.15 above method_23318.
            class_243 ground = new class_243(targetPos.field_1352, target.method_23318() + 0.15, targetPos.field_1350);
            return throwPearl(client, pearlSlot, ground);
        }

        return false;
    }

    private static boolean throwPearl(class_310 client, int pearlSlot, class_243 destination) {
        // The earlier slot is read first and restored right after the use, so the selected slot is
        // the same before and after the call.
        int oldSlot = client.field_1724.method_31548().method_67532();
        client.field_1724.method_31548().method_61496(pearlSlot);
        // Yaw and pitch are set before the use call so that the throw goes toward the destination.
        facePosition(client, destination);
        client.field_1761.method_2919(client.field_1724, class_1268.field_5808);
        client.field_1724.method_6104(class_1268.field_5808);
        client.field_1724.method_31548().method_61496(oldSlot);
        lastPearlTime = System.currentTimeMillis();
        return true;
    }

    // Only hotbar slots can be selected for throwing.
    private static int findPearl(class_310 client) {
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            if (!stack.method_7960() && stack.method_31574(class_1802.field_8634)) {
                return slot;
            }
        }

        return -1;
    }

    private static void facePosition(class_310 client, class_243 position) {
        class_243 eye = client.field_1724.method_33571();
        double dx = position.field_1352 - eye.field_1352;
        double dy = position.field_1351 - eye.field_1351;
        double dz = position.field_1350 - eye.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal < 0.001) {
            horizontal = 0.001;
        }

        // Yaw comes from atan2(-dx, dz): a point due +Z gives 0 and a point due -X gives 90. Pitch
        // is negative when the point is above the eye.
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
        client.field_1724.method_36456(yaw);
        client.field_1724.method_36457(pitch);
    }
}
