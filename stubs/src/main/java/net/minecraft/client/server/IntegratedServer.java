// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.server;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;

/**
 * The server a single-player client runs in the same JVM, with one level.
 */
public class IntegratedServer {
    private final ServerLevel overworld;

    public IntegratedServer(long seed) {
        this.overworld = new ServerLevel(seed);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public void tickServer(BooleanSupplier haveTime) {
        overworld.tick(haveTime);
    }
}
