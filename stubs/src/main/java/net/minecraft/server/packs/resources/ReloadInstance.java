// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;

/**
 * A running resource reload, as the loading overlay follows it.
 */
public interface ReloadInstance {
    CompletableFuture<?> done();

    float getActualProgress();

    boolean isDone();

    void checkExceptions();
}
