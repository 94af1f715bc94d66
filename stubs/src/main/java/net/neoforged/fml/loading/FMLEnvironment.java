// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    private static Dist dist = Dist.CLIENT;

    public static Dist getDist() {
        return dist;
    }

    /** Set by the loader before any mod is constructed. */
    public static void setDist(Dist value) {
        dist = value;
    }
}
