/*
 * Runs the bot's per-tick decision chain behind one static on/off switch. TotemManager always runs
 * first and eating takes over the whole tick. Low health with no totem switches to ShieldManager
 * blocking. Only after those does the bot regear, pick a target, try a pearl, move and attack.
 * CrystalCombat, AnchorCombat and SwordAxeCombat are tried in that order until one returns true.
 * Whenever an earlier step claims the tick, movement and blocking are stopped so no held input
 * carries over; eating keeps the use key, which it holds itself.
 */
package com.lannotix.cpvpbot.control;

import com.lannotix.cpvpbot.combat.AnchorCombat;
import com.lannotix.cpvpbot.combat.CrystalCombat;
import com.lannotix.cpvpbot.combat.SwordAxeCombat;
import com.lannotix.cpvpbot.combat.TargetSelector;
import com.lannotix.cpvpbot.movement.CombatMovement;
import com.lannotix.cpvpbot.movement.MiningManager;
import com.lannotix.cpvpbot.survival.EatingManager;
import com.lannotix.cpvpbot.survival.PearlManager;
import com.lannotix.cpvpbot.survival.RegearManager;
import com.lannotix.cpvpbot.survival.ShieldManager;
import com.lannotix.cpvpbot.survival.TotemManager;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class BotController {
    /**
     * Shared by toggle and tick and starts false, so tick does nothing until the first toggle.
     */
    private static boolean enabled;

    private BotController() {
    }

    public static void toggle(class_310 client) {
        enabled = !enabled;
        // Turning off must release the keys and drop the target here, because tick returns at once
        // while disabled and would never release them.
        if (!enabled) {
            releaseBotControls(client);
            TargetSelector.clearTarget();
            CrystalCombat.reset();
            AnchorCombat.reset();
            CombatMovement.reset();
            MiningManager.reset();
            EatingManager.reset(client);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void tick(class_310 client) {
        if (!enabled) return;

        if (client.field_1724 == null || client.field_1687 == null) {
            releaseBotControls(client);
            return;
        }

        TotemManager.tick(client);

        if (EatingManager.tick(client)) {
            CombatMovement.stop(client);
            return;
        }

        boolean hasTotem = TotemManager.hasAnyTotem(client);
        // The threshold is the larger of 6 and 30% of method_6063: a value of 20 gives 6, and 40
        // gives 12.
        boolean criticallyLow = client.field_1724.method_6032() <= Math.max(6.0F, client.field_1724.method_6063() * 0.30F);
        if (!hasTotem && criticallyLow) {
            ShieldManager.tick(client, true);
            CombatMovement.stop(client);
            return;
        }

        ShieldManager.stopBlocking(client);
        RegearManager.tick(client);

        class_1309 target = TargetSelector.findTarget(client);
        if (target == null) {
            CombatMovement.stop(client);
            return;
        }

        if (PearlManager.tick(client, target)) {
            CombatMovement.stop(client);
            return;
        }

        CombatMovement.tick(client, target);

        if (CrystalCombat.tick(client, target)) return;
        if (AnchorCombat.tick(client, target)) return;
        SwordAxeCombat.tick(client, target);
    }

    private static void releaseBotControls(class_310 client) {
        if (client == null) return;
        CombatMovement.stop(client);
        ShieldManager.stopBlocking(client);
        if (client.field_1690 != null) {
            client.field_1690.field_1886.method_23481(false);
            client.field_1690.field_1904.method_23481(false);
        }
    }
}
