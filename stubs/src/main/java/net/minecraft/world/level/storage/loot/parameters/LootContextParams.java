// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class LootContextParams {
    public static final ContextKey<Entity> THIS_ENTITY = new ContextKey<>("this_entity");
    public static final ContextKey<Vec3> ORIGIN = new ContextKey<>("origin");
    public static final ContextKey<BlockState> BLOCK_STATE = new ContextKey<>("block_state");
    public static final ContextKey<ItemStack> TOOL = new ContextKey<>("tool");
}
