/*
 * Adds right-click and hoe harvesting. A right-click on a block tagged as a harvestable column
 * breaks the tagged block directly above it. Otherwise a hoe harvests crops in the 3x3 area around
 * the click, and anything else harvests the single clicked crop through Crops and CropHarvester. A
 * left-click break with a hoe also breaks BushBlock blocks in the eight surrounding positions at
 * the same height. Loot drops only when PlayerStates.isSurvival holds.
 */
package org.evdetro.simplexium.logic;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.SimplexiumTags;
import org.evdetro.simplexium.api.entity.player.PlayerStates;
import org.evdetro.simplexium.api.world.block.Break;
import org.evdetro.simplexium.api.world.plant.crop.CropHarvester;
import org.evdetro.simplexium.api.world.plant.crop.CropInfo;
import org.evdetro.simplexium.api.world.plant.crop.Crops;

/**
 * Implements harvesting mechanics shared across the mod.
 */
public class HarvestLogic {

    /**
     * Called on Right Click (Use) Block.
     */
    public static boolean tryRightClickHarvest(Level level, BlockPos pos, BlockState state, Player player) {
        if (!Config.INTERACTION.enableHarvest) return false;

        // The column check comes before the hoe check, so using a hoe on a column breaks the
        // column rather than harvesting an area.
        if (state.is(SimplexiumTags.Blocks.HARVESTABLE_COLUMNS)) {
            return tryBreakColumn(level, pos, player);
        }

        boolean isHoe = player.getMainHandItem().getItem() instanceof HoeItem;
        if (isHoe) return harvestArea(level, pos, player);

        return harvestSingle(level, pos, state, player);
    }

    /**
     * Called to break blocks.
     */
    public static void onLeftClickBreak(Level level, BlockPos centerPos, Player player) {
        if (!Config.INTERACTION.enableHarvest) return;
        if (player == null) return;

        // Area breaking needs a hoe in the main hand.
        if (!(player.getMainHandItem().getItem() instanceof HoeItem)) return;

        boolean dropLoot = PlayerStates.isSurvival(player);

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // The centre position is skipped; only the eight surrounding positions are
                // checked.
                if (x == 0 && z == 0) continue;

                BlockPos targetPos = centerPos.offset(x, 0, z);
                BlockState targetState = level.getBlockState(targetPos);

                if (targetState.getBlock() instanceof BushBlock) {
                    // The predicate accepts every state, so any BushBlock found is passed to
                    // Break.at.
                    Break.at(level, targetPos, player, player.getMainHandItem(), false, dropLoot, (state) -> true);
                }
            }
        }
    }

    private static boolean harvestSingle(Level level, BlockPos pos, BlockState state, Player player) {
        Optional<CropInfo> info = Crops.getInfo(state);
        // Blocks without crop info are not harvested and report false.
        if (info.isEmpty()) return false;

        return CropHarvester.harvest(level, pos, player, info.get()).success();
    }

    /**
     * Unlike the left-click path, this includes the centre, covering nine positions. It keeps
     * going after a success, and returns true if at least one harvest succeeded.
     */
    private static boolean harvestArea(Level level, BlockPos centerPos, Player player) {
        boolean harvestedAny = false;

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                BlockPos targetPos = centerPos.offset(x, 0, z);
                BlockState targetState = level.getBlockState(targetPos);

                if (harvestSingle(level, targetPos, targetState, player)) {
                    harvestedAny = true;
                }
            }
        }

        return harvestedAny;
    }

    /**
     * Only the block directly above the clicked one is passed to Break.at. If that block is not
     * tagged, nothing breaks and false is returned.
     */
    private static boolean tryBreakColumn(Level level, BlockPos clickedPos, Player player) {
        BlockPos abovePos = clickedPos.above();
        BlockState aboveState = level.getBlockState(abovePos);

        if (aboveState.is(SimplexiumTags.Blocks.HARVESTABLE_COLUMNS)) {
            Break.at(level, abovePos, player, player.getMainHandItem(), false, PlayerStates.isSurvival(player), (state) -> true);
            player.swing(InteractionHand.MAIN_HAND, true);
            return true;
        }
        return false;
    }
}
