package org.evdetro.simplexium.api.world.tree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.api.types.tree.TreeResult;
import org.evdetro.simplexium.logic.tree.TreeValidator;
import org.evdetro.simplexium.util.BlockFinder;

/**
 * Logic for scanning trees (logs and leaves).
 * Uses BlockFinder for the search.
 */
public class TreeScanner {
    /**
     * Scans a tree starting from a given block.
     *
     * @param level Level
     * @param start Starting position
     * @param startState State of the starting block
     * @return TreeResult object containing logs and leaves
     */
    public static TreeResult scan(Level level, BlockPos start, BlockState startState) {
        // Only logs and leaves of the start block's wood type are gathered, so neighbouring trees
        // of other woods are ignored.
        String type = TreeValidator.getWoodType(startState.getBlock());

        // minHeight keeps logs below the start block, and the start log itself is always included.
        List<BlockPos> logs = new BlockFinder(level, start)
                .match(state -> TreeValidator.isLog(state) && TreeValidator.isMatchingType(state, type))
                .maxBlocks(Config.MINING.maxLogs)
                .maxRadius(Config.MINING.maxTreeRadius)
                .maxHeight(start.getY() + Config.MINING.maxTreeHeight)
                .minHeight(start.getY())
                .includeStart()
                .find();

        // The leaf list stays empty when no logs or leaves are found.
        List<BlockPos> leaves = new ArrayList<>();

        if (!logs.isEmpty()) {
            // The leaf search starts from every found log and never goes below the start height.
            List<BlockPos> foundLeaves = new BlockFinder(level, logs)
                    .match(state -> TreeValidator.isNaturalLeaves(state) && TreeValidator.isMatchingType(state, type))
                    .maxBlocks(Config.MINING.maxLeaves)
                    .maxDistance(Config.MINING.maxLeafDistance)
                    .minHeight(start.getY())
                    .find();

            // --- Overlap resolution with neighbouring trees ---

            if (!foundLeaves.isEmpty()) {
                // 1. Identify local logs
                var localLogs = new HashSet<>(logs);

                // 2. Define the search AABB (Min/Max bounds of found leaves)
                int minLeafX = Integer.MAX_VALUE;
                // These are sentinel values. foundLeaves is non-empty here, so every bound gets
                // overwritten.
                int minLeafY = Integer.MAX_VALUE;
                int minLeafZ = Integer.MAX_VALUE;
                int maxLeafX = Integer.MIN_VALUE;
                int maxLeafY = Integer.MIN_VALUE;
                int maxLeafZ = Integer.MIN_VALUE;

                for (BlockPos l : foundLeaves) {
                    if (l.getX() < minLeafX) minLeafX = l.getX();
                    if (l.getY() < minLeafY) minLeafY = l.getY();
                    if (l.getZ() < minLeafZ) minLeafZ = l.getZ();
                    if (l.getX() > maxLeafX) maxLeafX = l.getX();
                    if (l.getY() > maxLeafY) maxLeafY = l.getY();
                    if (l.getZ() > maxLeafZ) maxLeafZ = l.getZ();
                }
                
                // Expand bounds by maxLeafDistance to catch logs that might be 'reaching' the leaves
                int expand = Config.MINING.maxLeafDistance;
                // For example, leaves spanning x 10..14 with a distance of 6 give a scan over x
                // 4..20.
                minLeafX -= expand;
                minLeafY -= expand;
                minLeafZ -= expand;
                maxLeafX += expand;
                maxLeafY += expand;
                maxLeafZ += expand;
                
                // Clamp Y to world bounds
                minLeafY = Math.max(level.getMinY(), minLeafY);
                maxLeafY = Math.min(level.getMaxY(), maxLeafY);

                // 3. Scan for potential competitor logs in the AABB
                var allLogsInArea = new ArrayList<BlockPos>();
                // One mutable position is reused for the scan. It must be made immutable before it
                // is stored, or every entry would alias the same object.
                var mPos = new BlockPos.MutableBlockPos();

                // This is a full cube scan, so its cost grows with volume. A 17-wide span on each
                // axis is 4913 block lookups.
                for (int x = minLeafX; x <= maxLeafX; x++) {
                    for (int y = minLeafY; y <= maxLeafY; y++) {
                        for (int z = minLeafZ; z <= maxLeafZ; z++) {
                            mPos.set(x, y, z);
                            // Skip logs that belong to this tree
                            if (localLogs.contains(mPos)) continue;

                            BlockState scannedState = level.getBlockState(mPos);
                            if (TreeValidator.isLog(scannedState) && TreeValidator.isMatchingType(scannedState, type)) {
                                allLogsInArea.add(mPos.immutable());
                            }
                        }
                    }
                }

                // 4. Determine ownership
                // Find all leaves reachable from the *other* logs (competitors)
                var foreignLeaves = new HashSet<BlockPos>();
                // The competitor search has no minHeight limit, unlike the local leaf search.
                if (!allLogsInArea.isEmpty()) {
                    // A leaf reachable from any competitor log is dropped, even if it is just as
                    // close to a local log. Contested leaves stay in the world.
                    foreignLeaves.addAll(new BlockFinder(level, allLogsInArea)
                            .match(state -> TreeValidator.isNaturalLeaves(state) && TreeValidator.isMatchingType(state, type))
                            .maxBlocks(Config.MINING.maxLeaves)
                            .maxDistance(Config.MINING.maxLeafDistance)
                            .find());
                }

                // 5. Final Assignment:
                // Local leaf = In foundLeaves AND NOT in foreignLeaves
                var finalLeaves = new ArrayList<BlockPos>();
                // The order of foundLeaves is kept.
                for (BlockPos l : foundLeaves) {
                    if (!foreignLeaves.contains(l)) {
                        finalLeaves.add(l);
                    }
                }
                leaves = finalLeaves;
            }
        }

        return new TreeResult(logs, leaves);
    }
}
