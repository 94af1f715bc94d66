// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * The items the stand-in game has: a block item for every block, produce, foods, a shulker box,
 * and pickaxe, axe, shovel, hoe and sword of each tool tier.
 */
public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new BlockItem(Blocks.WHEAT, new Item.Properties()));
    public static final Item CARROT = register("carrot", new BlockItem(Blocks.CARROTS, new Item.Properties().food(new FoodProperties(3, 3.6f, false))));
    public static final Item POTATO = register("potato", new BlockItem(Blocks.POTATOES, new Item.Properties().food(new FoodProperties(1, 0.6f, false))));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item RAW_IRON = register("raw_iron", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item APPLE = register("apple", new Item(new Item.Properties().food(new FoodProperties(4, 2.4f, false))));
    public static final Item BREAD = register("bread", new Item(new Item.Properties().food(new FoodProperties(5, 6.0f, false))));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item(new Item.Properties().food(new FoodProperties(8, 12.8f, false))));
    public static final Item GOLDEN_CARROT = register("golden_carrot", new Item(new Item.Properties().food(new FoodProperties(6, 14.4f, false))));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties().food(new FoodProperties(4, 0.8f, false))));
    public static final Item CHICKEN = register("chicken", new Item(new Item.Properties().food(new FoodProperties(2, 1.2f, false))));
    public static final Item SHULKER_BOX = register("shulker_box", new Item(new Item.Properties().stacksTo(1).component(DataComponents.CONTAINER, ItemContainerContents.EMPTY)));

    static {
        // Every block but air that has no item yet gets a plain block item named by the block's
        // path, unlike the game, where some blocks have no item.
        for (Block block : BuiltInRegistries.BLOCK) {
            if (block != Blocks.AIR && !Item.BY_BLOCK.containsKey(block)) {
                register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
            }
        }
        tier("wooden", BlockTags.INCORRECT_FOR_WOODEN_TOOL, 59, 2.0f, 0);
        tier("stone", BlockTags.INCORRECT_FOR_STONE_TOOL, 131, 4.0f, 1);
        tier("copper", BlockTags.INCORRECT_FOR_COPPER_TOOL, 190, 5.0f, 1);
        tier("iron", BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6.0f, 2);
        tier("golden", BlockTags.INCORRECT_FOR_GOLD_TOOL, 32, 12.0f, 0);
        tier("diamond", BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1561, 8.0f, 3);
        tier("netherite", BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2031, 9.0f, 4);
    }

    /**
     * The five tools of one tier: the blocks it is too low to drop, its durability, mining speed
     * and sword damage bonus.
     */
    private static void tier(String name, TagKey<Block> incorrect, int durability, float speed, int damageBonus) {
        // Pickaxe, axe, shovel and hoe get only durability and the tool component here; the game
        // also gives them attack damage and attack speed modifiers.
        register(name + "_pickaxe", new Item(tool(durability, speed, incorrect, BlockTags.MINEABLE_WITH_PICKAXE)));
        register(name + "_axe", new AxeItem(tool(durability, speed, incorrect, BlockTags.MINEABLE_WITH_AXE)));
        register(name + "_shovel", new ShovelItem(tool(durability, speed, incorrect, BlockTags.MINEABLE_WITH_SHOVEL)));
        register(name + "_hoe", new HoeItem(tool(durability, speed, incorrect, BlockTags.MINEABLE_WITH_HOE)));
        ItemAttributeModifiers damage = new ItemAttributeModifiers(List.of(new ItemAttributeModifiers.Entry(
                Attributes.ATTACK_DAMAGE,
                new AttributeModifier(Identifier.withDefaultNamespace("base_attack_damage"), 3 + damageBonus, AttributeModifier.Operation.ADD_VALUE),
                EquipmentSlotGroup.MAINHAND)));
        // The sword has no tool component and no attack speed modifier, unlike the game's swords,
        // which carry both.
        register(name + "_sword", new Item(new Item.Properties().durability(durability)
                .component(DataComponents.WEAPON, new Weapon(1))
                .component(DataComponents.ATTRIBUTE_MODIFIERS, damage)));
    }

    /** A tool that first denies drops for the blocks its tier is too low for, then mines its tag. */
    private static Item.Properties tool(int durability, float speed, TagKey<Block> incorrect, TagKey<Block> mineable) {
        Tool tool = new Tool(List.of(Tool.Rule.deniesDrops(new HolderSet.Named<>(incorrect)),
                Tool.Rule.minesAndDrops(new HolderSet.Named<>(mineable), speed)), 1.0f, 1);
        return new Item.Properties().durability(durability).component(DataComponents.TOOL, tool);
    }

    private static <T extends Item> T register(String name, T item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), item);
    }
}
