/*
 * Places one crystal per call near the target, or obsidian to make a base for a later call when no
 * base qualifies. tick first asks findBestSpot for an existing base; if none, it asks again for an
 * air block to fill and clicks the block below it. useOnTop does the click: it selects the hotbar
 * slot, faces the top face, right-clicks it with class_1268.field_5808, swings on success and then
 * reselects the old slot. Nothing is kept between calls, so every call scans the area again.
 */
package com.lannotix.cpvpbot.combat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;

@Environment(EnvType.CLIENT)
public final class CrystalPlacement {
    /**
     * The scan covers x and z from -4 to 4 and y from -2 to 2 around the target's block, which is
     * 9 × 5 × 9 = 405 positions per findBestSpot call.
     */
    private static final int SEARCH_RADIUS = 4;
    /**
     * Compared against the distance from the player's eye to the top-face point of the block that
     * gets clicked.
     */
    private static final double PLACE_REACH = 4.5;

    private CrystalPlacement() {
    }

    public static boolean tick(class_310 client, class_1309 target) {
        int crystalSlot = AnchorCombat.findHotbar(client, class_1802.field_8301);
        if (crystalSlot < 0) {
            return false;
        }

        // Crystals are tried first, and obsidian only when no base passes, so one call never
        // places both.
        class_2338 base = findBestSpot(client, target, true);
        if (base != null) {
            return useOnTop(client, crystalSlot, base);
        }

        // No free base: put obsidian where a crystal can go on a later tick
        int obsidianSlot = AnchorCombat.findHotbar(client, class_1802.field_8281);
        if (obsidianSlot < 0) {
            return false;
        }
        class_2338 spot = findBestSpot(client, target, false);
        // Clicking the top of the block under spot puts the obsidian into spot itself; the crystal
        // then goes on it in a later call, as in placesObsidianFirstWhenNoBaseIsNear.
        return spot != null && useOnTop(client, obsidianSlot, spot.method_10074());
    }

    /**
     * With bases, looks for obsidian or bedrock; otherwise for a free air block on solid ground where
     * obsidian would go. Either needs free air above it and the crystal there within reach and safe
     * enough, and the best CrystalEvaluator score wins.
     */
    private static class_2338 findBestSpot(class_310 client, class_1309 target, boolean bases) {
        class_2338 center = target.method_24515();
        class_2338 best = null;
        // Starting at negative infinity lets the first scored spot win. Because the test is a
        // strict >, a tie keeps the spot met first in x, y, z loop order.
        double bestScore = Double.NEGATIVE_INFINITY;

        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = client.field_1687.method_8320(pos);
                    boolean usable = bases
                            ? state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_9987)
                            : state.method_26215() && isFree(client, pos) && client.field_1687.method_8320(pos.method_10074()).method_26212(client.field_1687, pos.method_10074());
                    // Both modes need the block above to be air and free of entities, because the
                    // crystal goes there.
                    if (!usable || !client.field_1687.method_8320(pos.method_10084()).method_26215() || !isFree(client, pos.method_10084())) {
                        continue;
                    }

                    class_243 top = class_243.method_24953(pos).method_1031(0.0, 0.5, 0.0);
                    class_243 crystal = CrystalEvaluator.crystalPosition(pos);
                    // Reach and CrystalEvaluator.isSafeEnough are checked before scoring, so only
                    // placeable spots are ever scored.
                    if (client.field_1724.method_33571().method_1020(top).method_1033() > PLACE_REACH || !CrystalEvaluator.isSafeEnough(client, crystal)) {
                        continue;
                    }

                    double score = CrystalEvaluator.score(client, target, crystal);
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
     * Only entities that pass method_5805 count, checked within the full box of the block.
     */
    private static boolean isFree(class_310 client, class_2338 pos) {
        return client.field_1687.method_8390(class_1297.class, new class_238(pos), class_1297::method_5805).isEmpty();
    }

    private static boolean useOnTop(class_310 client, int slot, class_2338 pos) {
        // The old selection is saved so that it can be restored at the end whatever the click
        // returns; the first combat test sees slot 0 selected again after the crystal step.
        int old = client.field_1724.method_31548().method_67532();
        client.field_1724.method_31548().method_61496(slot);
        class_243 top = class_243.method_24953(pos).method_1031(0.0, 0.5, 0.0);
        AnchorCombat.face(client, top);

        class_3965 hit = new class_3965(top, class_2350.field_11036, pos, false);
        // The click targets the top face (class_2350.field_11036) at the face point computed
        // above, and the hand swings only when method_23665 reports success.
        class_1269 result = client.field_1761.method_2896(client.field_1724, class_1268.field_5808, hit);
        if (result.method_23665()) {
            client.field_1724.method_6104(class_1268.field_5808);
        }

        client.field_1724.method_31548().method_61496(old);
        // Returning the click's success lets tick report whether anything was placed.
        return result.method_23665();
    }
}
