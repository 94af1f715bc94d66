// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import org.lwjgl.glfw.GLFW;

/**
 * Takes mouse button presses: the mappings on that button go down (with a click) or up.
 */
public class MouseHandler {
    private final Minecraft minecraft;

    MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onButton(long window, int button, int action) {
        for (KeyMapping mapping : minecraft.options.keyMappings) {
            if (mapping.getKey().getType() == InputConstants.Type.MOUSE && mapping.getKey().getValue() == button) {
                mapping.setDown(action == GLFW.GLFW_PRESS);
                if (action == GLFW.GLFW_PRESS) {
                    mapping.click();
                }
            }
        }
    }
}
