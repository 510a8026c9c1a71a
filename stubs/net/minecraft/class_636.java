/* Stand-in for the game's ClientPlayerInteractionManager (class_636), not its code: each call's direct effect, recorded in calls. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_636 {
    /** Each call in order, for the example and the tests to read. */
    public final List<String> calls = new ArrayList<>();
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_638 world = client.field_1687;
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = player.method_5998(hand);
        calls.add("interactBlock " + pos + " " + hit.method_17780() + " with " + stack);
        if (state.method_27852(class_2246.field_23152)) {
            int charges = state.method_11654(class_4969.field_23153);
            if (stack.method_31574(class_1802.field_8801) && charges < 4) {
                world.method_8501(pos, state.method_11657(class_4969.field_23153, charges + 1));
                stack.method_7934(1);
                return class_1269.field_5812;
            }
            if (charges > 0) {
                // Outside the Nether a charged anchor explodes; in it, it sets the spawn point.
                if (!world.method_27983().equals(class_1937.field_25180)) {
                    world.method_8501(pos, class_2246.field_10124.method_9564());
                }
                return class_1269.field_5812;
            }
        }
        if (stack.method_31574(class_1802.field_8301)) {
            class_2338 above = pos.method_10084();
            class_238 space = new class_238(above.method_10263(), above.method_10264(), above.method_10260(), above.method_10263() + 1, above.method_10264() + 2, above.method_10260() + 1);
            if (!(state.method_27852(class_2246.field_10540) || state.method_27852(class_2246.field_9987))
                    || !world.method_8320(above).method_26215() || !world.method_8390(class_1297.class, space, entity -> true).isEmpty()) {
                return class_1269.field_5811;
            }
            world.method_53875(new class_1511(world, above.method_10263() + 0.5, above.method_10264(), above.method_10260() + 0.5));
            stack.method_7934(1);
            return class_1269.field_5812;
        }
        if (stack.method_7909() instanceof class_1747 blockItem) {
            class_2350 side = hit.method_17780();
            class_2338 target = pos.method_10069(side.method_10148(), side.method_10164(), side.method_10165());
            if (world.method_8320(target).method_26215()) {
                world.method_8501(target, blockItem.method_7711().method_9564());
                stack.method_7934(1);
                return class_1269.field_5812;
            }
        }
        return class_1269.field_5811;
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        calls.add(String.format("interactItem %s yaw %.0f pitch %.0f", stack, player.method_36454(), player.method_36455()));
        if (stack.method_31574(class_1802.field_8634)) {
            stack.method_7934(1);
            return class_1269.field_5812;
        }
        // Of the foods, only golden apples can be eaten with a full hunger bar.
        boolean alwaysEdible = stack.method_31574(class_1802.field_8463) || stack.method_31574(class_1802.field_8367);
        if (stack.method_57826(class_9334.field_50075) && !player.method_7332(alwaysEdible)) {
            return class_1269.field_5811;
        }
        if (!stack.method_7960() && stack.method_7909().method_7881(stack, player) > 0) {
            player.method_6019(hand);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /** PICKUP swaps the cursor stack with the slot; screen slots 36-44 are the hotbar, 9-35 the main inventory, 45 the offhand. */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        calls.add("clickSlot " + slotId);
        // This stub ignores syncId, button and actionType and always swaps the cursor with the
        // slot; the game's method applies the given action type through the screen handler and
        // sends a click packet.
        int slot = slotId == 45 ? 40 : slotId >= 36 ? slotId - 36 : slotId;
        class_1799 cursor = player.field_7512.method_34255();
        player.field_7512.method_34254(player.method_31548().method_5438(slot));
        player.method_31548().method_5447(slot, cursor);
    }

    public boolean method_2910(class_2338 pos, class_2350 direction) {
        calls.add("attackBlock " + pos + " " + direction);
        // Here the block turns to air at once, whereas in the game, attacking a block in survival
        // only starts breaking it.
        client.field_1687.method_8501(pos, class_2246.field_10124.method_9564());
        return true;
    }

    public void method_2918(class_1657 player, class_1297 target) {
        calls.add("attackEntity " + target + " with " + player.method_5998(class_1268.field_5808));
        player.method_7350();
        // The stub removes an end crystal on the client itself; in the game the client sends an
        // attack packet and the server destroys the crystal.
        if (target instanceof class_1511) {
            target.method_31472();
        }
    }
}
