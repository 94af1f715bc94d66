/*
 * Drives the client with Host key presses and ticks, then checks the server player sp: its
 * inventory, the ItemEntity it threw and the strings drawn in the rendered frame. All tests share
 * one player, placed once in load. fillHand puts 16 dirt in slot 0 and yaw 0 back before each
 * test, so the z velocity checks start from the same facing. Item entities pile up in the level
 * across tests, so last() picks the newest throw rather than the only one. assertPower checks the
 * charge text by its exact string, position and colour.
 */
package org.evdetro.simplexium.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics.DrawnString;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;
import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Host;
import org.evdetro.simplexium.api.compatibility.network.Packets;
import org.evdetro.simplexium.network.ServerboundThrowItemPacket;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Charging a throw with the drop key, the power text drawn while charging, and the server
 * throwing the item through ServerboundThrowItemPacket.
 */
class ThrowTest {
    private static final int Q = GLFW.GLFW_KEY_Q;
    private static ServerPlayer sp;

    @BeforeAll
    static void load() {
        Host.startClient();
        // The tests expect the client's key presses to act on this first overworld player, since
        // they read its inventory after pressing Q.
        sp = Host.server.overworld().players().getFirst();
        sp.setPos(2, 64, 3);
    }

    @BeforeEach
    void fillHand() {
        sp.getInventory().setItem(0, Host.stack("dirt", 16));
        sp.setYRot(0);
    }

    private static List<ItemEntity> thrown() {
        return sp.level().getAllEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }

    private static ItemEntity last() {
        // The newest throw is expected at the end of the entity list. With no item entities at
        // all, getLast throws NoSuchElementException.
        return thrown().getLast();
    }

    private static List<DrawnString> frame() {
        return Host.mc.renderFrame().strings();
    }

    private static void assertPower(int power, int color) {
        String text = "Throw Power: " + power;
        // Centres the text at 6 pixels a character. For "Throw Power: 2" (14 characters) the text
        // starts 14 * 6 / 2 = 42 left of the centre, and 20 below it.
        int x = Host.mc.getWindow().getGuiScaledWidth() / 2 - text.length() * 6 / 2;
        int y = Host.mc.getWindow().getGuiScaledHeight() / 2 + 20;
        // Comparing with a one-element list also proves that nothing else is drawn in the frame.
        assertEquals(List.of(new DrawnString(text, x, y, color)), frame());
    }

    @Test
    void holdingDropChargesAndReleaseThrowsOneItemAlongTheLook() {
        sp.setYRot(90);
        Host.press(Q, 0);
        // The press must be swallowed while charging, so vanilla's drop does not also fire.
        assertTrue(!Host.mc.options.keyDrop.consumeClick());
        Host.ticks(25);
        // After 25 ticks held, the power reads 2, still in white.
        assertPower(2, 0xFFFFFFFF);
        Host.release(Q);
        Host.ticks(1);
        assertEquals(15, sp.getInventory().getItem(0).getCount());
        ItemEntity item = last();
        assertEquals(1, item.getItem().getCount());
        assertEquals(40, item.getPickUpDelay());
        assertSame(sp, item.getOwner());
        assertEquals(2, item.getX());
        // The item starts at eye height (1.62 above the feet) less 0.3.
        assertEquals(64 + 1.62 - 0.3, item.getY(), 1e-6);
        assertEquals(3, item.getZ());
        // 0.3 + 2 x 0.25 along the look (-x), 0.1 up, jitter below 0.02 across and 0.1 up
        Vec3 v = item.getDeltaMovement();
        assertEquals(-0.8, v.x(), 0.02);
        assertEquals(0.1, v.y(), 0.1);
        assertEquals(0, v.z(), 0.02);
        // Once the key is released, the power text is no longer drawn.
        assertTrue(frame().isEmpty());
    }

    @Test
    void powerTextTurnsYellowAndRedAndCtrlThrowsTheWholeStack() {
        Host.press(Q, 0);
        Host.ticks(4);
        // Nothing is drawn for the first 4 ticks. The text appears on the fifth tick, at power 1.
        assertTrue(frame().isEmpty());
        Host.ticks(1);
        assertPower(1, 0xFFFFFFFF);
        Host.ticks(25);
        // At 30 ticks held the power is 3 and the text is yellow. At 50 it reaches 5 in red, and
        // 30 more ticks leave it capped at 5.
        assertPower(3, 0xFFFFFF00);
        Host.ticks(20);
        assertPower(5, 0xFFFF0000);
        Host.ticks(30);
        assertPower(5, 0xFFFF0000);
        // Holding Control when Q is released throws the whole stack instead of one item.
        Host.press(GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_MOD_CONTROL);
        Host.release(Q);
        Host.ticks(1);
        Host.release(GLFW.GLFW_KEY_LEFT_CONTROL);
        assertTrue(sp.getInventory().getItem(0).isEmpty());
        assertEquals(16, last().getItem().getCount());
        // Yaw 0 faces +z, and 0.3 + 5 * 0.25 = 1.55.
        assertEquals(1.55, last().getDeltaMovement().z(), 0.02);
    }

    @Test
    void speedReadsTheMultiplierTapsUseBaseSpeedAndServerCapsPower() {
        Host.press(Q, 0);
        Host.release(Q);
        Host.ticks(1);
        // A tap with no charge throws at the base speed of 0.3.
        assertEquals(0.3, last().getDeltaMovement().z(), 0.02);
        Host.set(Config.INTERACTION.THROW_SPEED_MULTIPLIER, 1.0);
        // Sends power 50 straight to the server, skipping the client's cap. The server caps it at
        // 5, so with multiplier 1.0 the speed is 0.3 + 5 * 1.0 = 5.3. The multiplier is restored
        // before the asserts, so the check expects the throw to be finished by the time
        // sendToServer returns.
        Packets.sendToServer(new ServerboundThrowItemPacket(50, false));
        Host.set(Config.INTERACTION.THROW_SPEED_MULTIPLIER, 0.25);
        assertEquals(0.3 + 5 * 1.0, last().getDeltaMovement().z(), 0.02);
        // 16 dirt, less one for the tap and one for the packet, leaves 14.
        assertEquals(14, sp.getInventory().getItem(0).getCount());
    }

    @Test
    void chargeFollowsThrowSettingsChangedInGame() {
        Host.press(Q, 0);
        Host.release(Q);
        Host.ticks(1);
        Host.set(Config.INTERACTION.THROW_TICKS_PER_POWER, 5);
        Host.set(Config.INTERACTION.THROW_MAX_POWER, 3);
        Host.press(Q, 0);
        Host.ticks(16);
        // At 5 ticks a power, 16 ticks held pass the new cap of 3, and the capped power is shown
        // in red.
        assertPower(3, 0xFFFF0000);
        Host.release(Q);
        Host.ticks(1);
        Host.resetConfig();
        // resetConfig runs after the throw, so the speed still uses the default multiplier: 0.3 +
        // 3 * 0.25 = 1.05.
        assertEquals(0.3 + 3 * 0.25, last().getDeltaMovement().z(), 0.02);
    }

    @Test
    void dropKeyIsLeftToVanillaWithAScreenOpenOrNoPlayer() {
        int before = thrown().size();
        Host.mc.setScreen(new Screen(Component.literal("Menu")) { });
        Host.press(Q, 0);
        Host.release(Q);
        Host.ticks(2);
        Host.mc.setScreen(null);
        LocalPlayer player = Host.mc.player;
        Host.mc.player = null;
        Host.press(Q, 0);
        // With no local player, the click stays on keyDrop for vanilla to consume.
        assertTrue(Host.mc.options.keyDrop.consumeClick());
        Host.release(Q);
        Host.mc.player = player;
        Host.ticks(2);
        // Neither case created an item entity or took dirt from slot 0.
        assertEquals(before, thrown().size());
        assertEquals(16, sp.getInventory().getItem(0).getCount());
    }
}
