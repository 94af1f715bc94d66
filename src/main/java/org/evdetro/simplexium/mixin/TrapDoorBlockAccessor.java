/*
 * Mixin accessor interface giving read access to TrapDoorBlock's type field, which holds the
 * trapdoor's BlockSetType.
 */
package org.evdetro.simplexium.mixin;

import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.properties.BlockSetType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(TrapDoorBlock.class)
public interface TrapDoorBlockAccessor {
    @Accessor("type")
    BlockSetType getBlockSetType();
}
