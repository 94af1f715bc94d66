// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block.Properties;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.neoforged.neoforge.common.Tags;

/**
 * The blocks the stand-in game has, with the vanilla tags they belong to.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of(0)));
    public static final Block STONE = register("stone", new Block(Properties.of(1.5f).requiresCorrectToolForDrops()), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block DIRT = register("dirt", new Block(Properties.of(0.5f)), BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block FARMLAND = register("farmland", new Block(Properties.of(0.6f)), BlockTags.MINEABLE_WITH_SHOVEL);
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of(-1)));
    public static final Block GLASS = register("glass", new Block(Properties.of(0.3f)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.of(2)), BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block BIRCH_LOG = register("birch_log", new Block(Properties.of(2)), BlockTags.LOGS, BlockTags.MINEABLE_WITH_AXE);
    public static final Block OAK_SAPLING = register("oak_sapling", new Block(Properties.of(0)));
    public static final Block BIRCH_SAPLING = register("birch_sapling", new Block(Properties.of(0)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(() -> OAK_SAPLING, Properties.of(0.2f)), BlockTags.LEAVES, BlockTags.MINEABLE_WITH_HOE);
    public static final Block BIRCH_LEAVES = register("birch_leaves", new LeavesBlock(() -> BIRCH_SAPLING, Properties.of(0.2f)), BlockTags.LEAVES, BlockTags.MINEABLE_WITH_HOE);
    public static final Block WHEAT = register("wheat", new CropBlock(() -> Items.WHEAT, Properties.of(0)));
    public static final Block CARROTS = register("carrots", new CropBlock(() -> Items.CARROT, Properties.of(0)));
    public static final Block POTATOES = register("potatoes", new CropBlock(() -> Items.POTATO, Properties.of(0)));
    public static final Block NETHER_WART = register("nether_wart", new NetherWartBlock(Properties.of(0)));
    public static final Block SUGAR_CANE = register("sugar_cane", new Block(Properties.of(0)));
    public static final Block CACTUS = register("cactus", new Block(Properties.of(0.4f)));
    public static final Block BAMBOO = register("bamboo", new Block(Properties.of(1)), BlockTags.MINEABLE_WITH_AXE);
    public static final Block BUSH = register("bush", new BushBlock(Properties.of(0)));
    public static final Block COAL_ORE = register("coal_ore", new DropExperienceBlock(0, 2, () -> Items.COAL, Properties.of(3).requiresCorrectToolForDrops()), Tags.Blocks.ORES, BlockTags.MINEABLE_WITH_PICKAXE);
    /**
     * The incorrect-for-tool tags are bound to the ore itself here, unlike the game, where those
     * tags list needs-tool tags that hold the ores.
     */
    public static final Block IRON_ORE = register("iron_ore", new DropExperienceBlock(0, 0, () -> Items.RAW_IRON, Properties.of(3).requiresCorrectToolForDrops()), Tags.Blocks.ORES, BlockTags.MINEABLE_WITH_PICKAXE,
            BlockTags.INCORRECT_FOR_WOODEN_TOOL, BlockTags.INCORRECT_FOR_GOLD_TOOL);
    public static final Block DIAMOND_ORE = register("diamond_ore", new DropExperienceBlock(3, 7, () -> Items.DIAMOND, Properties.of(3).requiresCorrectToolForDrops()), Tags.Blocks.ORES, BlockTags.MINEABLE_WITH_PICKAXE,
            BlockTags.INCORRECT_FOR_WOODEN_TOOL, BlockTags.INCORRECT_FOR_GOLD_TOOL, BlockTags.INCORRECT_FOR_STONE_TOOL, BlockTags.INCORRECT_FOR_COPPER_TOOL);
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(BlockSetType.OAK, Properties.of(3)), BlockTags.MINEABLE_WITH_AXE);
    public static final Block IRON_DOOR = register("iron_door", new DoorBlock(BlockSetType.IRON, Properties.of(5).requiresCorrectToolForDrops()), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", new TrapDoorBlock(BlockSetType.OAK, Properties.of(3)), BlockTags.MINEABLE_WITH_AXE);
    public static final Block IRON_TRAPDOOR = register("iron_trapdoor", new TrapDoorBlock(BlockSetType.IRON, Properties.of(5).requiresCorrectToolForDrops()), BlockTags.MINEABLE_WITH_PICKAXE);
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", new FenceGateBlock(Properties.of(2)), BlockTags.MINEABLE_WITH_AXE);
    public static final Block LADDER = register("ladder", new Block(Properties.of(0.4f)), BlockTags.CLIMBABLE, BlockTags.MINEABLE_WITH_AXE);

    @SafeVarargs
    private static Block register(String name, Block block, TagKey<Block>... tags) {
        Identifier id = Identifier.withDefaultNamespace(name);
        for (TagKey<Block> tag : tags) {
            // Tags are bound at registration here, unlike the game, which fills block tags from
            // data pack files, so a block is in only the tags its own call lists.
            TagLoader.bind(tag, id);
        }
        return Registry.register(BuiltInRegistries.BLOCK, id, block);
    }
}
