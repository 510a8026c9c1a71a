/*
 * Performs one tick of melee. First it traces the line from the player's eye to the target's
 * middle, and if a block with a collision shape lies in the way, that block goes to
 * MiningManager.tick and no hit is tried. Otherwise, within MELEE_REACH, it selects the best
 * hotbar sword, or the best axe when target.method_6039 is true. It then faces the target and
 * attacks only once method_7261(0.0F) has reached 1.0. The return value is true only for a hit or
 * whatever MiningManager returns.
 */
package com.lannotix.cpvpbot.combat;

import com.lannotix.cpvpbot.movement.MiningManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class SwordAxeCombat {
    /**
     * Compared with method_5739 between the player and the target.
     */
    public static final double MELEE_REACH = 3.0;

    private SwordAxeCombat() {
    }

    public static boolean tick(class_310 client, class_1309 target) {
        if (client.field_1724 == null || client.field_1687 == null || client.field_1761 == null || target == null || !target.method_5805()) {
            return false;
        }

        // Aims at the target's middle height: its y plus half of method_17682.
        class_243 targetCenter = new class_243(target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321());
        class_2338 obstacle = findObstacle(client, targetCenter);
        if (obstacle != null) {
            return MiningManager.tick(client, target, obstacle);
        }

        // The reach check comes after the obstacle check, so a wall is mined even while the target
        // is out of reach.
        if (client.field_1724.method_5739(target) > MELEE_REACH) {
            return false;
        }

        // An axe disables a raised shield
        int slot = findBestWeapon(client, target.method_6039());
        if (slot >= 0) {
            // With no matching weapon the current slot stays selected, and nothing here selects
            // the old slot again.
            client.field_1724.method_31548().method_61496(slot);
        }
        AnchorCombat.face(client, targetCenter);
        // The slot switch and the facing happen even while the cooldown is recovering, so the bot
        // is already aimed on the tick it can hit. CombatTest sees no second attack call on the
        // tick after a hit.
        if (client.field_1724.method_7261(0.0F) < 1.0F) {
            return false;
        }

        client.field_1761.method_2918(client.field_1724, target);
        client.field_1724.method_6104(class_1268.field_5808);
        return true;
    }

    // Samples the line of sight the way MiningManager does, so the block found here is one it accepts.
    private static class_2338 findObstacle(class_310 client, class_243 end) {
        class_243 start = client.field_1724.method_33571();
        class_243 delta = end.method_1020(start);
        double distance = delta.method_1033();
        // Keeps the division by distance below from running on a zero-length line.
        if (distance < 0.001) {
            return null;
        }

        class_243 direction = delta.method_1021(1.0 / distance);
        // Starting at 0.5 skips the block at the eye, and stepping 0.25 stops before the end; a
        // distance of 3.0 samples 0.5, 0.75 … 2.75, which is ten points.
        for (double step = 0.5; step < distance; step += 0.25) {
            class_2338 pos = class_2338.method_49638(start.method_1019(direction.method_1021(step)));
            // The first block along the line with a non-empty collision shape is returned, so the
            // nearest obstruction is the one mined first.
            if (!client.field_1687.method_8320(pos).method_26220(client.field_1687, pos).method_1110()) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Picks the hotbar slot with the highest tier of swords, or of axes, ranked like
     * MiningManager.pickaxeTier; ties keep the lower slot and -1 means there is none.
     */
    private static int findBestWeapon(class_310 client, boolean axe) {
        int bestSlot = -1;
        int bestTier = -1;
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            if (stack.method_7960()) continue;
            int tier = axe ? axeTier(stack.method_7909()) : swordTier(stack.method_7909());
            // The strict > keeps the lower slot on equal tiers, and items of tier -1 never beat
            // the starting -1, so only listed weapons are chosen.
            if (tier > bestTier) {
                bestTier = tier;
                bestSlot = slot;
            }
        }
        return bestSlot;
    }

    private static int swordTier(class_1792 item) {
        if (item == class_1802.field_22022) return 6;
        if (item == class_1802.field_8802) return 5;
        if (item == class_1802.field_8371) return 4;
        if (item == class_1802.field_8845) return 3;
        if (item == class_1802.field_8528) return 2;
        if (item == class_1802.field_8091) return 1;
        return -1;
    }

    private static int axeTier(class_1792 item) {
        if (item == class_1802.field_22025) return 6;
        if (item == class_1802.field_8556) return 5;
        if (item == class_1802.field_8475) return 4;
        if (item == class_1802.field_8825) return 3;
        if (item == class_1802.field_8062) return 2;
        if (item == class_1802.field_8406) return 1;
        return -1;
    }
}
