/*
 * Declares this mod's client key bindings under a single controls category and registers them when
 * the client fires the key-mapping registration event. Other client code reads these static fields
 * to test for presses.
 */
package org.evdetro.simplexium.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.evdetro.simplexium.Simplexium;
import org.evdetro.simplexium.api.compatibility.resource.Resource;

@EventBusSubscriber(modid = Simplexium.MODID, value = Dist.CLIENT)
public class SimplexiumKeyMappings {
    /**
     * Category that groups every binding below in the controls menu; it is keyed by the mod id
     * with the path "main".
     */
    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Resource.get(Simplexium.MODID, "main")
    );

    @SuppressWarnings("deprecation")
    public static final KeyMapping SIT_KEY = new KeyMapping(
        "key.simplexium.sit",
        InputConstants.KEY_X,
        CATEGORY
    );

    @SuppressWarnings("deprecation")
    public static final KeyMapping LIE_KEY = new KeyMapping(
        "key.simplexium.lie",
        InputConstants.KEY_Z,
        CATEGORY
    );

    public static final KeyMapping CAMERA_MODE_KEY = new KeyMapping(
        "key.simplexium.camera_mode",
        InputConstants.KEY_F12,
        CATEGORY
    );

    public static final KeyMapping CYCLE_FILTER_KEY = new KeyMapping(
        "key.simplexium.cycle_filter",
        InputConstants.KEY_1,
        CATEGORY
    );

    public static final KeyMapping SCREENSHOT_KEY = new KeyMapping(
        "key.simplexium.screenshot",
        InputConstants.KEY_RETURN,
        CATEGORY
    );

    /**
     * Alt plus '=' by default, with a universal conflict context so the binding can fire whether
     * or not a screen is open; GUI_SCALE_DOWN_KEY mirrors it with '-'.
     */
    public static final KeyMapping GUI_SCALE_UP_KEY = new KeyMapping(
            "key.simplexium.gui_scale_up",
            KeyConflictContext.UNIVERSAL,
            KeyModifier.ALT,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_EQUALS,
            CATEGORY
    );

    public static final KeyMapping GUI_SCALE_DOWN_KEY = new KeyMapping(
            "key.simplexium.gui_scale_down",
            KeyConflictContext.UNIVERSAL,
            KeyModifier.ALT,
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_MINUS,
            CATEGORY
    );

    @SuppressWarnings("deprecation")
    public static final KeyMapping TEST_LOADING_SCREEN_KEY = new KeyMapping(
            "key.simplexium.test_loading_screen",
            InputConstants.KEY_F8,
            CATEGORY
    );

    /**
     * A KeyMapping declared above gets no key state and does not appear in the controls menu
     * unless it is passed here, so any new field needs its own register call.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(SIT_KEY);
        event.register(LIE_KEY);
        event.register(CAMERA_MODE_KEY);
        event.register(CYCLE_FILTER_KEY);
        event.register(SCREENSHOT_KEY);
        event.register(GUI_SCALE_UP_KEY);
        event.register(GUI_SCALE_DOWN_KEY);
        event.register(TEST_LOADING_SCREEN_KEY);
    }
}
