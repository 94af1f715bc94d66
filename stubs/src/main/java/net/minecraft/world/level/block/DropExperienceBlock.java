// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An ore: drops its raw item, or itself to a silk-touch tool, and a random amount of experience.
 */
public class DropExperienceBlock extends Block {
    private final int minXp;
    private final int maxXp;
    private final Supplier<? extends ItemLike> drop;

    public DropExperienceBlock(int minXp, int maxXp, Supplier<? extends ItemLike> drop, Properties properties) {
        super(properties);
        this.minXp = minXp;
        this.maxXp = maxXp;
        this.drop = drop;
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, ItemStack tool, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        int silkTouch = tool.getEnchantmentLevel(RegistryAccess.BUILT_IN.lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.SILK_TOUCH));
        drops.add(silkTouch > 0 ? new ItemStack(this) : new ItemStack(drop.get()));
        return drops;
    }

    @Override
    public int getExpDrop(BlockState state, RandomSource random) {
        return random.nextIntBetweenInclusive(minXp, maxXp);
    }
}
