/*
 * Breaks a single block lying on the line of sight between the eyes and a living target. It
 * selects the best pickaxe in the first nine slots and puts back the earlier slot afterwards. tick
 * returns true while mining goes on or once the block has turned to air. It returns false, after
 * calling stop, when any check fails or 160 calls pass. The block, tick count and saved slot are
 * static and last between calls.
 */
package com.lannotix.cpvpbot.movement;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class MiningManager {
    private static final double MAX_TARGET_DISTANCE = 12.0;
    private static final double MAX_BLOCK_DISTANCE = 4.5;

    /**
     * The block being mined; a different obstacle restarts the count and saves the slot when none
     * is saved yet.
     */
    private static class_2338 miningBlock;
    private static int miningTicks;
    /**
     * Hotbar index to restore in stop; -1 means no slot has been saved.
     */
    private static int previousSlot = -1;

    private MiningManager() {
    }

    public static boolean tick(class_310 client, class_1309 target, class_2338 obstacle) {
        if (client == null || client.field_1724 == null || client.field_1687 == null || client.field_1761 == null || target == null || !target.method_5805() || obstacle == null) {
            stop(client);
            return false;
        }

        double targetDistance = client.field_1724.method_5739(target);
        // Every check below bails out through stop, which releases field_1886 and restores any
        // slot saved when mining began.
        if (targetDistance > MAX_TARGET_DISTANCE) {
            stop(client);
            return false;
        }

        class_243 blockCenter = class_243.method_24953(obstacle);
        double blockDistance = Math.sqrt(client.field_1724.method_5707(blockCenter));
        if (blockDistance > MAX_BLOCK_DISTANCE) {
            stop(client);
            return false;
        }

        class_2680 state = client.field_1687.method_8320(obstacle);
        if (!isMineable(state)) {
            stop(client);
            return false;
        }

        if (!isActuallyBlocking(client, target, obstacle)) {
            stop(client);
            return false;
        }

        int slot = findBestPickaxe(client);
        if (slot < 0) {
            stop(client);
            return false;
        }

        // The slot is saved only when a new obstacle starts with none saved, before the pickaxe is
        // selected below, so later calls do not overwrite it with the pickaxe slot.
        if (miningBlock == null || !miningBlock.equals(obstacle)) {
            if (previousSlot < 0) previousSlot = client.field_1724.method_31548().method_67532();
            miningBlock = obstacle;
            miningTicks = 0;
        }

        client.field_1724.method_31548().method_61496(slot);
        lookAtBlock(client, obstacle);
        class_2350 side = bestMiningFace(client, obstacle);
        client.field_1761.method_2910(obstacle, side);
        client.field_1690.field_1886.method_23481(true);
        miningTicks++;

        // Success is detected by reading the block again after this tick's hit; true tells the
        // caller the way is open.
        if (client.field_1687.method_8320(obstacle).method_26215()) {
            stop(client);
            return true;
        }
        // Gives up after 160 calls on one block, returning false so the caller stops waiting on
        // it.
        if (miningTicks > 160) {
            stop(client);
            return false;
        }
        return true;
    }

    private static boolean isActuallyBlocking(class_310 client, class_1309 target, class_2338 obstacle) {
        class_243 start = client.field_1724.method_33571();
        class_243 end = new class_243(target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321());
        class_243 delta = end.method_1020(start);
        double distance = Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1351 * delta.field_1351 + delta.field_1350 * delta.field_1350);
        // A target at the eye position has no direction, so it counts as not blocked.
        if (distance < 0.001) return false;
        // Samples start 0.5 ahead of the eyes and step by 0.25 while below the distance: a
        // distance of 3 checks 0.5 through 2.75, ten points.
        class_243 direction = delta.method_1021(1.0 / distance);

        // Walk the line of sight to the target's mid-height and see if it passes through the obstacle.
        for (double step = 0.5; step < distance; step += 0.25) {
            class_243 point = start.method_1019(direction.method_1021(step));
            class_2338 check = class_2338.method_49638(point);
            if (check.equals(obstacle)) return true;
        }
        return false;
    }

    private static boolean isMineable(class_2680 state) {
        if (state.method_26215()) return false;
        if (state.method_27852(class_2246.field_9987)) return false;
        if (state.method_27852(class_2246.field_10027) || state.method_27852(class_2246.field_10398)) return false;
        // Apart from air and three listed blocks, a block counts only if its collision shape is
        // not empty.
        return !state.method_26220(null, class_2338.field_10980).method_1110();
    }

    /**
     * Picks the slot from 0 to 8 with the highest pickaxeTier, and ties keep the lower slot.
     * bestScore starts at -1 and the test is strict, so unlisted items are never chosen. -1 is
     * returned when no slot qualifies.
     */
    private static int findBestPickaxe(class_310 client) {
        int bestSlot = -1;
        int bestScore = -1;
        for (int i = 0; i < 9; i++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            if (stack.method_7960()) continue;
            class_1792 item = stack.method_7909();
            int score = pickaxeTier(item);
            if (score > bestScore) {
                bestScore = score;
                bestSlot = i;
            }
        }
        return bestSlot;
    }

    private static int pickaxeTier(class_1792 item) {
        if (item == class_1802.field_22024) return 6;
        if (item == class_1802.field_8377) return 5;
        if (item == class_1802.field_8403) return 4;
        if (item == class_1802.field_8335) return 3;
        if (item == class_1802.field_8387) return 2;
        if (item == class_1802.field_8647) return 1;
        return -1;
    }

    /**
     * Scores each face center (the block center plus half a unit along the direction) by squared
     * distance to the eyes and returns the nearest. The initial field_11036 is always replaced on
     * the first comparison.
     */
    private static class_2350 bestMiningFace(class_310 client, class_2338 pos) {
        class_243 eye = client.field_1724.method_33571();
        class_2350 best = class_2350.field_11036;
        double bestScore = Double.MAX_VALUE;
        for (class_2350 dir : class_2350.values()) {
            class_243 face = class_243.method_24953(pos).method_1031(dir.method_10148() * 0.5, dir.method_10164() * 0.5, dir.method_10165() * 0.5);
            double dx = eye.field_1352 - face.field_1352;
            double dy = eye.field_1351 - face.field_1351;
            double dz = eye.field_1350 - face.field_1350;
            double score = dx * dx + dy * dy + dz * dz;
            if (score < bestScore) {
                bestScore = score;
                best = dir;
            }
        }
        return best;
    }

    private static void lookAtBlock(class_310 client, class_2338 pos) {
        class_243 eye = client.field_1724.method_33571();
        class_243 target = class_243.method_24953(pos);
        double dx = target.field_1352 - eye.field_1352;
        double dy = target.field_1351 - eye.field_1351;
        double dz = target.field_1350 - eye.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Uses the same yaw formula as CombatMovement. The pitch is negative when the center is
        // above the eyes: dy equal to horizontal gives -45.
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
        client.field_1724.method_36456(yaw);
        client.field_1724.method_36457(pitch);
    }

    /**
     * Restores previousSlot only when it is a hotbar index from 0 to 8, then clears all mining
     * state.
     */
    public static void stop(class_310 client) {
        if (client == null) return;
        client.field_1690.field_1886.method_23481(false);
        if (client.field_1724 != null && previousSlot >= 0 && previousSlot <= 8) {
            client.field_1724.method_31548().method_61496(previousSlot);
        }
        miningBlock = null;
        miningTicks = 0;
        previousSlot = -1;
    }

    public static void reset() {
        miningBlock = null;
        miningTicks = 0;
        previousSlot = -1;
    }
}
