// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.util;

import java.util.function.LongSupplier;

public class Util {
    /** The game's clock in nanoseconds; a run may swap it for its own. */
    public static LongSupplier timeSource = System::nanoTime;

    public static long getMillis() {
        return timeSource.getAsLong() / 1_000_000L;
    }
}
