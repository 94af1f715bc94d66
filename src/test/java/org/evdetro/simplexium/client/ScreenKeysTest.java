/*
 * Drives the screen keys through real key events on one shared client. Results are read from
 * rendered frames (drawn strings and fills), the game renderer's post effect, chat messages and
 * the window. Camera mode hides the GUI and draws two hint lines. The filter key walks through
 * FILTERS and then back to none, and Enter hides the hints while a screenshot is taken. The last
 * test ticks the integrated server directly to watch inventory refill pause while an inventory
 * screen is open.
 */
package org.evdetro.simplexium.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.DrawnString;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import org.evdetro.simplexium.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Camera mode (F12, filters on 1, screenshot on Enter), GUI scale on Alt+= and Alt+-, the F8
 * test loading screen, and the inventory screen pausing refill on the server.
 */
class ScreenKeysTest {
    /**
     * Cycle order of the filter key; each name maps to simplexium:shaders/post/<name>.json, and
     * one press past the last returns to no filter.
     */
    private static final String[] FILTERS = {"warm", "warm_strong", "warm_extreme", "cold", "cold_strong",
        "cold_extreme", "invert", "grayscale", "blur", "pixelate", "notch", "sobel", "color_sobel", "creeper", "spider"};
    private static Minecraft mc;

    @BeforeAll
    static void load() {
        Host.startClient();
        mc = Host.mc;
    }

    private static void tap(int key, int modifiers) {
        Host.press(key, modifiers);
        Host.release(key);
    }

    /**
     * Renders a fresh frame on each call and returns only the text of the drawn strings, in draw
     * order.
     */
    private static List<String> texts() {
        return mc.renderFrame().strings().stream().map(DrawnString::text).toList();
    }

    private static String filter() {
        Identifier id = mc.gameRenderer.currentPostEffect();
        // Null when no post effect is active; otherwise namespace:path, so it can be compared as a
        // string.
        return id == null ? null : id.getNamespace() + ":" + id.getPath();
    }

    @Test
    void cameraModeHidesGuiCyclesFiltersAndTakesAScreenshot() {
        tap(GLFW.GLFW_KEY_F12, 0);
        assertTrue(mc.options.hideGui);
        int height = mc.getWindow().getGuiScaledHeight();
        assertEquals(List.of("Camera mode: F12 to exit, Enter to take a screenshot", "Filter [1]: None"), texts());
        // The filter line sits 10 from the left edge and 50 above the scaled bottom, in opaque
        // white.
        assertEquals(new DrawnString("Filter [1]: None", 10, height - 50, 0xFFFFFFFF), mc.renderFrame().strings().get(1));
        for (String name : FILTERS) {
            tap(GLFW.GLFW_KEY_1, 0);
            assertEquals("simplexium:shaders/post/" + name + ".json", filter());
        }
        // After the full cycle the label shows the last name capitalised.
        assertEquals("Filter [1]: Spider", texts().get(1));

        int messages = mc.gui.getChat().getMessages().size();
        tap(GLFW.GLFW_KEY_ENTER, 0);
        // Enter hides both hint lines at once, before the shot is taken.
        assertTrue(texts().isEmpty());
        Host.ticks(1);
        // The chat line has not appeared one tick later; it arrives on the second tick.
        assertEquals(messages, mc.gui.getChat().getMessages().size());
        Host.ticks(1);
        String saved = mc.gui.getChat().getMessages().getLast().getString();
        assertTrue(saved.startsWith("Saved screenshot as "), saved);
        // The file name is everything after the 20-character prefix "Saved screenshot as ".
        assertTrue(new File(mc.gameDirectory, "screenshots/" + saved.substring(20)).isFile());
        Host.ticks(1);
        // The hints are still hidden one tick after the message and are back on the next.
        assertTrue(texts().isEmpty());
        Host.ticks(1);
        assertEquals(2, texts().size());

        // One more press after spider returns to no filter.
        tap(GLFW.GLFW_KEY_1, 0);
        assertNull(filter());
        assertEquals("Filter [1]: None", texts().get(1));
        tap(GLFW.GLFW_KEY_1, 0);
        // Leaving camera mode while a filter is on clears the filter and shows the GUI again.
        tap(GLFW.GLFW_KEY_F12, 0);
        assertEquals(false, mc.options.hideGui);
        assertNull(filter());
    }

    @Test
    void cameraKeysIdleWhileOffOrWithoutPlayerAndOffRestoresHideGui() {
        int messages = mc.gui.getChat().getMessages().size();
        // With camera mode off, 1 and Enter do nothing: no filter is set and no chat message is
        // added.
        tap(GLFW.GLFW_KEY_1, 0);
        tap(GLFW.GLFW_KEY_ENTER, 0);
        Host.ticks(3);
        assertNull(filter());
        assertEquals(messages, mc.gui.getChat().getMessages().size());
        LocalPlayer player = mc.player;
        // With no player, F12 does not enter camera mode.
        mc.player = null;
        tap(GLFW.GLFW_KEY_F12, 0);
        mc.player = player;
        assertEquals(false, mc.options.hideGui);
        assertTrue(texts().isEmpty());

        // Camera mode remembers hideGui as it was on entry and restores it on exit, here true; the
        // filter set by the two taps is cleared on exit.
        mc.options.hideGui = true;
        tap(GLFW.GLFW_KEY_F12, 0);
        tap(GLFW.GLFW_KEY_1, 0);
        tap(GLFW.GLFW_KEY_1, 0);
        tap(GLFW.GLFW_KEY_F12, 0);
        assertTrue(mc.options.hideGui);
        assertNull(filter());
        tap(GLFW.GLFW_KEY_F12, 0);
        // Entering again starts the cycle from the first filter.
        tap(GLFW.GLFW_KEY_1, 0);
        assertEquals("simplexium:shaders/post/warm.json", filter());
        tap(GLFW.GLFW_KEY_F12, 0);
        mc.options.hideGui = false;
    }

    @Test
    void altEqualsAndAltMinusStepGuiScaleWithinZeroToTen() {
        Window window = mc.getWindow();
        // A very large window keeps every scale up to 10 fitting, so only the stepping is tested.
        window.setWindowed(10000, 10000);
        // From auto (0), Alt+= steps to 1.
        tap(GLFW.GLFW_KEY_EQUAL, GLFW.GLFW_MOD_ALT);
        assertEquals(1, mc.options.guiScale().get());
        // Without Alt, = and - leave the scale alone.
        tap(GLFW.GLFW_KEY_EQUAL, 0);
        tap(GLFW.GLFW_KEY_MINUS, 0);
        assertEquals(1, mc.options.guiScale().get());
        mc.setScreen(new Screen(Component.literal("Menu")) { });
        // Alt+= still works while a screen is open.
        tap(GLFW.GLFW_KEY_EQUAL, GLFW.GLFW_MOD_ALT);
        mc.setScreen(null);
        assertEquals(2, mc.options.guiScale().get());
        assertEquals(2, window.getGuiScale());
        mc.options.guiScale().set(9);
        tap(GLFW.GLFW_KEY_EQUAL, GLFW.GLFW_MOD_ALT);
        // Stepping stops at 10: two presses from 9 give 10, and the window applies it.
        tap(GLFW.GLFW_KEY_EQUAL, GLFW.GLFW_MOD_ALT);
        assertEquals(10, mc.options.guiScale().get());
        assertEquals(10, window.getGuiScale());
        tap(GLFW.GLFW_KEY_MINUS, GLFW.GLFW_MOD_ALT);
        assertEquals(9, window.getGuiScale());
        mc.options.guiScale().set(0);
        // Alt+- at auto (0) stays at 0.
        tap(GLFW.GLFW_KEY_MINUS, GLFW.GLFW_MOD_ALT);
        assertEquals(0, mc.options.guiScale().get());
        // The window goes back to 854x480 for the other tests.
        window.setWindowed(854, 480);
        mc.resizeDisplay();
    }

    @Test
    void f8ShowsAnOverlayFollowingTheDummyCurveUntilItClosesItself() {
        long[] now = {5_000_000_000L};
        // The clock is fixed at 5 s, so setting now[0] drives the overlay's progress.
        Util.timeSource = () -> now[0];
        tap(GLFW.GLFW_KEY_F8, 0);
        Overlay overlay = assertInstanceOf(LoadingOverlay.class, mc.getOverlay());
        float half = mc.getWindow().getGuiScaledWidth() / 2.0f;
        // Pairs of milliseconds since opening and the expected progress; the bar's width is that
        // fraction of half the scaled width, e.g. half-width 200 at 0.225 gives 45.
        float[][] curve = {{0, 0}, {100, 0.05f}, {1000, 0.1f}, {1775, 0.225f}, {5000, 0.9f}, {9600, 0.925f},
            {9800, 0.95f}, {9950, 0.975f}};
        for (float[] point : curve) {
            now[0] = 5_000_000_000L + (long) point[0] * 1_000_000L;
            // The last fill in each frame is taken as the progress bar.
            var bar = mc.renderFrame().fills().getLast();
            assertEquals(Math.round(half * point[1]), bar.x2() - bar.x1(), "at " + point[0] + " ms");
        }
        tap(GLFW.GLFW_KEY_F8, 0);
        // A second F8 while the overlay is open keeps the same overlay rather than opening
        // another.
        assertSame(overlay, mc.getOverlay());
        now[0] = 15_000_000_000L;
        mc.renderFrame();
        // Ten seconds after opening, the overlay has removed itself on the next frame.
        assertNull(mc.getOverlay());
        // The real clock is put back so other tests see normal time.
        Util.timeSource = System::nanoTime;
    }

    @Test
    void inventoryScreenPausesRefillAndClosingClearsItsCache() {
        Inventory inventory = Host.server.overworld().players().getFirst().getInventory();
        inventory.setItem(0, Host.stack("dirt", 1));
        inventory.setItem(20, Host.stack("dirt", 5));
        // Two server ticks with dirt in slot 0 and a spare stack in slot 20, before any screen is
        // opened.
        serverTicks(2);
        mc.setScreen(new InventoryScreen(mc.player));
        inventory.setItem(0, ItemStack.EMPTY);
        serverTicks(1);
        // While the inventory screen is open, the emptied slot 0 is not refilled.
        assertTrue(inventory.getItem(0).isEmpty());
        mc.setScreen(null);
        serverTicks(1);
        // Closing the screen clears what was remembered, so the slot emptied meanwhile stays
        // empty.
        assertTrue(inventory.getItem(0).isEmpty());
        inventory.setItem(0, Host.stack("dirt", 1));
        serverTicks(1);
        inventory.setItem(0, ItemStack.EMPTY);
        serverTicks(1);
        // Once slot 0 has held dirt for a tick and is emptied again, the 5 dirt from slot 20 fill
        // it.
        assertEquals(5, inventory.getItem(0).getCount());
    }

    private static void serverTicks(int count) {
        for (int i = 0; i < count; i++) {
            // Returning true tells each tick it has time left for its work.
            Host.server.tickServer(() -> true);
        }
    }
}
