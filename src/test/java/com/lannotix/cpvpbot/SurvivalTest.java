/*
 * Tests survival steps that need no melee hit. These are moving field_8288 from slot 20 to the
 * offhand, choosing food and ignoring food off the hotbar, and raising field_8255 at low health
 * without a totem. The rest cover swapping a crystal into slot 0 through a logged clickSlot call
 * and throwing field_8634 away from or toward the target by health and distance.
 */
package com.lannotix.cpvpbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import org.junit.jupiter.api.Test;

class SurvivalTest extends BotTest {
    @Test
    void movesATotemFromTheInventoryToTheOffhand() {
        give(20, class_1802.field_8288, 1);
        pressF6();
        assertTrue(tickUntil(() -> player.method_6079().method_31574(class_1802.field_8288), 10));
        assertTrue(stack(20).method_7960());
    }

    @Test
    void eatsAnEnchantedGoldenAppleFirstAndSelectsTheEarlierSlotWhenDone() {
        player.method_7344().method_7580(10);
        give(1, class_1802.field_8463, 8);
        give(4, class_1802.field_8367, 8);
        pressF6();
        assertEquals(4, selectedSlot());

        assertTrue(tickUntil(() -> player.method_7344().method_7586() == 14 && selectedSlot() == 0, 40));
        assertEquals(7, stack(4).method_7947());
        assertFalse(client.field_1690.field_1904.method_1434());
    }

    @Test
    void usesNothingWithNoFoodItCanEatOnTheHotbar() {
        player.method_7344().method_7580(10);
        give(20, class_1802.field_8367, 8);
        pressF6();
        tick();
        assertFalse(called("interactItem"));
        assertFalse(client.field_1690.field_1904.method_1434());

        // Bread is no use at 10 health while the hunger bar is full.
        player.method_7344().method_7580(20);
        player.method_6033(10.0F);
        give(3, new class_1792("bread", 5, 32), 8);
        tick();
        assertFalse(called("interactItem"));
    }

    @Test
    void blocksWithAShieldAtLowHealthWithoutATotem() {
        player.method_6033(4.0F);
        give(20, class_1802.field_8255, 1);
        otherPlayer(0.5, 4.5);
        pressF6();
        assertTrue(tickUntil(() -> player.method_6079().method_31574(class_1802.field_8255), 10));
        assertTrue(client.field_1690.field_1904.method_1434());
        assertFalse(client.field_1690.field_1894.method_1434());
    }

    @Test
    void bringsACrystalFromTheInventoryToHotbarSlotZero() {
        give(0, class_1802.field_8377, 1);
        give(20, class_1802.field_8301, 64);
        pressF6();
        assertTrue(tickUntil(() -> stack(0).method_31574(class_1802.field_8301), 15));
        assertTrue(stack(20).method_31574(class_1802.field_8377));
        assertTrue(called("clickSlot 20"), "the swap goes through the game, not the local inventory alone");
    }

    @Test
    void throwsAPearlAwayFromTheTargetAtLowHealth() {
        player.method_6033(6.0F);
        give(40, class_1802.field_8288, 1);
        give(2, class_1802.field_8634, 16);
        otherPlayer(0.5, 4.5);
        pressF6();
        assertTrue(tickUntil(() -> stack(2).method_7947() == 15, 25));
        // The target stands due +Z (yaw 0), so away is due -Z.
        assertEquals(180.0F, Math.abs(player.method_36454()), 1.0F);
        assertEquals(0, selectedSlot());
    }

    @Test
    void throwsAPearlTowardATargetFartherThanEightBlocks() {
        give(2, class_1802.field_8634, 16);
        otherPlayer(0.5, 12.5);
        pressF6();
        assertTrue(tickUntil(() -> stack(2).method_7947() == 15, 25));
        assertEquals(0.0F, player.method_36454(), 1.0F);
    }
}
