/*
 * Runs crystal, anchor and melee scenarios through full client ticks. Each test fills inventory
 * slots, places blocks and a target with otherPlayer, then turns the bot on with pressF6, which
 * already runs one tick. It then checks stack counts, blocks, entities or the calls field_1761
 * logged, and ticks again to see the next step.
 */
package com.lannotix.cpvpbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lannotix.cpvpbot.combat.AnchorCombat;
import com.lannotix.cpvpbot.combat.CrystalCombat;

import net.minecraft.class_1268;
import net.minecraft.class_1511;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_4969;
import net.minecraft.class_745;
import org.junit.jupiter.api.Test;

class CombatTest extends BotTest {
    /**
     * The crystal is spawned at y 0.0, level with the players standing on the floor.
     */
    class_1511 crystal(double x, double z) {
        class_1511 crystal = new class_1511(client.field_1687, x, 0.0, z);
        client.field_1687.method_53875(crystal);
        return crystal;
    }

    /**
     * Counts field_23152 blocks over x -5..5, y -1..2 and z -2..8, which is 11 × 4 × 11 = 484
     * positions around the player and target used here.
     */
    int anchorsAround() {
        int anchors = 0;
        for (int x = -5; x <= 5; x++) {
            for (int y = -1; y <= 2; y++) {
                for (int z = -2; z <= 8; z++) {
                    anchors += isBlock(x, y, z, class_2246.field_23152) ? 1 : 0;
                }
            }
        }
        return anchors;
    }

    /**
     * Slot 40 holds field_8288, which the bot reads as having a totem. Slot 0 holds field_23141
     * for the anchor, and the slot 1 stack goes down as charges go in.
     */
    void anchorKit() {
        give(40, class_1802.field_8288, 1);
        give(0, class_1802.field_23141, 64);
        give(1, class_1802.field_8801, 64);
        otherPlayer(0.5, 3.5);
    }

    @Test
    void placesACrystalOnObsidianBesideTheTargetAndBreaksItNextTick() {
        give(40, class_1802.field_8288, 1);
        give(0, class_1802.field_8301, 64);
        block(1, -1, 3, class_2246.field_10540);
        otherPlayer(0.5, 3.5);
        pressF6();
        assertEquals(63, stack(0).method_7947());
        assertEquals(1, client.field_1687.method_8390(class_1511.class, new class_238(new class_2338(1, 0, 3)), c -> true).size());

        tick();
        assertTrue(called("attackEntity class_1511(1.5, 0.0, 3.5)"));
        assertEquals(0, selectedSlot());
    }

    @Test
    void placesObsidianFirstWhenNoBaseIsNear() {
        give(40, class_1802.field_8288, 1);
        give(0, class_1802.field_8301, 64);
        give(1, class_1802.field_8281, 64);
        otherPlayer(0.5, 3.5);
        pressF6();
        assertEquals(63, stack(1).method_7947());
        assertEquals(64, stack(0).method_7947());

        tick();
        assertEquals(63, stack(0).method_7947());
    }

    @Test
    void breaksACrystalNearTheTargetButNotOneTooCloseToItself() {
        give(40, class_1802.field_8288, 1);
        class_1511 tooClose = crystal(0.5, 2.0);
        otherPlayer(0.5, 3.5);
        pressF6();
        assertTrue(tooClose.method_5805());

        class_1511 near = crystal(1.5, 3.5);
        tick();
        assertFalse(near.method_5805());
        assertTrue(tooClose.method_5805());

        // With no totem and 10 health, the same crystal's blast could kill the bot.
        player.method_31548().method_5447(40, class_1799.field_8037);
        player.method_6033(10.0F);
        class_1511 lethal = crystal(1.5, 3.5);
        tick();
        assertTrue(lethal.method_5805());
    }

    @Test
    void placesChargesAndSetsOffAnAnchorByTheTarget() {
        anchorKit();
        pressF6();
        assertEquals(1, anchorsAround());

        assertTrue(tickUntil(() -> stack(1).method_7947() == 60, 6));
        assertEquals(1, anchorsAround());
        tick();
        assertEquals(0, anchorsAround());
        assertEquals(63, stack(0).method_7947());
    }

    @Test
    void leavesAnchorsAloneInTheNether() {
        enter(class_1937.field_25180);
        anchorKit();
        pressF6();
        tick();
        assertEquals(0, anchorsAround());
        assertFalse(called("interactBlock"));
    }

    @Test
    void previewScoresRankABetterSpotHigher() {
        give(40, class_1802.field_8288, 1);
        class_745 target = otherPlayer(0.5, 4.5);
        crystal(-2.5, 3.5);
        double far = CrystalCombat.previewScore(client, target);
        crystal(1.5, 4.5);
        assertTrue(CrystalCombat.previewScore(client, target) > far);

        block(-2, 0, 3, class_2246.field_23152);
        far = AnchorCombat.previewScore(client, target);
        block(1, 0, 4, class_2246.field_23152);
        assertTrue(AnchorCombat.previewScore(client, target) > far);
    }

    @Test
    void hitsWithTheBestSwordOrAnAxeWhenTheTargetBlocks() {
        give(0, class_1802.field_8091, 1);
        give(1, class_1802.field_8802, 1);
        give(2, class_1802.field_8556, 1);
        class_745 target = otherPlayer(0.5, 2.5);
        pressF6();
        assertTrue(called("attackEntity class_745(0.5, 0.0, 2.5) with 1 diamond_sword"));
        tick();
        // The cooldown from the first hit is still recovering, so the second tick logs nothing
        // new.
        assertEquals(1, client.field_1761.calls.size(), "no second hit before the cooldown recovers");

        target.method_31548().method_5447(40, new class_1799(class_1802.field_8255, 1));
        target.method_6019(class_1268.field_5810);
        assertTrue(tickUntil(() -> called("attackEntity class_745(0.5, 0.0, 2.5) with 1 diamond_axe"), 15));
    }

    @Test
    void minesAWallInTheWayWithThePickaxeAndSelectsTheEarlierSlotAgain() {
        give(0, class_1802.field_8802, 1);
        give(3, class_1802.field_8377, 1);
        block(0, 0, 2, class_2246.field_10340);
        block(0, 1, 2, class_2246.field_10340);
        otherPlayer(0.5, 3.5);
        pressF6();
        assertTrue(called("attackBlock [0, 1, 2]"));
        assertFalse(called("attackEntity"));
        assertTrue(isBlock(0, 1, 2, class_2246.field_10124));
        assertEquals(0, selectedSlot());
    }
}
