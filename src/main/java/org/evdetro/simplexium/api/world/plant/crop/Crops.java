package org.evdetro.simplexium.api.world.plant.crop;

import java.util.Optional;

import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Detects mature crops eligible for harvest and returns
 * everything needed to harvest and replant them.
 *
 * <p>Supported sources:
 * <ul>
 *   <li>All {@link CropBlock} instances – only the state where
 *       {@link CropBlock#isMaxAge} returns {@code true} is accepted.</li>
 *   <li>{@link NetherWartBlock} – harvested at age 3.</li>
 * </ul>
 */
public class Crops {

    /**
     * Returns crop info if the block at {@code state} can be harvested,
     * or {@link Optional#empty()} otherwise.
     *
     * @param state the block state clicked by the player
     */
    public static Optional<CropInfo> getInfo(BlockState state) {
        // Maturity and the replant state both go through the block's own methods, so CropBlock
        // subclasses with their own age handling still work.
        if (state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)) {
            return Optional.of(new CropInfo(state, crop.getStateForAge(0)));
        }

        // Nether wart is not a CropBlock, so it gets its own check. setValue keeps its other
        // properties on the replanted state.
        if (state.getBlock() instanceof NetherWartBlock && state.getValue(NetherWartBlock.AGE) == 3) {
            return Optional.of(new CropInfo(state, state.setValue(NetherWartBlock.AGE, 0)));
        }

        return Optional.empty();
    }

    /**
     * Returns {@code true} if {@code state} is a mature crop eligible for harvest.
     */
    public static boolean isMature(BlockState state) {
        // This always agrees with getInfo.
        return getInfo(state).isPresent();
    }
}
