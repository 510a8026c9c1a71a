/*
 * Estimates explosion damage from a simple distance falloff and turns it into scores and safety
 * verdicts for the anchor and crystal routines. estimateDamage underlies everything: score weighs
 * target damage against self damage with kill and near-death adjustments, isSafeEnough applies the
 * self-damage budget, and crystalPosition turns a block or entity into the point used as the
 * explosion center.
 */
package com.lannotix.cpvpbot.combat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1511;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class CrystalEvaluator {
    /**
     * Estimated damage reaches zero at 12 blocks.
     */
    private static final double MAX_EXPLOSION_RADIUS = 12.0;
    private static final double MIN_SELF_DISTANCE = 2.65;

    private CrystalEvaluator() {
    }

    /**
     * Example without class_1802.field_8288 in the off hand: target damage 10, self damage 3, self
     * distance 5 gives 300 − 72 + 15 = 243; it gains 300 more if 10 ≥ target health and loses 500
     * if 3 ≥ own health − 1.
     */
    public static double score(class_310 client, class_1309 target, class_243 explosionPos) {
        if (client.field_1724 == null || target == null) {
            return Double.NEGATIVE_INFINITY;
        }

        double targetDamage = estimatedTargetDamage(target, explosionPos);
        double selfDamage = estimatedSelfDamage(client, explosionPos);
        double selfDistance = distance(client.field_1724, explosionPos);

        if (selfDistance < MIN_SELF_DISTANCE) {
            return Double.NEGATIVE_INFINITY;
        }

        float selfHealth = client.field_1724.method_6032();
        boolean hasTotem = client.field_1724.method_6079().method_31574(class_1802.field_8288);
        double score = targetDamage * 30.0;
        // Each point of self damage costs 14 with field_8288 in the off hand and 24 without.
        score -= selfDamage * (hasTotem ? 14.0 : 24.0);
        score += Math.min(selfDistance, 8.0) * 3.0;

        if (targetDamage >= target.method_6032()) {
            score += 300.0;
        }
        // The penalty applies when the blast would leave one health or less, e.g. 9.5 damage at 10
        // health.
        if (selfDamage >= selfHealth - 1.0F) {
            score -= 500.0;
        }

        return score;
    }

    public static double estimatedTargetDamage(class_1309 target, class_243 explosionPos) {
        return estimateDamage(target, explosionPos);
    }

    public static double estimatedSelfDamage(class_310 client, class_243 explosionPos) {
        return client.field_1724 == null ? 0.0 : estimateDamage(client.field_1724, explosionPos);
    }

    public static boolean isSafeEnough(class_310 client, class_243 explosionPos) {
        if (client.field_1724 == null) {
            return false;
        }

        double damage = estimatedSelfDamage(client, explosionPos);
        double allowed = client.field_1724.method_6079().method_31574(class_1802.field_8288)
                ? Math.max(12.0, client.field_1724.method_6032() * 0.95)
                : Math.max(8.0, client.field_1724.method_6032() * 0.65);
        return distance(client.field_1724, explosionPos) >= MIN_SELF_DISTANCE && damage <= allowed;
    }

    // Rough falloff estimate; ignores blocks between the explosion and the entity
    private static double estimateDamage(class_1309 entity, class_243 explosionPos) {
        // Quadratic falloff: at 6 blocks exposure is 0.5 and raw damage 7.5; armor removes 2% per
        // point up to 55%, so 20 armor leaves 60% (4.5 damage) and 28 or more leaves 45%. At
        // distance 0 the raw value is 30.
        double distance = distance(entity, explosionPos);
        if (distance >= MAX_EXPLOSION_RADIUS) {
            return 0.0;
        }

        double exposure = 1.0 - (distance / MAX_EXPLOSION_RADIUS);
        double raw = exposure * exposure * 30.0;
        double armorFactor = 1.0 - Math.min(0.55, entity.method_6096() * 0.02);
        return raw * armorFactor;
    }

    private static double distance(class_1309 entity, class_243 position) {
        double dx = entity.method_23317() - position.field_1352;
        double dy = entity.method_23318() + entity.method_17682() * 0.5 - position.field_1351;
        double dz = entity.method_23321() - position.field_1350;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Center of base raised by one block, i.e. y + 1.5 for a block at y.
     */
    public static class_243 crystalPosition(class_2338 base) {
        return class_243.method_24953(base).method_1031(0.0, 1.0, 0.0);
    }

    /**
     * The entity's own position, used as the explosion point.
     */
    public static class_243 crystalPosition(class_1511 crystal) {
        return new class_243(crystal.method_23317(), crystal.method_23318(), crystal.method_23321());
    }
}
