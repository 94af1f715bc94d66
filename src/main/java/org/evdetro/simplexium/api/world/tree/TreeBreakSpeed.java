package org.evdetro.simplexium.api.world.tree;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.logic.tree.TreeValidator;

/**
 * Calculates break-speed multiplier for tree chopping.
 * When an axe is used on a log block that belongs to a detected tree,
 * the configured tree speed multiplier is applied.
 */
public class TreeBreakSpeed {

    /**
     * Returns the speed multiplier for a given block and player.
     *
     * @return {@code Config.MINING.treeSpeedMultiplier} when tree-chop
     *         conditions are met; 1.0f in all other cases
     */
    public static float getMultiplier(Level level, BlockPos pos, BlockState state, Player player) {
        // Each cheap check returns the neutral 1.0f early. The world-dependent tree check runs
        // only after all of them pass.
        if (!Config.MINING.enableTreeChopping) return 1.0f;

        // Sneaking opts out of tree chopping and keeps the normal break speed.
        if (player.isShiftKeyDown()) return 1.0f;
        if (!TreeValidator.isLog(state)) return 1.0f;
        if (!(player.getMainHandItem().getItem() instanceof AxeItem)) return 1.0f;
        if (!TreeValidator.isTree(level, pos)) return 1.0f;

        // The configured value is returned as is, with no clamping.
        return Config.MINING.treeSpeedMultiplier;
    }
}
