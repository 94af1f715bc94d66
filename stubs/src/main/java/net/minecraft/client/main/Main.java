// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client.main;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/**
 * The start: makes the client and its integrated server and loads the mods for the client dist,
 * or with the argument "server" loads them for a dedicated server; then exits.
 */
public class Main {
    public static void main(String[] args) {
        if (args.length > 0 && "server".equals(args[0])) {
            ModLoader.load(Dist.DEDICATED_SERVER);
            return;
        }
        Minecraft minecraft = new Minecraft(new File("run"));
        IntegratedServer server = new IntegratedServer(0);
        ModLoader.load(Dist.CLIENT);
        minecraft.joinWorld(server);
    }
}
