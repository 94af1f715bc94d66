// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;
import org.lwjgl.glfw.GLFW;

/**
 * The client's options: the vanilla key mappings the mod reads, every registered mapping,
 * whether the GUI is hidden, and the GUI scale (0 is auto, up to the largest that fits the
 * window).
 */
public class Options {
    public final KeyMapping keyUp = inGame("key.forward", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_W, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyLeft = inGame("key.left", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_A, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyDown = inGame("key.back", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_S, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyRight = inGame("key.right", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_D, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyJump = inGame("key.jump", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_SPACE, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyAttack = inGame("key.attack", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, KeyMapping.Category.GAMEPLAY);
    public final KeyMapping keyDrop = inGame("key.drop", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Q, KeyMapping.Category.INVENTORY);
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyUp, keyLeft, keyDown, keyRight, keyJump, keyAttack, keyDrop));
    public boolean hideGui;
    private final OptionInstance<Integer> guiScale;

    public Options(Minecraft minecraft) {
        guiScale = new OptionInstance<>("options.guiScale",
                new OptionInstance.ClampingLazyMaxIntRange(0, () -> minecraft.getWindow().calculateScale(0, false)), 0);
    }

    public OptionInstance<Integer> guiScale() {
        return guiScale;
    }

    private static KeyMapping inGame(String name, InputConstants.Type type, int key, KeyMapping.Category category) {
        return new KeyMapping(name, KeyConflictContext.IN_GAME, KeyModifier.NONE, type, key, category);
    }
}
