/*
 * Scans a fixed box around a centre position and returns the first block that passes a predicate.
 * range sets the half-widths on each axis and height clips the box to an inclusive Y band; both
 * take effect for findFirst or anyMatch calls made after them.
 */
package org.evdetro.simplexium.util;

import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockScanner {
    private final Level level;
    private final BlockPos center;

    /**
     * These are the half-widths of the box. The defaults of 0 cover only the centre, which is
     * always skipped, so nothing is found until range is set.
     */
    private int rx, ry, rz;
    private int minY = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;

    public BlockScanner(Level level, BlockPos center) {
        this.level = level;
        this.center = center;
    }

    public BlockScanner range(int x, int y, int z) {
        this.rx = x;
        this.ry = y;
        this.rz = z;
        return this;
    }

    public BlockScanner height(int min, int max) {
        this.minY = min;
        this.maxY = max;
        return this;
    }

    public Optional<BlockPos> findFirst(Predicate<BlockState> predicate) {
        return findFirst((pos, state) -> predicate.test(state));
    }

    /**
     * Like {@link #findFirst(Predicate)}, with the position tested too. The position passed in is
     * reused for the next one, so a predicate that keeps it must copy it.
     */
    public Optional<BlockPos> findFirst(BiPredicate<BlockPos, BlockState> predicate) {
        BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos();

        // Layers are scanned from the lowest Y up, then X, then Z, so the lowest matching layer
        // wins; range(2, 1, 2) checks 5 by 3 by 5 minus the centre, 74 positions.
        for (int y = -ry; y <= ry; y++) {
            int absY = center.getY() + y;
            // Layers outside minY..maxY are skipped whole, before any block in them is read.
            if (absY < minY || absY > maxY) continue;

            for (int x = -rx; x <= rx; x++) {
                for (int z = -rz; z <= rz; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;

                    mPos.set(center.getX() + x, absY, center.getZ() + z);

                    if (predicate.test(mPos, level.getBlockState(mPos))) {
                        // An immutable copy is returned so the caller's result is not changed by
                        // later reuse of mPos.
                        return Optional.of(mPos.immutable());
                    }
                }
            }
        }

        return Optional.empty();
    }

    /**
     * Stops at the first match, using the same scan order as findFirst.
     */
    public boolean anyMatch(Predicate<BlockState> predicate) {
        return findFirst(predicate).isPresent();
    }
}
