/*
 * Config-gated event handlers: one cancels every farmland trample event, and the other stops
 * endermen, and only endermen, from griefing.
 */
package org.evdetro.simplexium.logic;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.EnderMan;
import net.neoforged.neoforge.event.entity.EntityMobGriefingEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.evdetro.simplexium.Config;

/**
 * Implements protective mechanics (Anti-Grief, Anti-Trample).
 */
public class ProtectionLogic {

    public static void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
        if (Config.INTERACTION.enableAntiTrample) {
            // Cancels trampling by any entity, not just players.
            event.setCanceled(true);
        }
    }

    public static void onMobGriefing(EntityMobGriefingEvent event) {
        if (!Config.INTERACTION.enableEndermanAntiGrief) return;

        Entity entity = event.getEntity();

        // Griefing checks for other mobs are left unchanged here.
        if (entity instanceof EnderMan) {
            event.setCanGrief(false);
        }
    }
}
