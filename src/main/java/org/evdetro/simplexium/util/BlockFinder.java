/*
 * Runs breadth-first searches of the world from one or more start positions, stepping to all 26
 * neighbours of a position (faces, edges and corners). find collects positions whose state passes
 * the matcher, expanding only through matches, and honours the limits set by the chained builder
 * methods, which must be called before find. anyReachable ignores those settings and instead walks
 * through positions accepted by a traverse predicate until a target predicate passes. Positions
 * are kept as packed longs in a visited set and a FIFO queue, so each is queued at most once.
 */
package org.evdetro.simplexium.util;

import it.unimi.dsi.fastutil.ints.IntArrayFIFOQueue;
import it.unimi.dsi.fastutil.longs.LongArrayFIFOQueue;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockFinder {
    private final Level level;
    private final List<BlockPos> startPositions = new ArrayList<>();

    /**
     * With these defaults find returns an empty list: the matcher rejects every state and
     * maxBlocks 0 ends the loop at once. A value of -1 for maxDistance or maxRadius means no
     * limit, and the Y bounds start open.
     */
    private Predicate<BlockState> matcher = s -> false;
    private int maxBlocks = 0;
    private int maxDistance = -1;
    private int maxRadius = -1;
    private int minY = Integer.MIN_VALUE;
    private int maxY = Integer.MAX_VALUE;
    private boolean includeStart = false;

    public BlockFinder(Level level, BlockPos start) {
        this.level = level;
        this.startPositions.add(start);
    }

    /**
     * Starts are copied in the collection's iteration order; the first becomes the centre for
     * maxRadius.
     */
    public BlockFinder(Level level, Collection<BlockPos> starts) {
        this.level = level;
        this.startPositions.addAll(starts);
    }

    /**
     * Returns true as soon as a neighbour passes target. Starts are never tested against target.
     * Every neighbour is marked visited on first sight, whether or not it passes, so each position
     * is read from the level once. The matcher and limits set on this builder are not used, so the
     * search ends only when traverse admits no more new positions.
     */
    public boolean anyReachable(BiPredicate<BlockPos, BlockState> traverse, BiPredicate<BlockPos, BlockState> target) {
        LongSet visited = new LongOpenHashSet(startPositions.size() * 2);
        LongArrayFIFOQueue posQueue = new LongArrayFIFOQueue();

        for (BlockPos start : startPositions) {
            long startLong = start.asLong();
            visited.add(startLong);
            posQueue.enqueue(startLong);
        }

        BlockPos.MutableBlockPos nPos = new BlockPos.MutableBlockPos();

        while (!posQueue.isEmpty()) {
            long currentLong = posQueue.dequeueLong();
            BlockPos current = BlockPos.of(currentLong);

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;

                        nPos.setWithOffset(current, x, y, z);
                        long nLong = nPos.asLong();

                        if (visited.contains(nLong)) continue;
                        visited.add(nLong);

                        BlockState state = level.getBlockState(nPos);
                        // The copy lets predicates keep the position, since nPos is overwritten
                        // for the next neighbour.
                        BlockPos immutablePos = nPos.immutable();

                        // target is checked before traverse, so a target block is found even when
                        // traverse would reject it; a neighbour passing neither is a dead end.
                        if (target.test(immutablePos, state)) return true;

                        if (traverse.test(immutablePos, state)) {
                            posQueue.enqueue(nLong);
                        }
                    }
                }
            }
        }
        return false;
    }

    public BlockFinder match(Predicate<BlockState> matcher) {
        this.matcher = matcher;
        return this;
    }

    public BlockFinder includeStart() {
        this.includeStart = true;
        return this;
    }

    public BlockFinder maxBlocks(int max) {
        this.maxBlocks = max;
        return this;
    }

    public BlockFinder maxDistance(int dist) {
        this.maxDistance = dist;
        return this;
    }

    public BlockFinder maxRadius(int radius) {
        this.maxRadius = radius;
        return this;
    }

    public BlockFinder minHeight(int y) {
        this.minY = y;
        return this;
    }

    public BlockFinder maxHeight(int y) {
        this.maxY = y;
        return this;
    }

    public List<BlockPos> find() {
        List<BlockPos> found = new ArrayList<>();

        // posQueue and distQueue are filled and drained together, so each dequeued distance
        // belongs to the position dequeued with it; starts are at distance 0.
        LongSet visited = new LongOpenHashSet(startPositions.size() * 2);
        LongArrayFIFOQueue posQueue = new LongArrayFIFOQueue();
        IntArrayFIFOQueue distQueue = new IntArrayFIFOQueue();

        for (BlockPos start : startPositions) {
            long startLong = start.asLong();
            visited.add(startLong);
            posQueue.enqueue(startLong);
            distQueue.enqueue(0);

            // Matching starts are added before the search runs, so they come first in the result
            // and count toward maxBlocks.
            if (includeStart && matcher.test(level.getBlockState(start))) {
                found.add(start);
            }
        }

        // maxRadius is measured from the first start only; with no starts the queue is empty and
        // the loop never uses this value.
        BlockPos center = startPositions.isEmpty() ? BlockPos.ZERO : startPositions.getFirst();

        BlockPos.MutableBlockPos nPos = new BlockPos.MutableBlockPos();

        // The limit is checked before each dequeued position and after each block found, so the
        // search stops once maxBlocks are found.
        while (!posQueue.isEmpty() && found.size() < maxBlocks) {
            long currentLong = posQueue.dequeueLong();
            int dist = distQueue.dequeueInt();
            BlockPos current = BlockPos.of(currentLong);

            // A position at distance maxDistance or more is not expanded. With maxDistance 2,
            // starts reach neighbours at 1, those reach 2, and positions at 2 stop, so results lie
            // at most 2 steps from a start.
            if (maxDistance != -1 && dist >= maxDistance) continue;

            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) continue;

                        nPos.setWithOffset(current, x, y, z);
                        long nLong = nPos.asLong();

                        if (visited.contains(nLong)) continue;
                        if (nPos.getY() < minY || nPos.getY() > maxY) continue;
                        // maxRadius bounds X and Z separately against the centre and leaves Y to
                        // minY and maxY; with radius 3 and centre X 10, X from 7 to 13 passes.
                        if (maxRadius != -1 &&
                            (Math.abs(nPos.getX() - center.getX()) > maxRadius ||
                             Math.abs(nPos.getZ() - center.getZ()) > maxRadius))
                            continue;

                        BlockState state = level.getBlockState(nPos);
                        if (!matcher.test(state)) continue;

                        // Only matching positions are marked visited. A rejected position stays
                        // unvisited and may be read and tested again when reached from another
                        // match, but it is never queued.
                        visited.add(nLong);

                        found.add(nPos.immutable());
                        // Returning here skips the remaining neighbours, so when the limit is
                        // reached during the search the result holds exactly maxBlocks positions.
                        if (found.size() >= maxBlocks) return found;

                        posQueue.enqueue(nLong);
                        distQueue.enqueue(dist + 1);
                    }
                }
            }
        }

        return found;
    }
}
