/*
 * Routes client-side input, tick, GUI render and screen events to the mod's throw, camera, pose
 * and tool logic. It also runs the swap-back timer, which returns the hotbar to its original slot
 * after an automatic tool or weapon swap once attacking stops. Slots holds the original and
 * current slot; startSwapBackTimer arms the timer, and each client tick advances it or cancels it.
 * Opening or closing the player inventory screen is reported to the server.
 */
package org.evdetro.simplexium.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Simplexium;
import org.evdetro.simplexium.api.compatibility.key.Mapping;
import org.evdetro.simplexium.api.compatibility.network.Packets;
import org.evdetro.simplexium.api.entity.player.inventory.Slots;
import org.evdetro.simplexium.api.screen.gui.Scaler;
import org.evdetro.simplexium.client.DummyReloadInstance;
import org.evdetro.simplexium.client.SimplexiumKeyMappings;
import org.evdetro.simplexium.logic.CameraLogic;
import org.evdetro.simplexium.logic.PoseLogic;
import org.evdetro.simplexium.logic.ToolLogic;
import org.evdetro.simplexium.logic.throwing.ThrowLogic;
import org.evdetro.simplexium.network.ServerboundInventoryStatePacket;

@EventBusSubscriber(modid = Simplexium.MODID, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Idle ticks counted since the timer was armed or since attacking last stopped.
     */
    private static int swapBackTimer = 0;
    /**
     * Number of idle ticks before swapping back; -1 means the timer is disarmed, and onClientTick
     * skips all swap-back work.
     */
    private static int swapBackTargetTicks = -1;

    /**
     * Arms the timer and restarts the count, so calling it again while the timer runs starts a
     * fresh delay.
     */
    public static void startSwapBackTimer(int delay) {
        swapBackTimer = 0;
        swapBackTargetTicks = delay;
    }

    /**
     * Disarms the timer and clears both remembered slots; it is used after a swap-back and when
     * the player changes slot by hand.
     */
    public static void fullReset() {
        swapBackTimer = 0;
        swapBackTargetTicks = -1;
        Slots.setOriginalSlot(-1);
        Slots.setCurrentSlot(-1);
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        ThrowLogic.onKeyInput(event);
        CameraLogic.onKeyInput(event);
        if (Mapping.matches(SimplexiumKeyMappings.GUI_SCALE_UP_KEY, event)) {
            // Drains every queued click, so several presses between events each change the scale
            // by one step.
            while (SimplexiumKeyMappings.GUI_SCALE_UP_KEY.consumeClick()) {
                Scaler.adjust(1);
            }
        }
        if (Mapping.matches(SimplexiumKeyMappings.GUI_SCALE_DOWN_KEY, event)) {
            while (SimplexiumKeyMappings.GUI_SCALE_DOWN_KEY.consumeClick()) {
                Scaler.adjust(-1);
            }
        }
        if (Mapping.matches(SimplexiumKeyMappings.TEST_LOADING_SCREEN_KEY, event)) {
            while (SimplexiumKeyMappings.TEST_LOADING_SCREEN_KEY.consumeClick()) {
                Minecraft mc = Minecraft.getInstance();
                // The test overlay only opens when no overlay is showing, so repeated presses do
                // not stack loading screens.
                if (mc.getOverlay() == null) {
                    mc.setOverlay(new LoadingOverlay(
                            mc,
                            new DummyReloadInstance(10000),
                            error -> {},
                            true
                    ));
                }
            }
        }
    }

    /**
     * Starting to hit a block may swap in the best tool for it.
     */
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        ToolLogic.trySwapTool(event.getLevel(), event.getPos(), event.getLevel().getBlockState(event.getPos()), event.getEntity());
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        ThrowLogic.onRenderGui(event);
        CameraLogic.onRenderGui(event);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        PoseLogic.onPoseInput();
        ThrowLogic.onClientTick();
        CameraLogic.onClientTick();

        // Swap-back runs only when auto tool or auto weapon is enabled, swap-back is enabled, and
        // the timer is armed.
        if (!Config.AUTOMATION.enableAutoTool && !Config.AUTOMATION.enableAutoWeapon) return;
        if (!Config.AUTOMATION.enableSwapBack) return;
        if (swapBackTargetTicks == -1) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // If the selected slot no longer matches the slot the mod switched to, the player moved it
        // by hand; the state is cleared without restoring the original slot.
        if (Slots.getCurrentSlot() != -1 && Slots.getSelected(mc.player) != Slots.getCurrentSlot()) {
            fullReset();
            return;
        }

        // Holding attack restarts the count, so the swapped tool stays in hand for the whole
        // attack.
        if (mc.options.keyAttack.isDown()) {
            swapBackTimer = 0;
            return;
        }

        // With a delay of 3, idle ticks take the count to 1, 2 and 3, and on the third tick the
        // original slot is restored.
        swapBackTimer++;
        if (swapBackTimer >= swapBackTargetTicks) {
            Slots.setSelected(mc.player, Slots.getOriginalSlot());
            fullReset();
        }
    }

    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        // Only the player inventory screen is reported; other container screens send nothing.
        if (event.getScreen() instanceof InventoryScreen) {
            Packets.sendToServer(new ServerboundInventoryStatePacket(true));
        }
    }

    @SubscribeEvent
    public static void onScreenClose(ScreenEvent.Closing event) {
        if (event.getScreen() instanceof InventoryScreen) {
            Packets.sendToServer(new ServerboundInventoryStatePacket(false));
        }
    }
}
