/*
 * Handles a server-side block break by a player who is not sneaking. It checks that the block is
 * tagged as ore and, when drops need one, that the held tool is correct. It then collects
 * connected blocks of the same block, capped by config, and hands them to OreBreaker. The static
 * isMining flag is held for the duration of the breaking, so any re-entry into this handler from
 * those breaks returns early instead of starting a new vein.
 */
package org.evdetro.simplexium.logic.ore;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.SimplexiumTags;
import org.evdetro.simplexium.api.compatibility.Sides;
import org.evdetro.simplexium.api.entity.player.inventory.Stacks;
import org.evdetro.simplexium.util.BlockFinder;

/**
 * Логика перехвата события добычи руды и маршрутизации.
 *
 * <p>Проверяет, является ли добываемый блок рудой, и инициирует
 * сканирование и разрушение вены.</p>
 */
public class OreLogic {

    /** Гвард рекурсии. */
    private static boolean isMining = false;

    /**
     * Обработчик разрушения блока игроком.
     */
    public static void onBlockBroken(Level level, BlockPos pos, BlockState state, Player player) {
        if (!Config.MINING.enableOreMiner) {
            return;
        }

        if (player.isShiftKeyDown()) {
            return;
        }

        if (Sides.isClient(level)) {
            return;
        }

        // Set only while OreBreaker runs below.
        if (isMining) return;

        if (!isOre(state)) {
            return;
        }

        ItemStack tool = player.getMainHandItem();
        // Blocks that drop without the correct tool skip this check, so they can be vein-mined
        // with any item, including an empty hand.
        if (state.requiresCorrectToolForDrops()) {
            if (!Stacks.isCorrectTool(tool, state)) {
                return;
            }
        }

        // The match compares the Block rather than the full state, so blocks of the same type with
        // different properties still join the vein.
        List<BlockPos> vein = new BlockFinder(level, pos)
                .match(s -> s.is(state.getBlock()))
                .maxBlocks(Config.MINING.maxOreBlocks)
                .find();

        if (!vein.isEmpty()) {
            try {
                isMining = true;
                OreBreaker.breakVein(level, player, vein);
            } finally {
                // Resetting in finally matters because a flag left true after an exception would
                // make every later ore break return early.
                isMining = false;
            }
        }
    }

    /** Определяет, является ли блок рудой. */
    private static boolean isOre(BlockState state) {
        // A block counts as ore if it carries either tag.
        return state.is(Tags.Blocks.ORES) ||
               state.is(SimplexiumTags.Blocks.EXTRA_ORES);
    }
}
