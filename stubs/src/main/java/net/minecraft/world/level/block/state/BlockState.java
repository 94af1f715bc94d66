// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;

/**
 * A block with one value for each of its properties. States are values: two with the same block
 * and property values are equal.
 */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Map.copyOf(values);
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return TagLoader.contains(tag, BuiltInRegistries.BLOCK.getKey(block));
    }

    public boolean isAir() {
        // Only AIR counts as air here; in the game, cave air and void air are air too.
        return block == Blocks.AIR;
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        // Any value is stored here; the game rejects a value that is not one of the property's
        // possible values.
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    public float getDestroySpeed(LevelAccessor level, BlockPos pos) {
        return block.properties().hardness();
    }

    public boolean requiresCorrectToolForDrops() {
        return block.properties().requiresTool();
    }

    public List<ItemStack> getDrops(LootParams.Builder params) {
        // Drops come from the block's own getDrops, not from a loot table as in the game.
        return block.getDrops(this, params.tool(), params.level().getRandom());
    }

    public ItemStack getCloneItemStack(LevelAccessor level, BlockPos pos, boolean includeData) {
        return block.getCloneItemStack(this);
    }

    public int getExpDrop(LevelAccessor level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
        return block.getExpDrop(this, level.getRandom());
    }

    @Override
    public boolean equals(Object o) {
        // States are equal here when their content matches; the game's states are shared instances
        // compared by identity.
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(block) + "}" + values;
    }
}
