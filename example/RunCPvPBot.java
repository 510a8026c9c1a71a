/*
 * Does the loader's and the game's part, on the stand-in in stubs/: reads fabric.mod.json, starts the
 * client entrypoint it names, builds a small world, presses F6 and runs client ticks, printing what
 * the bot did each tick. Run it after `mvn -B verify`: java -cp target/classes example/RunCPvPBot.java
 */
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_745;

/**
 * Builds everything in one pass of main, in order: the entrypoint is started before any client
 * exists, and the world, inventory and target are set up before F6 is pressed, so the bot's first
 * tick already sees them.
 */
public class RunCPvPBot {
    public static void main(String[] args) throws Exception {
        String modJson;
        // If fabric.mod.json is not on the classpath, the stream is null and readAllBytes throws a
        // NullPointerException, so target/classes must be on -cp.
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            modJson = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes only the first string in the "client" array and allows any whitespace around the
        // colon and bracket; for "client": [ "a.B", "c.D" ] only a.B is started.
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
        if (!entrypoint.find()) {
            throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        }
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getDeclaredConstructor().newInstance()).onInitializeClient();

        // The floor is a 17 by 17 square of class_2246.field_10340 at y = -1 spanning x and z from
        // -8 to 8, and the player is set on the middle of the centre block.
        class_310 client = new class_310(class_1937.field_25179);
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                client.field_1687.method_8501(new class_2338(x, -1, z), class_2246.field_10340.method_9564());
            }
        }
        client.field_1724.method_5814(0.5, 0.0, 0.5);
        // Twelve stacks of 16 each go into slots 0 to 11; class_1802.field_8288 fills both slot 9
        // and slot 10.
        class_1792[] items = {class_1802.field_8301, class_1802.field_8281, class_1802.field_23141, class_1802.field_8801, class_1802.field_8634,
                class_1802.field_8367, class_1802.field_8802, class_1802.field_8556, class_1802.field_8377, class_1802.field_8288, class_1802.field_8288, class_1802.field_8255};
        for (int slot = 0; slot < items.length; slot++) {
            client.field_1724.method_31548().method_5447(slot, new class_1799(items[slot], 16));
        }
        // The target is added four blocks along +Z from the player, on the same floor.
        class_745 target = new class_745(client.field_1687);
        target.method_5814(0.5, 0.0, 4.5);
        client.field_1687.method_53875(target);

        // A LinkedHashMap keeps insertion order, so held keys always print in this order.
        Map<String, class_304> keys = new LinkedHashMap<>();
        keys.put("forward", client.field_1690.field_1894);
        keys.put("back", client.field_1690.field_1881);
        keys.put("left", client.field_1690.field_1913);
        keys.put("right", client.field_1690.field_1849);
        keys.put("sprint", client.field_1690.field_1867);
        keys.put("attack", client.field_1690.field_1886);
        keys.put("use", client.field_1690.field_1904);

        // The press is only queued here; the first method_1574 call below is what turns the bot
        // on.
        class_304.press(295); // F6
        for (int tick = 1; tick <= 20; tick++) {
            // From tick 12 onward the lowered method_7344 value shows up in the printed lines as
            // eating.
            if (tick == 12) {
                client.field_1724.method_7344().method_7580(10); // hungry: the bot eats
            }
            client.method_1574();
            StringBuilder held = new StringBuilder();
            // Appends " name" for each key held after this tick; with forward and sprint held this
            // gives " forward sprint".
            keys.forEach((name, key) -> held.append(key.method_1434() ? " " + name : ""));
            System.out.printf("tick %2d | slot %d | offhand %s | keys%s | action bar \"%s\"%n", tick, client.field_1724.method_31548().method_67532(),
                    client.field_1724.method_6079(), held, client.field_1724.overlayMessage == null ? "" : client.field_1724.overlayMessage.getString());
            // field_1761.calls gathers the interaction calls made during the tick; clearing it
            // after printing makes each tick list only its own calls.
            client.field_1761.calls.forEach(call -> System.out.println("        " + call));
            client.field_1761.calls.clear();
            // A 50 ms sleep per tick gives about 20 ticks per second, so cooldowns measured in
            // wall-clock time run out as they would in game.
            Thread.sleep(50);
        }
    }
}
