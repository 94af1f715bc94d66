/*
 * Ranks tool material tiers by a reference durability and maps any durability value to the tier
 * whose reference is nearest.
 */
package org.evdetro.simplexium.util.tool;

import java.util.Arrays;
import java.util.Comparator;

public enum Tier {
    WOOD(59),
    STONE(131),
    COPPER(190),
    IRON(250),
    GOLD(32),
    DIAMOND(1561),
    NETHERITE(2031);

    private final int referenceDurability;

    Tier(int durability) {
        this.referenceDurability = durability;
    }

    public int getDurability() {
        return referenceDurability;
    }

    /**
     * Example: 200 picks COPPER (off by 10, IRON by 50), while 40 picks GOLD, off by 8.
     */
    public static Tier findClosest(int durability) {
        return Arrays.stream(values())
                .min(Comparator.comparingInt(t -> Math.abs(t.referenceDurability - durability)))
                .orElse(WOOD);
    }
}
