/* Stand-in for the game's MinecraftClient (class_310), not its code: a client on a small world, ticked by the host. */
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    public final class_315 field_1690 = new class_315();
    public final class_638 field_1687;
    public final class_746 field_1724;
    public final class_636 field_1761;

    /** Set-up: a client whose player stands at the origin of an empty world of this dimension. */
    public class_310(class_5321<class_1937> dimension) {
        field_1687 = new class_638(dimension);
        field_1724 = new class_746(field_1687);
        field_1687.method_53875(field_1724);
        field_1761 = new class_636(this);
    }

    /** One client tick: a released use key stops the item in use, entities tick, then END_CLIENT_TICK fires as Fabric API's hook does. */
    public void method_1574() {
        if (field_1724.method_6115() && !field_1690.field_1904.method_1434()) {
            field_1724.method_6021();
        }
        field_1687.method_18116();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
