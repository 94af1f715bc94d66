// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * A block type. By default it drops its own item; subclasses roll other drops.
 */
public class Block implements ItemLike {
    private final Properties properties;
    private final BlockState defaultState;

    public Block(Properties properties) {
        this.properties = properties;
        List<Property<?>> stateProperties = new ArrayList<>();
        createBlockStateDefinition(stateProperties);
        Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
        for (Property<?> property : stateProperties) {
            defaults.put(property, property.getPossibleValues().getFirst());
        }
        this.defaultState = new BlockState(this, defaults);
    }

    /** Subclasses add the properties their states have. */
    protected void createBlockStateDefinition(List<Property<?>> stateProperties) {
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public Properties properties() {
        return properties;
    }

    @Override
    public Item asItem() {
        return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
    }

    /** What breaking this state drops, rolled with the given random. */
    public List<ItemStack> getDrops(BlockState state, ItemStack tool, RandomSource random) {
        // Only the block's own item is dropped, whatever the tool or random, unlike the game,
        // which rolls the block's loot table.
        List<ItemStack> drops = new ArrayList<>();
        if (asItem() != Items.AIR) {
            drops.add(new ItemStack(this));
        }
        return drops;
    }

    public ItemStack getCloneItemStack(BlockState state) {
        return new ItemStack(this);
    }

    public int getExpDrop(BlockState state, RandomSource random) {
        return 0;
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity,
                                           Entity entity, ItemStack tool) {
        return state.getBlock().getDrops(state, tool, level.getRandom());
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity,
                                     Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            for (ItemStack drop : getDrops(state, serverLevel, pos, blockEntity, entity, tool)) {
                popResource(level, pos, drop);
            }
        }
    }

    /** Spawns the stack as an item entity near the middle of the position. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level.isClientSide() || stack.isEmpty()) {
            return;
        }
        RandomSource random = level.getRandom();
        // There is no check of the block-drops game rule here, unlike the game, which spawns
        // nothing when that rule is off.
        double x = pos.getX() + 0.25 + random.nextFloat() * 0.5;
        double y = pos.getY() + 0.25 + random.nextFloat() * 0.5;
        double z = pos.getZ() + 0.25 + random.nextFloat() * 0.5;
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        item.setPickUpDelay(10);
        level.addFreshEntity(item);
    }

    public void popExperience(ServerLevel level, BlockPos pos, int amount) {
        // One orb carries the whole amount, with no game-rule check, unlike the game, which splits
        // the amount over several orbs.
        level.addFreshEntity(new ExperienceOrb(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, amount));
    }

    /** Hardness (-1 for unbreakable) and whether only the correct tool gets drops. */
    public record Properties(float hardness, boolean requiresTool) {
        public static Properties of(float hardness) {
            return new Properties(hardness, false);
        }

        public Properties requiresCorrectToolForDrops() {
            return new Properties(hardness, true);
        }
    }
}
