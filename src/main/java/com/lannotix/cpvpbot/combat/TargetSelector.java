/*
 * Chooses the player for the bot to fight and keeps that choice between calls in a static field.
 * While the kept player still qualifies, it is returned even if another is nearer; otherwise the
 * nearest qualifying player replaces it, or null when none qualifies. clearTarget drops the choice
 * so that the next call picks afresh.
 */
package com.lannotix.cpvpbot.combat;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class TargetSelector {
    private static final double MAX_TARGET_DISTANCE = 32.0;

    /**
     * This field is static, so the choice is shared by every caller and outlives any one client
     * object.
     */
    private static class_1309 target;

    private TargetSelector() {
    }

    public static class_1309 findTarget(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return null;
        }

        // Other players of the client's world near enough to fight; the kept target stays while it is among them.
        List<class_1657> players = client.field_1687.method_8390(class_1657.class, client.field_1724.method_5829().method_1014(MAX_TARGET_DISTANCE),
                player -> player != client.field_1724 && player.method_5805() && !player.method_7325()
                        && client.field_1724.method_5739(player) <= MAX_TARGET_DISTANCE);
        // The box grown by 32 only narrows the world query; the exact method_5739 check in the
        // filter then drops players in the box's corners farther than 32 blocks away.
        if (target != null && players.contains(target)) {
            return target;
        }

        target = null;
        double bestDistance = Double.MAX_VALUE;
        // With an empty list the target stays null. On equal distances the first player in the
        // list wins because the test is a strict <.
        for (class_1657 player : players) {
            double distance = client.field_1724.method_5739(player);
            if (distance < bestDistance) {
                bestDistance = distance;
                target = player;
            }
        }
        return target;
    }

    public static void clearTarget() {
        target = null;
    }
}
