/*
 * Registers a toggle key binding and, at the end of every client tick, uses up all pending presses
 * of it, flipping BotController on or off and showing the new state in the action bar when a
 * player exists; after that it always calls BotController.tick, so the controller runs every tick
 * whether or not the key was pressed.
 */
package com.lannotix.cpvpbot;

import com.lannotix.cpvpbot.control.BotController;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class CPvPBotClient implements ClientModInitializer {
    private static class_304 toggleKey;

    @Override
    public void onInitializeClient() {
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.cpvpbot.toggle",
                class_3675.class_307.field_1668,
                295, // F6
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop takes queued presses one at a time, so two presses within one tick
            // toggle twice and leave the state as it was.
            while (toggleKey.method_1436()) {
                BotController.toggle(client);
                // The toggle happens even when there is no player; only the message is skipped.
                if (client.field_1724 != null) {
                    String state = BotController.isEnabled() ? "ON" : "OFF";

                    client.field_1724.method_7353(
                            class_2561.method_43470("CPvP AI: " + state),
                            true
                    );
                }
            }

            BotController.tick(client);
        });
    }
}
