// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    BlockState getBlockState(BlockPos pos);

    RandomSource getRandom();

    boolean isClientSide();
}
