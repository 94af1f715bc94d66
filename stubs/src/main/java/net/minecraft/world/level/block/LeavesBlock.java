// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Leaves: natural unless PERSISTENT; drop their sapling one time in twenty, else nothing.
 */
public class LeavesBlock extends Block {
    public static final BooleanProperty PERSISTENT = BooleanProperty.create("persistent");

    private final Supplier<Block> sapling;

    public LeavesBlock(Supplier<Block> sapling, Properties properties) {
        super(properties);
        this.sapling = sapling;
    }

    @Override
    protected void createBlockStateDefinition(List<Property<?>> stateProperties) {
        stateProperties.add(PERSISTENT);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, ItemStack tool, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        if (random.nextFloat() < 0.05f) {
            drops.add(new ItemStack(sapling.get()));
        }
        return drops;
    }
}
