/*
 * Steers toward a living target each tick by easing the yaw toward it, walking forward or backing
 * off with an alternating strafe, sprinting, and jumping when a step or a higher target is ahead.
 * Its state is kept in static fields that persist between ticks: the strafe timer and direction,
 * the jump cooldown and the smoothed yaw. stop releases every movement input and clears the timers
 * and the yaw seed, so the next tick starts from the current view. reset also returns the strafe
 * direction to 1.
 */
package com.lannotix.cpvpbot.movement;

import com.lannotix.cpvpbot.combat.SwordAxeCombat;
import com.lannotix.cpvpbot.utility.AutoTellyBridge;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;

// Simple PvP movement controller. It is deliberately not a pathfinder:
// it chases, strafes, jumps one-block ledges when the target is higher, and sprints.
@Environment(EnvType.CLIENT)
public final class CombatMovement {
    private static final double PRESSURE_DISTANCE = 2.45;
    private static final double MIN_DISTANCE = 1.15;
    private static final float YAW_SMOOTHING = 0.115F;

    /**
     * Alternates between 1 and -1; positive holds the left input and negative holds the right.
     */
    private static int strafeDirection = 1;
    private static int strafeTicks;
    private static int jumpCooldown;
    private static float smoothedYaw;
    private static boolean yawReady;

    private CombatMovement() {
    }

    public static void tick(class_310 client, class_1309 target) {
        if (client == null || client.field_1724 == null || client.field_1687 == null || target == null || !target.method_5805()) {
            stop(client);
            return;
        }

        if (jumpCooldown > 0) jumpCooldown--;
        // The direction flips every 22 ticks; after stop or reset, strafeTicks is 0, so the next
        // tick flips at once.
        if (--strafeTicks <= 0) {
            strafeTicks = 22;
            strafeDirection *= -1;
        }

        double dx = target.method_23317() - client.field_1724.method_23317();
        double dz = target.method_23321() - client.field_1724.method_23321();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // The clamp prevents division by zero when both stand at the same x and z.
        if (horizontalDistance < 0.001) horizontalDistance = 0.001;
        double dirX = dx / horizontalDistance;
        double dirZ = dz / horizontalDistance;

        float desiredYaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        // Seeds the smoothed yaw from the current view once after each stop, so turning starts
        // from where the view really is rather than from a stale value.
        if (!yawReady) {
            smoothedYaw = client.field_1724.method_36454();
            yawReady = true;
        }
        float yawDelta = wrapDegrees(desiredYaw - smoothedYaw);
        float maxTurn = 7.0F;
        // The step is yawDelta times 0.345, capped at 7 degrees per tick: a 30-degree gap gives
        // 10.35, which is clamped to 7, and a 10-degree gap gives 3.45.
        float turn = Math.max(-maxTurn, Math.min(maxTurn, yawDelta * YAW_SMOOTHING * 3.0F));
        smoothedYaw += turn;
        client.field_1724.method_36456(smoothedYaw);

        double targetDistance = client.field_1724.method_5739(target);
        boolean frontBlocked = obstacleAhead(client, dirX, dirZ);
        boolean targetMuchHigher = target.method_23318() > client.field_1724.method_23318() + 0.55;
        // Compares whole block rows, unlike the 0.55 margin on exact height in the line above.
        boolean targetSlightlyHigher = target.method_24515().method_10264() > client.field_1724.method_24515().method_10264();

        if (targetDistance > MIN_DISTANCE) {
            setMovement(client, true, false, strafeDirection > 0, strafeDirection < 0);
        } else {
            // Too close: back away while strafing.
            setMovement(client, false, true, strafeDirection > 0, strafeDirection < 0);
        }

        client.field_1690.field_1867.method_23481(targetDistance > MIN_DISTANCE && client.field_1724.method_7344().method_7586() > 6);

        // A jump needs ground contact, an expired 10-tick cooldown, a reason (a blocked front or a
        // higher target) and two empty blocks above the spot ahead.
        if (jumpCooldown <= 0 && client.field_1724.method_24828() && (frontBlocked || targetMuchHigher || targetSlightlyHigher) && canJump(client, dirX, dirZ)) {
            client.field_1724.method_6043();
            jumpCooldown = 10;
        }

        if (targetDistance <= PRESSURE_DISTANCE && targetDistance > MIN_DISTANCE) {
            // Within pressure range keep pushing forward while strafing.
            setMovement(client, true, false, strafeDirection > 0, strafeDirection < 0);
        }

        AutoTellyBridge.tick(client, targetDistance > SwordAxeCombat.MELEE_REACH && groundMissingAhead(client, dirX, dirZ));
    }

    private static boolean obstacleAhead(class_310 client, double dirX, double dirZ) {
        class_2338 feet = client.field_1724.method_24515();
        // Probes 0.8 blocks ahead along the target direction at foot height; if that still rounds
        // to the feet block, there is nothing ahead to test.
        class_2338 front = class_2338.method_49637(client.field_1724.method_23317() + dirX * 0.80, client.field_1724.method_23318(), client.field_1724.method_23321() + dirZ * 0.80);
        if (front.equals(feet)) return false;

        class_2680 frontState = client.field_1687.method_8320(front);
        class_2680 headState = client.field_1687.method_8320(front.method_10084());
        // Reports only a one-high step: a solid collision at foot level with an empty collision
        // one block up. A two-high wall returns false.
        return !frontState.method_26220(client.field_1687, front).method_1110() && headState.method_26220(client.field_1687, front.method_10084()).method_1110();
    }

    // Probes the same spot as obstacleAhead, one block lower: no collision there is a gap to bridge.
    private static boolean groundMissingAhead(class_310 client, double dirX, double dirZ) {
        class_2338 front = class_2338.method_49637(client.field_1724.method_23317() + dirX * 0.80, client.field_1724.method_23318(), client.field_1724.method_23321() + dirZ * 0.80);
        if (front.equals(client.field_1724.method_24515())) return false;

        return client.field_1687.method_8320(front.method_10074()).method_26220(client.field_1687, front.method_10074()).method_1110();
    }

    private static boolean canJump(class_310 client, double dirX, double dirZ) {
        class_2338 ahead = class_2338.method_49637(client.field_1724.method_23317() + dirX * 0.85, client.field_1724.method_23318(), client.field_1724.method_23321() + dirZ * 0.85);
        return client.field_1687.method_8320(ahead.method_10084()).method_26220(client.field_1687, ahead.method_10084()).method_1110()
                && client.field_1687.method_8320(ahead.method_10086(2)).method_26220(client.field_1687, ahead.method_10086(2)).method_1110();
    }

    private static float wrapDegrees(float degrees) {
        // Brings any angle into [-180, 180): 350 becomes -10, and -190 is unchanged by the modulo
        // and then becomes 170.
        degrees %= 360.0F;
        if (degrees >= 180.0F) degrees -= 360.0F;
        if (degrees < -180.0F) degrees += 360.0F;
        return degrees;
    }

    private static void setMovement(class_310 client, boolean forward, boolean back, boolean left, boolean right) {
        if (client.field_1690 == null) return;
        client.field_1690.field_1894.method_23481(forward);
        client.field_1690.field_1881.method_23481(back);
        client.field_1690.field_1913.method_23481(left);
        client.field_1690.field_1849.method_23481(right);
    }

    /**
     * Releases field_1867 and field_1903 as well as the four inputs that setMovement drives;
     * strafeDirection is kept.
     */
    public static void stop(class_310 client) {
        if (client == null || client.field_1690 == null) return;
        client.field_1690.field_1894.method_23481(false);
        client.field_1690.field_1881.method_23481(false);
        client.field_1690.field_1913.method_23481(false);
        client.field_1690.field_1849.method_23481(false);
        client.field_1690.field_1867.method_23481(false);
        client.field_1690.field_1903.method_23481(false);
        strafeTicks = 0;
        jumpCooldown = 0;
        yawReady = false;
    }

    public static void reset() {
        strafeDirection = 1;
        strafeTicks = 0;
        jumpCooldown = 0;
        yawReady = false;
    }
}
