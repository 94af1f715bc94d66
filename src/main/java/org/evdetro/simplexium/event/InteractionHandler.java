/*
 * Handles gameplay events on both logical sides, since the subscriber has no distribution limit,
 * and passes them to the mod's logic classes. Container open and close events feed
 * ContainerRegistry and the refill cache. Player ticks drive refill, auto-eat and sleep, and
 * logout clears the per-player state those keep. Block and attack events trigger door toggling,
 * right-click harvest, anti-strip, tree and ore breaking, faster tree breaking and weapon
 * swapping, each limited to the side the code checks.
 */
package org.evdetro.simplexium.event;

import java.util.UUID;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.entity.EntityMobGriefingEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Simplexium;
import org.evdetro.simplexium.api.compatibility.Sides;
import org.evdetro.simplexium.api.container.ContainerRegistry;
import org.evdetro.simplexium.api.world.tree.TreeBreakSpeed;
import org.evdetro.simplexium.logic.DoorLogic;
import org.evdetro.simplexium.logic.HarvestLogic;
import org.evdetro.simplexium.logic.ProtectionLogic;
import org.evdetro.simplexium.logic.RefillLogic;
import org.evdetro.simplexium.logic.SleepLogic;
import org.evdetro.simplexium.logic.WeaponLogic;
import org.evdetro.simplexium.logic.eat.AutoEatLogic;
import org.evdetro.simplexium.logic.ore.OreLogic;
import org.evdetro.simplexium.logic.tree.TreeLogic;

@EventBusSubscriber(modid = Simplexium.MODID)
public class InteractionHandler {
    /**
     * Records which container each player has open, keyed by UUID, until a close or logout event
     * unmarks it.
     */
    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        UUID uuid = event.getEntity().getUUID();
        ContainerRegistry.mark(uuid, event.getContainer());
    }

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        UUID uuid = event.getEntity().getUUID();
        ContainerRegistry.unmark(uuid);
        // Closing a container also drops that player's refill cache, so the next refill does not
        // reuse data from the old container.
        RefillLogic.clearPlayerCache(uuid);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        RefillLogic.onPlayerTick(player);
        AutoEatLogic.onPlayerTick(player);
        SleepLogic.onPlayerTick(player);
    }

    /**
     * Clears every per-player store that this handler fills, so a new UUID-keyed cache also needs
     * a clear call here to avoid keeping state after logout.
     */
    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID uuid = event.getEntity().getUUID();
        ContainerRegistry.unmark(uuid);
        RefillLogic.clearPlayerCache(uuid);
        AutoEatLogic.clearPlayerCache(uuid);
        SleepLogic.clearPlayerCache(uuid);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Door toggling runs on both sides for every hand, before the server-only harvest check.
        DoorLogic.tryToggleDoors(event.getLevel(), event.getPos(), event.getLevel().getBlockState(event.getPos()), event.getEntity());

        if (!Sides.isClient(event.getLevel())) {
            // Harvest is limited to the main hand, so the off-hand pass of the same click cannot
            // harvest a second time.
            if (event.getHand() == InteractionHand.MAIN_HAND) {
                if (HarvestLogic.tryRightClickHarvest(event.getLevel(), event.getPos(), event.getLevel().getBlockState(event.getPos()), event.getEntity())) {
                    // A successful harvest cancels the event with a SUCCESS result, so the normal
                    // block or item use does not also happen.
                    event.setCancellationResult(InteractionResult.SUCCESS);
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onToolModification(BlockEvent.BlockToolModificationEvent event) {
        if (!Config.INTERACTION.enableAntiStrip) return;
        // Simulated checks only ask whether stripping would work and are left alone; only a real
        // strip is blocked.
        if (event.isSimulated()) return;

        if (event.getItemAbility() == ItemAbilities.AXE_STRIP) {
            if (event.getState().is(BlockTags.LOGS)) {
                // Only a player who is not sneaking is blocked on logs; sneaking strips normally,
                // and a use with no player is never blocked.
                if (event.getPlayer() != null && !event.getPlayer().isShiftKeyDown()) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Harvest, tree and ore breaking run only on the server; the casts assume the event's
        // level is a Level.
        if (Sides.isClient((Level) event.getLevel())) return;

        HarvestLogic.onLeftClickBreak((Level) event.getLevel(), event.getPos(), event.getPlayer());
        TreeLogic.onBlockBroken((Level) event.getLevel(), event.getPos(), event.getState(), event.getPlayer());
        OreLogic.onBlockBroken((Level) event.getLevel(), event.getPos(), event.getState(), event.getPlayer());
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // The event may give no position, in which case null is passed and the multiplier must
        // cope with it.
        float multiplier = TreeBreakSpeed.getMultiplier(
            event.getEntity().level(),
            event.getPosition().orElse(null),
            event.getState(),
            event.getEntity()
        );
        // A multiplier of exactly 1 leaves the speed untouched, so other handlers that set a new
        // speed are not overwritten.
        if (multiplier != 1.0f) {
            event.setNewSpeed(event.getOriginalSpeed() * multiplier);
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Weapon swapping changes the local hotbar selection, so it runs only on the client copy
        // of the attacking player.
        if (Sides.isClient(event.getEntity())) {
            WeaponLogic.trySwapWeapon(
                    event.getEntity().level(),
                    event.getEntity(),
                    event.getTarget()
            );
        }
    }

    @SubscribeEvent
    public static void onFarmlandTrample(BlockEvent.FarmlandTrampleEvent event) {
        ProtectionLogic.onFarmlandTrample(event);
    }

    @SubscribeEvent
    public static void onMobGriefing(EntityMobGriefingEvent event) {
        ProtectionLogic.onMobGriefing(event);
    }
}
