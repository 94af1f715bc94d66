// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * A crop aged 0 to 7. Its item is its seed. At max age it drops its produce plus one to three
 * seeds; younger, one seed.
 */
public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    private final Supplier<? extends ItemLike> produce;

    public CropBlock(Supplier<? extends ItemLike> produce, Properties properties) {
        super(properties);
        this.produce = produce;
    }

    @Override
    protected void createBlockStateDefinition(List<Property<?>> stateProperties) {
        stateProperties.add(AGE);
    }

    public int getMaxAge() {
        return 7;
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(AGE) >= getMaxAge();
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(AGE, age);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, ItemStack tool, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        if (isMaxAge(state)) {
            drops.add(new ItemStack(produce.get()));
            drops.add(new ItemStack(this, 1 + random.nextInt(3)));
        } else {
            drops.add(new ItemStack(this));
        }
        return drops;
    }
}
