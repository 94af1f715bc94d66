// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package com.mojang.blaze3d.pipeline;

/**
 * The frame the game renders into; only its size matters here.
 */
public class RenderTarget {
    public final int width;
    public final int height;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
