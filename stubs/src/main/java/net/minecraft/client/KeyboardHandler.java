// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.input.KeyEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

/**
 * Takes key presses from the window: updates held keys, the mappings on that key (down state,
 * and a click when their context and modifier allow), then posts the key event.
 */
public class KeyboardHandler {
    private final Minecraft minecraft;

    KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void keyPress(long window, int action, KeyEvent event) {
        boolean down = action != GLFW.GLFW_RELEASE;
        minecraft.getWindow().setKeyDown(event.key(), down);
        for (KeyMapping mapping : minecraft.options.keyMappings) {
            if (mapping.getKey().getType() == InputConstants.Type.KEYSYM
                    && mapping.getKey().getValue() == event.key()) {
                if (!down) {
                    mapping.setDown(false);
                } else if (mapping.getKeyConflictContext().isActive() && mapping.getKeyModifier().isActive(event.modifiers())) {
                    mapping.setDown(true);
                    mapping.click();
                }
            }
        }
        NeoForge.EVENT_BUS.post(new InputEvent.Key(event.key(), event.scancode(), action, event.modifiers()));
    }
}
