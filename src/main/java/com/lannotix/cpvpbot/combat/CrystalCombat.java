/*
 * Each call either attacks the best existing crystal entity near the target or, when there is
 * none, hands off to CrystalPlacement to put a new one down. Candidates are collected in a box
 * around the target, filtered by the player's reach and by CrystalEvaluator's checks, and ranked
 * by CrystalEvaluator.score plus bonuses for nearness to the target and for a likely kill.
 * previewScore ranks the same way without acting. The class keeps no state between calls, so reset
 * has nothing to clear.
 */
package com.lannotix.cpvpbot.combat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1511;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class CrystalCombat {
    private static final double MAX_BREAK_DISTANCE = 6.0;
    private static final double MAX_TARGET_DISTANCE = 7.0;

    private CrystalCombat() {
    }

    /**
     * Returns true after an attack, otherwise whatever CrystalPlacement.tick returns; returns
     * false without placing when no class_1802.field_8301 is found in slots 0–35 or the target is
     * more than 7 blocks away.
     */
    public static boolean tick(class_310 client, class_1309 target) {
        if (client.field_1724 == null || client.field_1687 == null || client.field_1761 == null || target == null || !target.method_5805()) {
            return false;
        }

        class_1511 crystal = findBestCrystal(client, target);
        if (crystal != null) {
            facePosition(client, CrystalEvaluator.crystalPosition(crystal));
            // There is no delay check here, so a crystal in range can be attacked on every call.
            client.field_1761.method_2918(client.field_1724, crystal);
            client.field_1724.method_6104(class_1268.field_5808);
            return true;
        }

        if (!hasCrystal(client) || client.field_1724.method_5739(target) > MAX_TARGET_DISTANCE) {
            return false;
        }

        return CrystalPlacement.tick(client, target);
    }

    private static class_1511 findBestCrystal(class_310 client, class_1309 target) {
        class_1511 best = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        // Entities come from the target's bounding box grown by 6 in each direction and must also
        // be within 6 of the player, so only crystals near both are scored.
        for (class_1511 crystal : client.field_1687.method_8390(class_1511.class, target.method_5829().method_1014(MAX_BREAK_DISTANCE), class_1297::method_5805)) {
            double playerDistance = client.field_1724.method_5739(crystal);
            if (playerDistance > MAX_BREAK_DISTANCE) {
                continue;
            }

            class_243 pos = CrystalEvaluator.crystalPosition(crystal);
            double score = CrystalEvaluator.score(client, target, pos);
            // score gives negative infinity when the explosion is closer than 2.65 to the player;
            // isSafeEnough adds the self-damage budget.
            if (score == Double.NEGATIVE_INFINITY || !CrystalEvaluator.isSafeEnough(client, pos)) {
                continue;
            }

            double targetDistance = target.method_5739(crystal);
            // Adds up to 105 (7 × 15) for a crystal at the target, falling to 0 at 7 blocks.
            score += Math.max(0.0, MAX_TARGET_DISTANCE - targetDistance) * 15.0;

            // Kill bonus of 250 when the target is at 8 health or less and the estimate reaches
            // it, e.g. 6 health and 7.5 estimated damage; score has already added 300 in that
            // case.
            if (target.method_6032() <= 8.0F && CrystalEvaluator.estimatedTargetDamage(target, pos) >= target.method_6032()) {
                score += 250.0;
            }

            if (score > bestScore) {
                bestScore = score;
                best = crystal;
            }
        }
        return best;
    }

    private static boolean hasCrystal(class_310 client) {
        // Checks slots 0–35, a wider range than AnchorCombat's hotbar-only search.
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(slot);
            if (!stack.method_7960() && stack.method_31574(class_1802.field_8301)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same yaw and pitch formula as AnchorCombat.face.
     */
    private static void facePosition(class_310 client, class_243 target) {
        class_243 eye = client.field_1724.method_33571();
        double dx = target.field_1352 - eye.field_1352;
        double dy = target.field_1351 - eye.field_1351;
        double dz = target.field_1350 - eye.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        client.field_1724.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
        client.field_1724.method_36457((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
    }

    /**
     * With no existing crystal, scores an imagined explosion one block above the target's feet.
     * Unlike findBestCrystal, no distance or kill bonus is added.
     */
    public static double previewScore(class_310 client, class_1309 target) {
        if (client == null || client.field_1724 == null || target == null || !target.method_5805()) {
            return Double.NEGATIVE_INFINITY;
        }

        class_1511 crystal = findBestCrystal(client, target);
        if (crystal != null) {
            return CrystalEvaluator.score(client, target, CrystalEvaluator.crystalPosition(crystal));
        }

        class_243 near = new class_243(target.method_23317(), target.method_23318() + 1.0, target.method_23321());
        return CrystalEvaluator.score(client, target, near);
    }

    public static void reset() {
    }
}
