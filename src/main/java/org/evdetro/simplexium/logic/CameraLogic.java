/*
 * Runs a client-side camera mode that hides the GUI, steps the scene through a fixed list of
 * post-processing filters and takes screenshots without the overlay. The key handler, tick handler
 * and GUI render handler share static state: the active flag, the filter index, and the capture
 * flag and counter. A screenshot press sets the capture flag, the tick handler grabs the frame on
 * its second tick and clears the flag on its fourth, and the overlay is not drawn while the flag
 * is set. Turning the mode off restores the earlier hideGui value and clears any shader.
 */
package org.evdetro.simplexium.logic;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

import org.evdetro.simplexium.api.compatibility.Shaders;
import org.evdetro.simplexium.api.compatibility.key.Mapping;
import org.evdetro.simplexium.api.types.camera.CameraFilter;
import org.lwjgl.glfw.GLFW;

import static org.evdetro.simplexium.client.SimplexiumKeyMappings.CAMERA_MODE_KEY;
import static org.evdetro.simplexium.client.SimplexiumKeyMappings.CYCLE_FILTER_KEY;
import static org.evdetro.simplexium.client.SimplexiumKeyMappings.SCREENSHOT_KEY;

/**
 * Handles camera mode logic.
 * Cycles the rendered scene through various post-processing shaders.
 */
public class CameraLogic {

    /**
     * True between two presses of the camera-mode key; filter cycling, screenshots and the overlay
     * all depend on it.
     */
    private static boolean isActive = false;
    /**
     * Index into FILTERS, ranging from -1 to FILTERS.size() - 1.
     */
    private static int currentShaderIndex = -1; // -1 = No shader
    /**
     * The hideGui value from just before the mode turned on, written back when it turns off.
     */
    private static boolean savedHideGui = false;

    // --- SCREENSHOT STATE ---
    private static boolean isCapturing = false;
    /**
     * Counts tick calls since the screenshot press; only meaningful while isCapturing is true.
     */
    private static int captureTicks = 0;

    /**
     * A single shader handler created at class load, used for both loading and clearing the active
     * filter.
     */
    private static final Shaders shaders = new Shaders(Minecraft.getInstance());

    /**
     * Cycle order of the filters. Each path is passed to shaders.load, and each display name is
     * shown on the overlay. With the no-filter state, the cycle has 16 positions.
     */
    private static final List<CameraFilter> FILTERS = List.of(
            new CameraFilter("warm", "warm"),
            new CameraFilter("warm_strong", "warm_strong"),
            new CameraFilter("warm_extreme", "warm_extreme"),
            new CameraFilter("cold", "cold"),
            new CameraFilter("cold_strong", "cold_strong"),
            new CameraFilter("cold_extreme", "cold_extreme"),
            new CameraFilter("invert", "invert"),
            new CameraFilter("grayscale", "grayscale"),
            new CameraFilter("blur", "blur"),
            new CameraFilter("pixelate", "pixelate"),
            new CameraFilter("notch", "notch"),
            new CameraFilter("sobel", "sobel"),
            new CameraFilter("color_sobel", "color_sobel"),
            new CameraFilter("creeper", "creeper"),
            new CameraFilter("spider", "spider")
    );

    /**
     * Only GLFW_PRESS is handled, so key repeats and releases are ignored.
     */
    public static void onKeyInput(InputEvent.Key event) {
        // We only care about toggling and cycling on Key Down events
        if (event.getAction() != GLFW.GLFW_PRESS) return;

        Minecraft mc = Minecraft.getInstance();
        // Safety check: ensure player exists (we are in-game)
        if (mc.player == null) return;

        // The mode key is checked first and returns, so a single press never also cycles a filter
        // or takes a screenshot.
        if (Mapping.matches(CAMERA_MODE_KEY, event)) {
            isActive = !isActive;

            if (isActive) {
                // Turning ON: Save previous state so we don't override user settings
                savedHideGui = mc.options.hideGui;
                mc.options.hideGui = true;
            } else {
                // Turning OFF: Restore state
                mc.options.hideGui = savedHideGui;
                // Remove any active shader
                if (shaders.isLoaded()) {
                    shaders.clear();
                }
                // Resetting the index to -1 means the next session starts unfiltered and its first
                // cycle press loads index 0.
                currentShaderIndex = -1;
            }
            return;
        }

        // Outside camera mode, the filter and screenshot keys do nothing here.
        if (!isActive) return;

        if (Mapping.matches(CYCLE_FILTER_KEY, event)) {
            cycleFilter();
        }

        if (Mapping.matches(SCREENSHOT_KEY, event)) {
            // A press during a capture that is already running does not restart the counter.
            if (!isCapturing) {
                isCapturing = true;
                captureTicks = 0;
            }
        }
    }

    /**
     * Adds one to the capture counter per call. If there is no player, it returns early and a
     * pending capture waits.
     */
    public static void onClientTick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // Handle Screenshot Capture Logic
        if (isCapturing) {
            captureTicks++;

            // Trace after a press (counter 0): call 1 gives 1, call 2 gives 2 and grabs, call 3
            // does nothing, call 4 clears. The overlay is already skipped from the press on, so
            // the frame grabbed carries no help text.
            if (captureTicks == 2) {
                // Grab the screenshot once the overlay is hidden and report the result in chat
                Screenshot.grab(
                        mc.gameDirectory,
                        mc.getMainRenderTarget(),
                        message -> mc.gui.getChat().addMessage(message)
                );
            } else if (captureTicks >= 4) {
                // Clearing the flag shows the overlay again and allows a new capture.
                isCapturing = false;
                captureTicks = 0;
            }
        }
    }

    /**
     * Example: at index 14 ("spider"), the index goes to 15, which is not below 15, so it becomes
     * -1 and the shader is cleared. The next press gives 0 and loads "warm".
     */
    private static void cycleFilter() {
        currentShaderIndex++;

        // Check if we have cycled past the available shaders
        if (currentShaderIndex >= FILTERS.size()) {
            currentShaderIndex = -1; // No shader
        }

        if (currentShaderIndex == -1) {
            // Turn off shader
            shaders.clear();
        } else {
            // Load the new shader
            shaders.load(FILTERS.get(currentShaderIndex).getPath());
        }
    }

    /**
     * Renders the HUD overlay (Filter Name & Controls).
     */
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // Returning here is what keeps the overlay out of screenshots.
        if (!isActive || isCapturing) return;

        Minecraft mc = Minecraft.getInstance();
        int width = mc.getWindow().getGuiScaledWidth();
        int height = mc.getWindow().getGuiScaledHeight();
        var gui = event.getGuiGraphics();

        // Instructions
        Component helpText = Component.translatable(
                "simplexium.camera.help",
                CAMERA_MODE_KEY.getTranslatedKeyMessage(),
                SCREENSHOT_KEY.getTranslatedKeyMessage()
        );

        int helpTextWidth = mc.font.width(helpText);
        // Centred horizontally with integer division: x = width / 2 - textWidth / 2, at y 10.
        gui.drawString(mc.font, helpText, (width / 2 - helpTextWidth / 2), 10, 0xFFFFFFFF, true);

        // Current Filter Name
        Component filterName;
        if (currentShaderIndex == -1) {
            filterName = Component.translatable("simplexium.camera.filter.none");
        } else {
            filterName = FILTERS.get(currentShaderIndex).getDisplayName();
        }

        Component filterText = Component.translatable(
                "simplexium.camera.filter",
                CYCLE_FILTER_KEY.getTranslatedKeyMessage(),
                filterName
        ).withStyle(ChatFormatting.YELLOW);

        // Drawn 10 units from the left edge and 50 units above the bottom, in GUI-scaled units.
        gui.drawString(mc.font, filterText, 10, height - 50, 0xFFFFFFFF, true);
    }
}
