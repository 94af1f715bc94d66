// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.util;

import java.util.Random;

/**
 * A seeded source of random numbers.
 */
public interface RandomSource {
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }
        };
    }

    static RandomSource create() {
        return create(new Random().nextLong());
    }

    float nextFloat();

    int nextInt(int bound);

    /** A value in [min, max], both ends included. */
    default int nextIntBetweenInclusive(int min, int max) {
        return min + nextInt(max - min + 1);
    }
}
