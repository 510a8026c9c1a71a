/*
 * Drives respawn-anchor attacks on a living target one step per call: when no usable anchor is
 * near, it places one; then it charges it with class_1802.field_8801 up to four charges; finally
 * it detonates it if the estimated damage favours the target. tick picks the step. findBestAnchor
 * and findBestPlacement score blocks around the target using CrystalEvaluator's damage estimates.
 * placeAnchor and useAnchor switch the hotbar slot, aim, send the block interaction and restore
 * the slot. The static lastAction timestamp spaces actions at least ACTION_DELAY_NS apart across
 * calls, and reset clears it together with activeAnchor.
 */
package com.lannotix.cpvpbot.combat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4969;

@Environment(EnvType.CLIENT)
public final class AnchorCombat {
    /**
     * Half-width of the cube scanned around the target's block; with the vertical ranges used this
     * gives 9×7×9 = 567 positions in findBestAnchor and 9×5×9 = 405 in findBestPlacement.
     */
    private static final int SEARCH_RADIUS = 4;
    /**
     * Measured with method_5707 from the player's own position to the block center.
     */
    private static final double MAX_PLAYER_DISTANCE = 5.75;
    /**
     * Measured by distance() from the target's mid-height, so it is not directly comparable with
     * MAX_PLAYER_DISTANCE.
     */
    private static final double MAX_TARGET_DISTANCE = 6.25;
    /**
     * 4,000,000 ns = 4 ms minimum gap between successive place, charge or detonate actions,
     * compared against System.nanoTime().
     */
    private static final long ACTION_DELAY_NS = 4_000_000L;

    /**
     * System.nanoTime() value of the last action that went through; every throttle check in tick
     * compares against it.
     */
    private static long lastAction;
    /**
     * Anchor currently being worked on; set when one is selected or placed, cleared after a
     * detonation or by reset.
     */
    private static class_2338 activeAnchor;

    private AnchorCombat() {
    }

    /**
     * Returns true when this call acted or is only waiting out the delay, so the caller sees the
     * anchor routine as busy; false means nothing can be done now: a missing player or item, no
     * anchor or spot, a poor damage trade, or a failed interaction.
     */
    public static boolean tick(class_310 client, class_1309 target) {
        if (client == null || client.field_1724 == null || client.field_1687 == null || client.field_1761 == null || target == null || !target.method_5805()) {
            return false;
        }
        // Anchors only explode outside the Nether
        if (client.field_1687.method_27983().equals(class_1937.field_25180)) {
            return false;
        }
        // Targets more than 8 blocks away are dropped before either block scan runs.
        if (client.field_1724.method_5739(target) > 8.0) {
            return false;
        }

        long now = System.nanoTime();
        class_2338 anchor = findBestAnchor(client, target);
        if (anchor == null) {
            // Placing needs both the anchor item and the charging item in the hotbar, so the
            // routine does not place an anchor it cannot charge.
            if (!hasHotbar(client, class_1802.field_23141) || !hasHotbar(client, class_1802.field_8801)) {
                return false;
            }
            // Returning true while throttled reports the routine as still busy during the short
            // wait rather than as unable to act.
            if (now - lastAction < ACTION_DELAY_NS) {
                return true;
            }
            class_2338 placement = findBestPlacement(client, target);
            if (placement == null) {
                return false;
            }
            if (placeAnchor(client, placement)) {
                activeAnchor = placement;
                lastAction = now;
                return true;
            }
            return false;
        }

        activeAnchor = anchor;
        class_2680 state = client.field_1687.method_8320(anchor);
        // A block without the charge property counts as 0 charges.
        int charges = state.method_28498(class_4969.field_23153) ? state.method_11654(class_4969.field_23153) : 0;

        // Each charge takes one throttled interaction, so a fresh anchor needs four successful
        // calls before it can be detonated.
        if (charges < 4) {
            if (!hasHotbar(client, class_1802.field_8801)) {
                return false;
            }
            if (now - lastAction < ACTION_DELAY_NS) {
                return true;
            }
            if (useAnchor(client, anchor, class_1802.field_8801)) {
                lastAction = now;
                // The block is read again after the interaction: charges 2 → 3 returns true, but
                // an unchanged 2 returns false even though lastAction has already been stamped.
                int after = client.field_1687.method_8320(anchor).method_28498(class_4969.field_23153)
                        ? client.field_1687.method_8320(anchor).method_11654(class_4969.field_23153)
                        : charges;
                return after > charges || after >= 4;
            }
            return false;
        }

        if (now - lastAction < ACTION_DELAY_NS) {
            return true;
        }

        class_243 explosionPos = class_243.method_24953(anchor);
        double targetDamage = CrystalEvaluator.estimatedTargetDamage(target, explosionPos);
        double selfDamage = CrystalEvaluator.estimatedSelfDamage(client, explosionPos);
        // Self-damage budget: with class_1802.field_8288 in the off hand it is max(12, 95% of
        // health), otherwise max(8, 65%). At 20 health that is 19 or 13; at 6 health it is 12 or
        // 8. findBestPlacement and CrystalEvaluator.isSafeEnough use the same formula.
        double allowedSelf = client.field_1724.method_6079().method_31574(class_1802.field_8288)
                ? Math.max(12.0, client.field_1724.method_6032() * 0.95)
                : Math.max(8.0, client.field_1724.method_6032() * 0.65);

        // At least 5 estimated damage to the target is required; otherwise the charged anchor is
        // left in place and activeAnchor still points to it.
        if (targetDamage < 5.0 || selfDamage > allowedSelf) {
            return false;
        }

        if (useAnchor(client, anchor, null)) {
            lastAction = now;
            // Cleared so the next call starts with a fresh search.
            activeAnchor = null;
            return true;
        }
        return false;
    }

    /**
     * Scores every respawn anchor in the 9×7×9 cube around the target's block that both player and
     * target can reach. Each point of target damage adds 28, each point of self damage costs 20,
     * each block of distance costs 4 (target) or 2 (player), and charges add 35 each plus 160 once
     * there are four. Returns null when no anchor qualifies.
     */
    private static class_2338 findBestAnchor(class_310 client, class_1309 target) {
        class_2338 center = target.method_24515();
        class_2338 best = null;
        double bestScore = Double.NEGATIVE_INFINITY;

        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -3; y <= 3; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = client.field_1687.method_8320(pos);
                    if (!state.method_27852(class_2246.field_23152)) {
                        continue;
                    }

                    double playerDistance = Math.sqrt(client.field_1724.method_5707(class_243.method_24953(pos)));
                    if (playerDistance > MAX_PLAYER_DISTANCE) {
                        continue;
                    }

                    double targetDistance = distance(target, class_243.method_24953(pos));
                    if (targetDistance > MAX_TARGET_DISTANCE) {
                        continue;
                    }

                    int charges = state.method_11654(class_4969.field_23153);
                    double score = CrystalEvaluator.estimatedTargetDamage(target, class_243.method_24953(pos)) * 28.0;
                    score -= CrystalEvaluator.estimatedSelfDamage(client, class_243.method_24953(pos)) * 20.0;
                    score -= targetDistance * 4.0;
                    score -= playerDistance * 2.0;
                    // At the same spot, a full anchor gains 4×35 + 160 = 300 over an empty one.
                    score += charges * 35.0;
                    if (charges >= 4) {
                        score += 160.0;
                    }

                    if (score > bestScore) {
                        bestScore = score;
                        best = pos;
                    }
                }
            }
        }

        return best;
    }

    /**
     * Picks an empty spot for a new anchor in a 9×5×9 cube, keeping only spots that are within
     * reach of both, on the player's side of the target, visible along a clear line from the
     * player's eyes and within the self-damage budget; returns null when none remains.
     */
    private static class_2338 findBestPlacement(class_310 client, class_1309 target) {
        class_2338 center = target.method_24515();
        // Both positions are flattened to y = 0 so the side test below uses horizontal direction
        // only.
        class_243 player = new class_243(client.field_1724.method_23317(), 0.0, client.field_1724.method_23321());
        class_243 targetFlat = new class_243(target.method_23317(), 0.0, target.method_23321());
        class_243 towardPlayer = player.method_1020(targetFlat);
        // A squared length under 0.01 means the player is within 0.1 blocks horizontally of the
        // target's column, where the direction is undefined, so +X is used as a reference instead.
        if (towardPlayer.method_1027() < 0.01) {
            towardPlayer = new class_243(1.0, 0.0, 0.0);
        } else {
            towardPlayer = towardPlayer.method_1029();
        }

        class_2338 best = null;
        double bestScore = Double.NEGATIVE_INFINITY;

        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    if (!validPlacement(client, pos)) {
                        continue;
                    }

                    class_243 anchor = class_243.method_24953(pos);
                    double playerDistance = Math.sqrt(client.field_1724.method_5707(anchor));
                    double targetDistance = distance(target, anchor);
                    if (playerDistance > MAX_PLAYER_DISTANCE || targetDistance > MAX_TARGET_DISTANCE) {
                        continue;
                    }

                    class_243 targetToAnchor = new class_243(anchor.field_1352 - target.method_23317(), 0.0, anchor.field_1350 - target.method_23321());
                    if (targetToAnchor.method_1027() < 0.01) {
                        // A spot right on the target's column counts as fully on the player's side
                        // (dot product 1).
                        targetToAnchor = towardPlayer;
                    } else {
                        targetToAnchor = targetToAnchor.method_1029();
                    }

                    // Prefer spots on the player's side of the target
                    double side = targetToAnchor.method_1026(towardPlayer);
                    // Dot product of two unit vectors, the cosine of the angle between them; the
                    // -0.10 cutoff admits spots up to about 96° away from the player's direction,
                    // so a spot directly sideways (0) passes and one directly behind the target
                    // (-1) is dropped.
                    if (side < -0.10) {
                        continue;
                    }

                    if (!clearPath(client, client.field_1724.method_33571(), anchor)) {
                        continue;
                    }

                    double targetDamage = CrystalEvaluator.estimatedTargetDamage(target, anchor);
                    double selfDamage = CrystalEvaluator.estimatedSelfDamage(client, anchor);
                    double allowedSelf = client.field_1724.method_6079().method_31574(class_1802.field_8288)
                            ? Math.max(12.0, client.field_1724.method_6032() * 0.95)
                            : Math.max(8.0, client.field_1724.method_6032() * 0.65);

                    if (selfDamage > allowedSelf) {
                        continue;
                    }

                    // Example: 8 target damage, 2 self damage, target 3 blocks away, side 1,
                    // player 4 blocks away gives 240 − 44 + 36 + 35 − 12 = 255.
                    double score = targetDamage * 30.0 - selfDamage * 22.0;
                    score += Math.max(0.0, 6.0 - targetDistance) * 12.0;
                    score += side * 35.0;
                    score -= playerDistance * 3.0;

                    if (score > bestScore) {
                        bestScore = score;
                        best = pos;
                    }
                }
            }
        }

        return best;
    }

    /**
     * A spot is valid when it and the block above it are air and the block below passes
     * method_26212, because placeAnchor clicks the top face of that lower block.
     */
    private static boolean validPlacement(class_310 client, class_2338 pos) {
        if (!client.field_1687.method_8320(pos).method_26215()) {
            return false;
        }
        if (!client.field_1687.method_8320(pos.method_10084()).method_26215()) {
            return false;
        }
        class_2680 support = client.field_1687.method_8320(pos.method_10074());
        return support.method_26212(client.field_1687, pos.method_10074());
    }

    /**
     * Selects the anchor's hotbar slot, aims at the spot and clicks the top face of the block
     * beneath it, swinging the main hand if the interaction succeeds. The previous slot is
     * restored on every path once a slot has been chosen. Success is judged by reading the world
     * afterwards, not from the interaction result.
     */
    private static boolean placeAnchor(class_310 client, class_2338 pos) {
        int slot = findHotbar(client, class_1802.field_23141);
        if (slot < 0) {
            return false;
        }

        int old = client.field_1724.method_31548().method_67532();
        client.field_1724.method_31548().method_61496(slot);
        face(client, class_243.method_24953(pos));

        class_2338 support = pos.method_10074();
        // Hit point is the center of the support block's top face: its center raised by 0.5.
        class_3965 hit = new class_3965(class_243.method_24953(support).method_1031(0.0, 0.5, 0.0), class_2350.field_11036, support, false);
        class_1269 result = client.field_1761.method_2896(client.field_1724, class_1268.field_5808, hit);
        if (result.method_23665()) {
            client.field_1724.method_6104(class_1268.field_5808);
        }

        client.field_1724.method_31548().method_61496(old);
        return client.field_1687.method_8320(pos).method_27852(class_2246.field_23152);
    }

    /**
     * With requiredItem null the currently held item is used, which is how tick detonates;
     * otherwise the slot holding requiredItem is selected first and restored afterwards. Returns
     * the interaction result, not the resulting world state.
     */
    private static boolean useAnchor(class_310 client, class_2338 pos, class_1792 requiredItem) {
        class_2680 state = client.field_1687.method_8320(pos);
        if (!state.method_27852(class_2246.field_23152)) {
            return false;
        }

        int old = client.field_1724.method_31548().method_67532();
        if (requiredItem != null) {
            int slot = findHotbar(client, requiredItem);
            if (slot < 0) {
                return false;
            }
            client.field_1724.method_31548().method_61496(slot);
        }

        face(client, class_243.method_24953(pos));
        class_3965 hit = new class_3965(class_243.method_24953(pos).method_1031(0.0, 0.5, 0.0), class_2350.field_11036, pos, false);
        class_1269 result = client.field_1761.method_2896(client.field_1724, class_1268.field_5808, hit);
        if (result.method_23665()) {
            client.field_1724.method_6104(class_1268.field_5808);
        }

        client.field_1724.method_31548().method_61496(old);
        return result.method_23665();
    }

    private static boolean hasHotbar(class_310 client, class_1792 item) {
        return findHotbar(client, item) >= 0;
    }

    /**
     * Searches hotbar slots 0–8 only and returns the first matching slot, or -1 when there is
     * none.
     */
    static int findHotbar(class_310 client, class_1792 item) {
        for (int slot = 0; slot < 9; slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            if (!stack.method_7960() && stack.method_31574(item)) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Walks from the start point in 0.18-block steps and fails at the first block whose collision
     * shape is not empty. The block at the player's own position (method_24515) is skipped so it
     * never blocks the line. Points less than 0.01 apart count as clear; a 4.5-block line checks
     * 25 sample points.
     */
    private static boolean clearPath(class_310 client, class_243 from, class_243 to) {
        class_243 direction = to.method_1020(from);
        double length = direction.method_1033();
        if (length < 0.01) {
            return true;
        }

        class_243 step = direction.method_1029().method_1021(0.18);
        class_243 current = from;
        for (double d = 0.0; d < length; d += 0.18) {
            class_2338 pos = class_2338.method_49638(current);
            if (pos.equals(client.field_1724.method_24515())) {
                current = current.method_1019(step);
                continue;
            }

            class_2680 state = client.field_1687.method_8320(pos);
            if (!state.method_26220(client.field_1687, pos).method_1110()) {
                return false;
            }
            current = current.method_1019(step);
        }
        return true;
    }

    /**
     * Measures to the entity's mid-height (y plus half its height), the same as
     * CrystalEvaluator.distance.
     */
    private static double distance(class_1309 entity, class_243 pos) {
        double dx = entity.method_23317() - pos.field_1352;
        double dy = entity.method_23318() + entity.method_17682() * 0.5 - pos.field_1351;
        double dz = entity.method_23321() - pos.field_1350;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Sets yaw = atan2(−dx, dz) and pitch = −atan2(dy, horizontal) in degrees so the eyes look at
     * pos. Looking up gives a negative pitch, and a point one block east (dx 1, dz 0) gives yaw
     * −90.
     */
    static void face(class_310 client, class_243 pos) {
        class_243 eye = client.field_1724.method_33571();
        double dx = pos.field_1352 - eye.field_1352;
        double dy = pos.field_1351 - eye.field_1351;
        double dz = pos.field_1350 - eye.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        client.field_1724.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
        client.field_1724.method_36457((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
    }

    /**
     * Rates the anchor route without acting, using the best existing anchor, or the target's own
     * position when there is none: 30 × target damage − 22 × self damage, plus 160 for a full
     * anchor. Items and placement spots are not checked. Returns negative infinity when the player
     * or target is missing or dead, or in the excluded dimension.
     */
    public static double previewScore(class_310 client, class_1309 target) {
        if (client == null || client.field_1724 == null || target == null || !target.method_5805()) {
            return Double.NEGATIVE_INFINITY;
        }
        if (client.field_1687.method_27983().equals(class_1937.field_25180)) {
            return Double.NEGATIVE_INFINITY;
        }

        class_2338 anchor = findBestAnchor(client, target);
        class_243 pos = anchor != null ? class_243.method_24953(anchor) : new class_243(target.method_23317(), target.method_23318(), target.method_23321());
        double targetDamage = CrystalEvaluator.estimatedTargetDamage(target, pos);
        double selfDamage = CrystalEvaluator.estimatedSelfDamage(client, pos);
        double score = targetDamage * 30.0 - selfDamage * 22.0;
        if (anchor != null && client.field_1687.method_8320(anchor).method_11654(class_4969.field_23153) >= 4) {
            score += 160.0;
        }
        return score;
    }

    /**
     * Clears the throttle and the active anchor so the next tick starts fresh.
     */
    public static void reset() {
        lastAction = 0L;
        activeAnchor = null;
    }
}
