/*
 * Defines the tag keys this mod checks blocks and items against, plus one string key for entities.
 * Every tag key is created under the mod's own namespace, from a path such as
 * "mining/needs_fortune".
 */
package org.evdetro.simplexium;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import org.evdetro.simplexium.api.compatibility.resource.Resource;

public class SimplexiumTags {
    public static class Blocks {
        /**
         * Each key is a reference only; which blocks belong to it is decided by tag data files.
         */
        public static final TagKey<Block> EXTRA_ORES = tag("extra_ores");
        public static final TagKey<Block> HARVESTABLE_COLUMNS = tag("harvestable_columns");
        public static final TagKey<Block> NEEDS_SILK_TOUCH = tag("mining/needs_silk_touch");
        public static final TagKey<Block> NEEDS_FORTUNE = tag("mining/needs_fortune");
        public static final TagKey<Block> PLANTS = tag("plants");

        /**
         * Builds the location from the mod id and the given path, then binds it to the block
         * registry.
         */
        private static TagKey<Block> tag(String name) {
            return TagKey.create(Registries.BLOCK, Resource.get(Simplexium.MODID, name));
        }
    }

    public static class Items {
        public static final TagKey<Item> AUTO_REFILL_BLACKLIST = tag("auto_refill_blacklist");
        public static final TagKey<Item> AUTO_EAT_BLACKLIST = tag("auto_eat_blacklist");

        /**
         * Works the same way as the block helper but binds to the item registry, so an item tag
         * and a block tag can share a path without colliding.
         */
        private static TagKey<Item> tag(String name) {
            return TagKey.create(Registries.ITEM, Resource.get(Simplexium.MODID, name));
        }
    }

    public static class Entities {
        /**
         * A plain string, "simplexium.sitting", rather than a tag key.
         */
        public static final String SITTING = Simplexium.MODID + ".sitting";
    }
}
