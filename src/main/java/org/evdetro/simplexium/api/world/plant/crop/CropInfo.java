package org.evdetro.simplexium.api.world.plant.crop;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Crop classification result.
 *
 * @param mature the fully-grown state to harvest
 * @param young  the state to replant after harvesting (age 0)
 */
public record CropInfo(BlockState mature, BlockState young) {}
