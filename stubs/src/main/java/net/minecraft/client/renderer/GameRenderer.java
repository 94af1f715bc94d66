// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.renderer;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.Identifier;
import org.slf4j.Logger;

/**
 * Keeps the post effect in use: an id whose file exists at assets/&lt;namespace&gt;/&lt;path&gt;
 * on the class path. Nothing is rendered.
 */
public class GameRenderer {
    private static final Logger LOGGER = LogUtils.getLogger();

    private Identifier postEffectId;

    public void setPostEffect(Identifier id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        if (ClassLoader.getSystemResource(path) != null) {
            postEffectId = id;
        } else {
            LOGGER.error("Failed to load post effect {}: no {}", id, path);
            postEffectId = null;
        }
    }

    public Identifier currentPostEffect() {
        return postEffectId;
    }

    public void clearPostEffect() {
        postEffectId = null;
    }
}
