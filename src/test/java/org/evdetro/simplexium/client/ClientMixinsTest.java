/*
 * Checks the loading-overlay colour mixin and the unlocked GUI scale mixin against one client
 * started for the class. Both tests turn their config switch off partway through and read the
 * result from rendered frames or from the window. Each test therefore covers the enabled and the
 * disabled path.
 */
package org.evdetro.simplexium.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicLong;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.LoadingOverlay;
import net.minecraft.util.Util;
import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * The client mixins: the loading overlay's background colour and the unlocked GUI scale.
 */
class ClientMixinsTest {
    @BeforeAll
    static void load() {
        Host.startClient();
    }

    @Test
    void loadingOverlayBackgroundTakesTheConfiguredColour() {
        AtomicLong nanos = new AtomicLong();
        // A frozen time source lets the test decide when the overlay's clock moves.
        Util.timeSource = nanos::get;
        // F8 opens the test loading overlay; the background is then read as the first fill of a
        // frame.
        Host.press(GLFW.GLFW_KEY_F8, 0);
        Host.release(GLFW.GLFW_KEY_F8);
        Host.mc.renderFrame();
        nanos.set(1_000_000_000L);

        GuiGraphics.Fill custom = Host.mc.renderFrame().fills().getFirst();
        assertEquals(0xFF121212, custom.color());

        Host.set(Config.CLIENT.ENABLE_CUSTOM_LOADING_SCREEN, false);
        GuiGraphics.Fill vanilla = Host.mc.renderFrame().fills().getFirst();
        assertEquals(LoadingOverlay.LOGO_BACKGROUND_COLOR, vanilla.color());
    }

    @Test
    void guiScaleGoesPastTheWindowOnlyWhenUnlocked() {
        Window window = Host.mc.getWindow();
        window.setWindowed(854, 480);
        // Scale 7 does not fit an 854x480 window, yet while unlocked the window still applies 7.
        Host.mc.options.guiScale().set(7);
        Host.mc.resizeDisplay();
        assertEquals(7, window.getGuiScale());
        Host.mc.options.guiScale().set(2);
        // Alt+= steps the chosen scale by one, from 2 to 3, and the window follows.
        Host.press(GLFW.GLFW_KEY_EQUAL, GLFW.GLFW_MOD_ALT);
        assertEquals(3, Host.mc.options.guiScale().get());
        assertEquals(3, window.getGuiScale());
        Host.mc.options.guiScale().set(0);
        // Auto (0) keeps the window's own rule, which gives 2 at this size.
        Host.mc.resizeDisplay();
        assertEquals(2, window.getGuiScale());

        Host.set(Config.CLIENT.ENABLE_UNLOCKED_GUI_SCALE, false);
        // Locked, a requested 7 falls back to the fitting scale 2.
        Host.mc.options.guiScale().set(7);
        Host.mc.resizeDisplay();
        assertEquals(2, window.getGuiScale());
        Host.mc.options.guiScale().set(2);
        // Locked, Alt+= cannot step past the largest scale that fits, so 2 stays 2.
        Host.press(GLFW.GLFW_KEY_EQUAL, GLFW.GLFW_MOD_ALT);
        assertEquals(2, Host.mc.options.guiScale().get());
        assertEquals(2, window.getGuiScale());
    }
}
