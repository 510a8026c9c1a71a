/*
 * Checks that the bot turns and walks toward a target, sprints only while food level is high, and
 * backs off when the target is one block away. It also checks that the bot places a block behind
 * itself to bridge a gap toward the target, then selects slot 0 again.
 */
package com.lannotix.cpvpbot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_745;
import org.junit.jupiter.api.Test;

class MovementTest extends BotTest {
    @Test
    void walksTowardTheTargetSprintingWhenFedAndBacksOffWhenTooClose() {
        class_745 target = otherPlayer(6.5, 0.5);
        pressF6();
        tickUntil(() -> false, 3);
        assertTrue(player.method_36454() < -20.0F, "turning toward +X, yaw " + player.method_36454());
        assertTrue(client.field_1690.field_1894.method_1434());
        assertTrue(client.field_1690.field_1867.method_1434());

        // Dropping the food level to 6 makes the next tick release sprint.
        player.method_7344().method_7580(6);
        tick();
        assertFalse(client.field_1690.field_1867.method_1434());

        // With the target one block away, the next tick holds back instead of forward.
        target.method_5814(1.5, 0.0, 0.5);
        tick();
        assertTrue(client.field_1690.field_1881.method_1434());
        assertFalse(client.field_1690.field_1894.method_1434());
    }

    @Test
    void bridgesOverAGapTowardTheTarget() {
        // Clears the floor at x 0 from z -3 to 6, all but the block under the player, so the gap
        // lies both ahead and behind.
        for (int z = -3; z <= 6; z++) {
            if (z != 0) {
                block(0, -1, z, class_2246.field_10124);
            }
        }
        give(3, class_1802.field_8281, 64);
        otherPlayer(0.5, 7.5);
        pressF6();
        tick();
        assertTrue(client.field_1690.field_1894.method_1434());
        assertTrue(client.field_1690.field_1867.method_1434());
        assertTrue(isBlock(0, -1, -1, class_2246.field_10540), "a block behind the one it stands on");
        assertEquals(0, selectedSlot());
    }
}
