/*
 * Posts NeoForge RightClickBlock and BreakEvent directly on a server without a client. It then
 * reads block states, dropped item counts from Host.dropped, tool damage, sounds and stats from
 * the player's level. Host.serverPlayer takes the held item's id, or null for an empty hand.
 * Config is reset after each test. Loops over a case index c pick the block, hand, tool, game mode
 * or switch for each case.
 */
package org.evdetro.simplexium.world;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Host;
import org.junit.jupiter.api.*;

/**
 * Right-click harvesting of crops and columns (RightClickBlock) and a hoe clearing the bushes
 * around a broken block (BreakEvent).
 */
class HarvestTest {
    private static final BlockPos O = BlockPos.ZERO;
    private static final BlockState RIPE = Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7);

    @BeforeAll
    static void load() {
        Host.startServer();
    }

    @AfterEach
    void reset() {
        Host.resetConfig();
    }

    private static PlayerInteractEvent.RightClickBlock click(ServerPlayer player, BlockPos pos, InteractionHand hand) {
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, Direction.NORTH));
    }

    private static int age(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).getValue(CropBlock.AGE);
    }

    @Test
    void rightClickHarvestsAMatureCropAndReplantsIt() {
        Host.set(Config.INTERACTION.ENABLE_DYNAMIC_HARVEST_DROPS, false);
        ServerPlayer player = Host.serverPlayer(null);
        ServerLevel level = player.level();
        level.setBlock(O, RIPE, 3);
        // The crop's own drops with the seed of the player's level.
        int seeds = Blocks.WHEAT.getDrops(RIPE, ItemStack.EMPTY, RandomSource.create(7)).get(1).getCount();

        var event = click(player, O, MAIN_HAND);

        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertEquals(0, age(level, O));
        assertEquals(1, Host.dropped(level, "wheat"));
        // One seed is used for the replant, so one fewer drops.
        assertEquals(seeds - 1, Host.dropped(level, "wheat_seeds"));
        assertEquals(SoundEvents.CROP_BREAK, level.getPlayedSounds().getFirst().sound());
        assertEquals(1, player.getStats().getValue(Stats.BLOCK_MINED.get(Blocks.WHEAT)));
    }

    @Test
    void onlyMatureCropsInTheMainHand() {
        // The cases are: age 6, dirt, a ripe crop clicked with the offhand, and a ripe crop with
        // harvest turned off.
        BlockState[] states = {RIPE.setValue(CropBlock.AGE, 6), Blocks.DIRT.defaultBlockState(), RIPE, RIPE};
        for (int c = 0; c < states.length; c++) {
            ServerPlayer p = Host.serverPlayer(null);
            p.level().setBlock(O, states[c], 3);
            Host.set(Config.INTERACTION.ENABLE_HARVEST, c != 3);
            assertFalse(click(p, O, c == 2 ? InteractionHand.OFF_HAND : MAIN_HAND).isCanceled());
            assertEquals(states[c], p.level().getBlockState(O));
            // The player is the only entity, so nothing dropped.
            assertEquals(1, p.level().getAllEntities().size());
        }
    }

    @Test
    void hoesHarvestTheAreaAndToolsChangeTheDrops() {
        ServerPlayer player = Host.serverPlayer("netherite_hoe");
        ServerLevel level = player.level();
        // The field spans x -1..2 and z -1..1. The hoe clears the 3x3 around the origin, so x = 2
        // stays ripe and the age-6 crop at (1, 1) stays too.
        Iterable<BlockPos> field = BlockPos.betweenClosed(new BlockPos(-1, 0, -1), new BlockPos(2, 0, 1));
        field.forEach(p -> level.setBlock(p, RIPE, 3));
        level.setBlock(new BlockPos(1, 0, 1), RIPE.setValue(CropBlock.AGE, 6), 3);
        click(player, O, MAIN_HAND);
        for (BlockPos p : field) {
            assertEquals(p.getX() == 2 ? 7 : p.getX() == 1 && p.getZ() == 1 ? 6 : 0, age(level, p), p::toString);
        }
        // Netherite: 1 durability a crop and a sure bonus.
        assertEquals(8, player.getMainHandItem().getDamageValue());
        assertTrue(Host.dropped(level, "wheat") >= 16);
        // Nether wart, its own seed: its own drops less the replanted one, no bonus.
        ServerPlayer wart = Host.serverPlayer("netherite_hoe");
        BlockState ripe = Blocks.NETHER_WART.defaultBlockState().setValue(NetherWartBlock.AGE, 3);
        wart.level().setBlock(O, ripe, 3);
        click(wart, O, MAIN_HAND);
        assertEquals(0, wart.level().getBlockState(O).getValue(NetherWartBlock.AGE));
        int own = Blocks.NETHER_WART.getDrops(ripe, ItemStack.EMPTY, RandomSource.create(7)).getFirst().getCount();
        assertEquals(own - 1, Host.dropped(wart.level(), "nether_wart"));

        // Wooden: 3 durability a crop. Other items: a produce lost a quarter of the time, never
        // a seed, no damage.
        assertEquals(3, harvests(Host.serverPlayer("wooden_hoe"), 1));
        ServerPlayer other = Host.serverPlayer("iron_pickaxe");
        assertEquals(0, harvests(other, 40));
        int wheat = Host.dropped(other.level(), "wheat");
        // 40 crops, each losing its produce a quarter of the time, give about 30 wheat. The bounds
        // 20 and 40 leave room for chance.
        assertTrue(wheat > 20 && wheat < 40, "wheat " + wheat);
    }

    /** Harvests a ripe crop so many times; returns the tool's damage. */
    private static int harvests(ServerPlayer player, int times) {
        for (int i = 0; i < times; i++) {
            player.level().setBlock(O, RIPE, 3);
            click(player, O, MAIN_HAND);
        }
        return player.getMainHandItem().getDamageValue();
    }

    @Test
    void clickingAColumnBreaksTheBlockAbove() {
        for (GameType mode : new GameType[] {GameType.SURVIVAL, GameType.CREATIVE}) {
            ServerPlayer player = Host.serverPlayer(null);
            player.setGameMode(mode);
            ServerLevel level = player.level();
            for (int y = 0; y < 3; y++) {
                // Builds a sugar cane column three blocks tall, y 0..2.
                level.setBlock(new BlockPos(0, y, 0), Blocks.SUGAR_CANE.defaultBlockState(), 3);
            }
            assertTrue(click(player, O, MAIN_HAND).isCanceled());
            assertTrue(level.getBlockState(O).is(Blocks.SUGAR_CANE));
            assertTrue(level.isEmptyBlock(O.above()));
            assertTrue(player.swinging);
            // The block at y 1 drops one cane in survival and none in creative.
            assertEquals(mode == GameType.SURVIVAL ? 1 : 0, Host.dropped(level, "sugar_cane"));
            // Nothing of the tag above the top block.
            assertFalse(click(player, new BlockPos(0, 2, 0), MAIN_HAND).isCanceled());
            assertFalse(level.isEmptyBlock(new BlockPos(0, 2, 0)));
        }
    }

    @Test
    void breakingWithAHoeClearsTheBushesAround() {
        // The cases are: 0 a hoe in survival, 1 a hoe in creative, 2 a shovel, and 3 a hoe with
        // harvest off.
        for (int c = 0; c < 4; c++) {
            ServerPlayer player = Host.serverPlayer(c == 2 ? "iron_shovel" : "iron_hoe");
            player.setGameMode(c == 1 ? GameType.CREATIVE : GameType.SURVIVAL);
            Host.set(Config.INTERACTION.ENABLE_HARVEST, c != 3);
            ServerLevel level = player.level();
            // Bushes on x -2..1, y 0..1, z -1..1 around dirt, with glass at (1, 0, 1).
            Iterable<BlockPos> box = BlockPos.betweenClosed(new BlockPos(-2, 0, -1), new BlockPos(1, 1, 1));
            box.forEach(p -> level.setBlock(p, Blocks.BUSH.defaultBlockState(), 3));
            level.setBlock(O, Blocks.DIRT.defaultBlockState(), 3);
            level.setBlock(new BlockPos(1, 0, 1), Blocks.GLASS.defaultBlockState(), 3);
            // Posting the event breaks nothing by itself, so the dirt at the origin stays.
            NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, O, level.getBlockState(O), player));

            int[] cleared = new int[2];
            // Slot 0 counts cleared blocks in the y-0 ring of x -1..1 around the origin, and slot
            // 1 counts all the others. The ring holds 9 blocks less the dirt and glass, so 7
            // bushes.
            box.forEach(p -> cleared[p.getY() == 0 && p.getX() >= -1 ? 0 : 1] += level.isEmptyBlock(p) ? 1 : 0);
            assertArrayEquals(new int[] {c < 2 ? 7 : 0, 0}, cleared, "case " + c);
            // Only the survival hoe drops the 7 cleared bushes.
            assertEquals(c == 0 ? 7 : 0, Host.dropped(level, "bush"));
        }
    }
}
