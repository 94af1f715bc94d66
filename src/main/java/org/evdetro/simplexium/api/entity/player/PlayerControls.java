/*
 * Reports whether left Control is held right now, polling the game window directly instead of any
 * key binding.
 */
package org.evdetro.simplexium.api.entity.player;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public class PlayerControls {

    public static boolean isDown() {
        Window window = Minecraft.getInstance().getWindow();

        return InputConstants.isKeyDown(window, GLFW.GLFW_KEY_LEFT_CONTROL);
    }
}
