/*
 * Tests the F6 toggle and the action-bar text it shows, which movement keys are held, turning
 * toward the nearer of two players, and ignoring spectators. It also checks that a kept target
 * stays until it dies, and that turning the bot off while it eats selects the earlier slot again
 * and releases use.
 */
package com.lannotix.cpvpbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1802;
import net.minecraft.class_745;
import org.junit.jupiter.api.Test;

class ControlTest extends BotTest {
    @Test
    void f6TurnsTheBotOnAndOffReleasingHeldKeys() {
        otherPlayer(0.5, 6.5);
        pressF6();
        assertEquals("CPvP AI: ON", player.overlayMessage.getString());
        assertTrue(client.field_1690.field_1894.method_1434());
        assertTrue(client.field_1690.field_1867.method_1434());

        pressF6();
        assertEquals("CPvP AI: OFF", player.overlayMessage.getString());
        assertFalse(client.field_1690.field_1894.method_1434());
        assertFalse(client.field_1690.field_1867.method_1434());
        assertFalse(client.field_1690.field_1913.method_1434() || client.field_1690.field_1849.method_1434());
    }

    @Test
    void turnsToAndMovesTowardTheNearerOfTwoPlayers() {
        otherPlayer(4.5, 0.5);
        otherPlayer(0.5, 12.5);
        pressF6();
        tickUntil(() -> false, 4);
        assertTrue(player.method_36454() < -20.0F, "yaw " + player.method_36454());
        assertTrue(client.field_1690.field_1894.method_1434());
    }

    @Test
    void holdsNoMovementKeysWithOnlyASpectatorAround() {
        otherPlayer(0.5, 4.5).setSpectator(true);
        pressF6();
        tick();
        assertFalse(client.field_1690.field_1894.method_1434());
        assertFalse(client.field_1690.field_1913.method_1434() || client.field_1690.field_1849.method_1434());
    }

    @Test
    void keepsItsTargetWhileItLivesThenTakesTheNext() {
        class_745 first = otherPlayer(4.5, 0.5);
        pressF6();
        otherPlayer(-2.5, 0.5);
        tickUntil(() -> false, 3);
        assertTrue(player.method_36454() < 0.0F, "still turning toward the first, yaw " + player.method_36454());

        first.method_6033(0.0F);
        float yaw = player.method_36454();
        tickUntil(() -> false, 3);
        assertTrue(player.method_36454() > yaw, "now turning toward the second, yaw " + player.method_36454());
    }

    @Test
    void f6OffDuringAnEatingCycleRestoresTheEarlierSlot() {
        player.method_7344().method_7580(10);
        give(2, class_1802.field_8463, 8);
        pressF6();
        assertEquals(2, selectedSlot());
        assertTrue(client.field_1690.field_1904.method_1434());

        pressF6();
        assertEquals(0, selectedSlot());
        assertFalse(client.field_1690.field_1904.method_1434());

        player.method_7344().method_7580(20);
        player.method_31548().method_61496(5);
        pressF6();
        assertEquals(5, selectedSlot());
        assertFalse(client.field_1690.field_1904.method_1434());
    }
}
