// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

/**
 * A player's count for each stat.
 */
public class StatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();

    public void increment(Stat<?> stat, int amount) {
        values.merge(stat, amount, Integer::sum);
    }

    public int getValue(Stat<?> stat) {
        return values.getOrDefault(stat, 0);
    }
}
