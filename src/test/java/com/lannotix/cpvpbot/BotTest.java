/*
 * Serves as the base for the bot's JUnit tests, building a fresh world for each test instance and
 * offering helpers that place blocks, items and other players. The helpers also read the player's
 * inventory and search field_1761.calls for logged interaction calls. The bot's on/off state
 * outlives a test, so turnOff switches it off after every test to keep the next one starting from
 * off.
 */
package com.lannotix.cpvpbot;

import com.lannotix.cpvpbot.control.BotController;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_745;
import net.minecraft.class_746;
import org.junit.jupiter.api.AfterEach;

/**
 * Drives the mod as the game joins it: the entrypoint is started once, as the loader does, and each
 * test builds a fresh client on a stone floor below y = 0, presses F6 and runs client ticks 50 ms
 * apart, as the game does, since the mod keeps wall-clock cooldowns.
 */
abstract class BotTest {
    static {
        // Runs once, when BotTest is first loaded, and not once per test instance.
        new CPvPBotClient().onInitializeClient();
    }

    class_310 client;
    class_746 player;

    BotTest() {
        // JUnit makes a new instance for each test method by default, so every test starts in a
        // fresh class_1937.field_25179 world.
        enter(class_1937.field_25179);
    }

    /**
     * This replaces both client and player, so a test that switches dimension, such as
     * leavesAnchorsAloneInTheNether, must call it before setting anything else up.
     */
    void enter(class_5321<class_1937> dimension) {
        client = new class_310(dimension);
        player = client.field_1724;
        player.method_5814(0.5, 0.0, 0.5);
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                block(x, -1, z, class_2246.field_10340);
            }
        }
    }

    @AfterEach
    void turnOff() {
        if (BotController.isEnabled()) {
            // F6 toggles, so it is pressed only when the bot is on; pressing it otherwise would
            // switch the bot on.
            pressF6();
        }
    }

    void pressF6() {
        class_304.press(295);
        // The press only takes effect during the following client tick, which is why pressF6
        // always runs one tick.
        tick();
    }

    void tick() {
        client.method_1574();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    boolean tickUntil(BooleanSupplier done, int maxTicks) {
        // done is checked before each tick and once more at the end, so a condition met on the
        // last allowed tick still counts; with maxTicks 6 at most six ticks run.
        for (int i = 0; i < maxTicks && !done.getAsBoolean(); i++) {
            tick();
        }
        return done.getAsBoolean();
    }

    class_745 otherPlayer(double x, double z) {
        class_745 other = new class_745(client.field_1687);
        other.method_5814(x, 0.0, z);
        client.field_1687.method_53875(other);
        return other;
    }

    void block(int x, int y, int z, class_2248 block) {
        client.field_1687.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    boolean isBlock(int x, int y, int z, class_2248 block) {
        return client.field_1687.method_8320(new class_2338(x, y, z)).method_27852(block);
    }

    void give(int slot, class_1792 item, int count) {
        player.method_31548().method_5447(slot, new class_1799(item, count));
    }

    class_1799 stack(int slot) {
        return player.method_31548().method_5438(slot);
    }

    int selectedSlot() {
        return player.method_31548().method_67532();
    }

    boolean called(String prefix) {
        // This is a prefix match, so "attackEntity" matches an attack on any entity and a longer
        // prefix pins down the position or the weapon used.
        return client.field_1761.calls.stream().anyMatch(call -> call.startsWith(prefix));
    }
}
