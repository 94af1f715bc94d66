/*
 * Groups two lists of block positions, logs and leaves, for a tree.
 */
package org.evdetro.simplexium.api.types.tree;

import java.util.List;

import net.minecraft.core.BlockPos;

public record TreeResult(List<BlockPos> logs, List<BlockPos> leaves) {}
