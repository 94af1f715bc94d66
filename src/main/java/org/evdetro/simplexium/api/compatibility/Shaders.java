/*
 * Sets, checks and clears the game renderer's post-processing effect for one client instance,
 * resolving paths under the mod's namespace.
 */
package org.evdetro.simplexium.api.compatibility;

import net.minecraft.client.Minecraft;

import org.evdetro.simplexium.Simplexium;
import org.evdetro.simplexium.api.compatibility.resource.Resource;

public class Shaders {
    private final Minecraft mc;

    public Shaders(Minecraft mc) {
        this.mc = mc;
    }

    public void load(String path) {
        mc.gameRenderer.setPostEffect(Resource.get(Simplexium.MODID, path));
    }

    /**
     * True whenever any post effect is active, including one not set through load.
     */
    public boolean isLoaded() {
        return mc.gameRenderer.currentPostEffect() != null;
    }

    public void clear() {
        mc.gameRenderer.clearPostEffect();
    }
}
