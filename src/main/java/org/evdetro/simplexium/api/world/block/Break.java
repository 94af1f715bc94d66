package org.evdetro.simplexium.api.world.block;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Utility class for breaking blocks with various options.
 */
public class Break {

    /**
     * Breaks a block at the specified position.
     *
     * @param level         the level containing the block
     * @param pos           the position of the block to break
     * @param player        the player who broke the block (may be null)
     * @param tool          the tool used to break the block
     * @param dropLoot      whether to drop the item
     * @param silent        whether to suppress sound/particle effects
     * @param statFilter   optional predicate to determine if stats should be awarded for this block
     * @return true if the block was broken, false otherwise
     */
    public static boolean at(Level level, BlockPos pos,
                             @Nullable Player player,
                             ItemStack tool,
                             boolean silent,
                             boolean dropLoot,
                             @Nullable Predicate<BlockState> statFilter) {

        // Unloaded positions and air return false before anything else, so no stat is awarded for
        // them.
        if (!level.isLoaded(pos) || level.isEmptyBlock(pos)) {
            return false;
        }

        // The state is read before removal so that stats, drops and experience all use the block
        // as it was.
        BlockState state = level.getBlockState(pos);

        // The stat is awarded before the break runs, so it still counts if destroyBlock later
        // returns false.
        if (player != null && statFilter != null && statFilter.test(state)) {
            player.awardStat(Stats.BLOCK_MINED.get(state.getBlock()));
        }

        return execute(level, pos, player, tool, silent, dropLoot, state);
    }

    /**
     * Breaks a block at the specified position.
     *
     * @param level         the level containing the block
     * @param pos           the position of the block to break
     * @param player        the player who broke the block (may be null)
     * @param tool          the tool used to break the block
     * @param dropLoot      whether to drop the item
     * @param silent        whether to suppress sound/particle effects
     * @param statBlocks    list of blocks that should award mining stats
     * @return true if the block was broken, false otherwise
     */
    public static boolean at(Level level, BlockPos pos,
                             @Nullable Player player,
                             ItemStack tool,
                             boolean silent,
                             boolean dropLoot,
                             Collection<Block> statBlocks) {

        // An empty collection awards no stats. The collection is only queried when a player is
        // given.
        return at(level, pos, player, tool, silent, dropLoot,
                state -> statBlocks.contains(state.getBlock()));
    }

    /**
     * Breaks a block at the specified position without awarding any stats.
     */
    public static boolean at(Level level, BlockPos pos,
                             @Nullable Player player,
                             ItemStack tool,
                             boolean silent,
                             boolean dropLoot) {

        // The cast picks the predicate overload. A bare null would be ambiguous with the
        // Collection overload.
        return at(level, pos, player, tool, silent, dropLoot, (Predicate<BlockState>) null);
    }

    private static boolean execute(Level level, BlockPos pos,
                                   @Nullable Player player,
                                   ItemStack tool,
                                   boolean silent,
                                   boolean dropLoot,
                                   BlockState state) {

        // The block entity is read before removal so that loot can still see its contents.
        BlockEntity blockEntity = level.getBlockEntity(pos);

        // The silent path skips destroyBlock, which avoids its sound and particles. Drops and
        // experience are produced by hand instead.
        if (silent) {
            // Loot is only rolled on a ServerLevel. On any other level a silent break removes the
            // block with no drops or experience.
            if (dropLoot && level instanceof ServerLevel serverLevel) {
                List<ItemStack> drops = Block.getDrops(state, serverLevel, pos, blockEntity, player, tool);
                for (ItemStack drop : drops) {
                    Block.popResource(level, pos, drop);
                }

                int exp = state.getExpDrop(level, pos, blockEntity, player, tool);
                if (exp > 0) {
                    state.getBlock().popExperience(serverLevel, pos, exp);
                }
            }

            // This path reports true once the block was found present. The result of removeBlock
            // is not checked.
            level.removeBlock(pos, false);
            return true;
        }

        // destroyBlock would roll the drops for a bare hand, so they are rolled here with the tool
        // and destroyBlock only removes the block with its sound and particles.
        if (dropLoot) {
            Block.dropResources(state, level, pos, blockEntity, player, tool);
        }
        return level.destroyBlock(pos, false, player);
    }
}
