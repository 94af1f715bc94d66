/*
 * Builds small oak trees or ore layouts in a fresh level, posts the game's BreakEvent at the
 * origin and checks the result. It looks at which blocks are left, how many items dropped, how
 * worn the tool is and how many level events (particles and sound) were recorded. breakAt clears
 * TreeValidator's cache before each post, so a tree check made for an earlier layout is never
 * reused. The clicked block is removed only when the test's assertions say so; ore veins leave it
 * to vanilla. Config is reset after every test.
 */
package org.evdetro.simplexium.world;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Host;
import org.evdetro.simplexium.logic.tree.TreeValidator;
import org.evdetro.simplexium.types.LeafDestructionMode;
import org.junit.jupiter.api.*;

/**
 * Tree chopping and vein mining, run from the game's BreakEvent, and the tree break speed
 * (BreakSpeed).
 */
class MiningTest {
    private static final BlockPos O = BlockPos.ZERO;
    private static final BlockState LOG = Blocks.OAK_LOG.defaultBlockState();

    @BeforeAll
    static void load() {
        Host.startServer();
    }

    @AfterEach
    void reset() {
        Host.resetConfig();
    }

    /** An oak trunk at (x, 0..height-1, 0), a 3x3x3 crown on y 3..5; returns its leaves. */
    private static List<BlockPos> tree(Level level, int x, int height) {
        // The crown box spans x-1..x+1, y 3..5 and z -1..1, which is 27 cells. Cells already
        // holding trunk logs are skipped. With height 5 that leaves 25 leaves; with height 4 it
        // leaves 26.
        for (int y = 0; y < height; y++) {
            level.setBlock(new BlockPos(x, y, 0), LOG, 3);
        }
        List<BlockPos> leaves = new ArrayList<>();
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(x - 1, 3, -1), new BlockPos(x + 1, 5, 1))) {
            if (level.isEmptyBlock(p)) {
                level.setBlock(p, Blocks.OAK_LEAVES.defaultBlockState(), 3);
                // betweenClosed hands out one mutable cursor, so each position must be copied
                // before it is stored.
                leaves.add(p.immutable());
            }
        }
        return leaves;
    }

    /** The game's BreakEvent, posted before the block goes, a second after the last. */
    private static void breakAt(ServerPlayer player, BlockPos pos) {
        TreeValidator.invalidateCache();
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player.level(), pos, player.level().getBlockState(pos), player));
    }

    private static int logs(Level level) {
        int n = 0;
        // Counts oak logs only in the column x = 0, y 0..5, which is the trunk that tree(level, 0,
        // h) builds.
        for (int y = 0; y < 6; y++) {
            n += level.getBlockState(new BlockPos(0, y, 0)).is(Blocks.OAK_LOG) ? 1 : 0;
        }
        return n;
    }

    @Test
    void choppingATreeBreaksItsLogsAndLeaves() {
        ServerPlayer player = Host.serverPlayer("iron_axe");
        ServerLevel level = player.level();
        List<BlockPos> leaves = tree(level, 0, 5);
        BlockPos birch = new BlockPos(1, 1, 0);
        level.setBlock(birch, Blocks.BIRCH_LOG.defaultBlockState(), 3);

        // Breaking the bottom log fells the whole tree.
        breakAt(player, O);

        // All five logs go, each dropping one item and costing the axe one point of damage. The
        // birch log touching the trunk is another kind and stays.
        assertEquals(0, logs(level));
        assertEquals(5, Host.dropped(level, "oak_log"));
        assertEquals(5, player.getMainHandItem().getDamageValue());
        assertTrue(leaves.stream().allMatch(level::isEmptyBlock));
        assertTrue(level.getBlockState(birch).is(Blocks.BIRCH_LOG));
        // Silent leaves: only the logs broke with particles and sound.
        assertEquals(5, level.getLevelEvents().size());
    }

    @Test
    void leavesGoLoudlyOrAShareEachTick() {
        Host.set(Config.MINING.ENABLE_SILENT_LEAVES, false);
        ServerPlayer player = Host.serverPlayer("iron_axe");
        tree(player.level(), 0, 5);
        breakAt(player, O);
        // With silent leaves off, each of the 25 leaves adds its own level event to the 5 from the
        // logs.
        assertEquals(5 + 25, player.level().getLevelEvents().size());

        Host.set(Config.MINING.LEAF_DESTRUCTION_MODE, LeafDestructionMode.FAST_DECAY);
        Host.set(Config.MINING.LEAF_DECAY_PERCENTAGE, 40);
        player = Host.serverPlayer("iron_axe");
        ServerLevel level = player.level();
        List<BlockPos> leaves = tree(level, 0, 5);
        breakAt(player, O);
        // FAST_DECAY at 40% removes 40% of the 25 leaves, which is 10, each tick: 25, then 15,
        // then 5, then 0 when the last tick takes the 5 remaining.
        for (int left : new int[] {25, 15, 5, 0}) {
            assertEquals(left, leaves.stream().filter(p -> !level.isEmptyBlock(p)).count());
            level.tick(() -> true);
        }
    }

    @Test
    void leavesOfAnotherTreeOrOfAStandingTrunkStay() {
        ServerPlayer player = Host.serverPlayer("iron_axe");
        ServerLevel level = player.level();
        List<BlockPos> leaves = tree(level, 0, 5);
        tree(level, 3, 5);
        breakAt(player, O);
        // The second trunk at x = 3 is untouched.
        assertTrue(level.getBlockState(new BlockPos(3, 4, 0)).is(Blocks.OAK_LOG));
        // Leaves at x = 1 are in reach of the other trunk.
        leaves.forEach(p -> assertEquals(p.getX() < 1, level.isEmptyBlock(p), p::toString));

        // The axe breaks after 2 of 4 logs: all leaves stay; after 3 (75%) those touching the
        // standing log stay.
        for (int lasts : new int[] {2, 3}) {
            ServerPlayer p2 = Host.serverPlayer("iron_axe");
            ServerLevel l2 = p2.level();
            // An iron axe lasts 250 uses, so this damage leaves exactly `lasts` uses. With 2 the
            // axe breaks after 2 of the 4 logs and 2 stand; with 3, 1 stands.
            p2.getMainHandItem().setDamageValue(250 - lasts);
            // Height 4 gives a 26-leaf crown, with the trunk's top log at y = 3 inside it.
            List<BlockPos> crown = tree(l2, 0, 4);
            breakAt(p2, O);
            assertTrue(p2.getMainHandItem().isEmpty());
            assertEquals(4 - lasts, logs(l2));
            // A leaf is expected gone only when three logs went and the leaf sits in the top
            // layer, y = 5.
            crown.forEach(p -> assertEquals(lasts == 3 && p.getY() == 5, l2.isEmptyBlock(p), p::toString));
        }
    }

    @Test
    void otherwiseOnlyVanillaBreaksTheLog() {
        BlockState persistent = Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true);
        // The cases are: a trunk with no leaves, player-placed (persistent) leaves, a sneaking
        // player, a pickaxe, and chopping switched off. Each must leave all five logs standing.
        for (int c = 0; c < 5; c++) {
            ServerPlayer player = Host.serverPlayer(c == 3 ? "iron_pickaxe" : "iron_axe");
            ServerLevel level = player.level();
            for (BlockPos p : tree(level, 0, 5)) {
                // In cases 2 to 4 each leaf is written back as it was, so the tree is a normal
                // one.
                level.setBlock(p, c == 0 ? Blocks.AIR.defaultBlockState() : c == 1 ? persistent : level.getBlockState(p), 3);
            }
            player.setShiftKeyDown(c == 2);
            Host.set(Config.MINING.ENABLE_TREE_CHOPPING, c != 4);
            breakAt(player, O);
            assertEquals(5, logs(level), "case " + c);
        }
    }

    @Test
    void aTrunkThatRunsSidewaysIsChopped() {
        ServerPlayer player = Host.serverPlayer("iron_axe");
        ServerLevel level = player.level();
        // The trunk lies along x from 0 to 2, and only one leaf is placed, beyond its far end.
        for (int x = 0; x < 3; x++) {
            level.setBlock(new BlockPos(x, 0, 0), LOG, 3);
        }
        // Only the last log has leaves in reach.
        level.setBlock(new BlockPos(4, 1, 0), Blocks.OAK_LEAVES.defaultBlockState(), 3);
        breakAt(player, O);
        assertTrue(level.isEmptyBlock(new BlockPos(2, 0, 0)));
    }

    @Test
    void breakSpeedOnTreeLogsWithAnAxe() {
        Host.set(Config.MINING.TREE_BREAK_SPEED, 0.25);
        ServerPlayer player = Host.serverPlayer("iron_axe");
        tree(player.level(), 0, 5);
        BlockPos lone = new BlockPos(5, 0, 0);
        player.level().setBlock(lone, LOG, 3);
        // A log of a real tree, hit with an axe, gets the configured speed: 6 × 0.25 = 1.5. A log
        // with no leaves keeps 6, as does a sneaking player or a pickaxe.
        assertEquals(1.5f, speed(player, O));
        assertEquals(6f, speed(player, lone));
        player.setShiftKeyDown(true);
        assertEquals(6f, speed(player, O));
        player.setShiftKeyDown(false);
        player.setItemInHand(InteractionHand.MAIN_HAND, Host.stack("iron_pickaxe", 1));
        assertEquals(6f, speed(player, O));
    }

    private static float speed(ServerPlayer player, BlockPos pos) {
        // The cache is cleared so the checks on O and on the lone log are made afresh for each
        // query.
        TreeValidator.invalidateCache();
        return NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player, player.level().getBlockState(pos), 6f, pos)).getNewSpeed();
    }

    @Test
    void breakingAnOreTakesItsVein() {
        ServerPlayer player = Host.serverPlayer("iron_pickaxe");
        ServerLevel level = player.level();
        // Each ore touches the one before, counting diagonals: (1,0,0) to (2,1,1) differs by one
        // on each axis. The last one is two blocks from (3,2,2).
        BlockPos[] vein = {O, new BlockPos(1, 0, 0), new BlockPos(2, 1, 1), new BlockPos(3, 2, 2), new BlockPos(5, 2, 2)};
        for (BlockPos p : vein) {
            level.setBlock(p, Blocks.IRON_ORE.defaultBlockState(), 3);
        }
        level.setBlock(new BlockPos(0, 1, 0), Blocks.COAL_ORE.defaultBlockState(), 3);

        breakAt(player, O);

        // The clicked ore is vanilla's to break; the one at x = 5 touches none.
        assertEquals(List.of(false, true, true, true, false), List.of(vein).stream().map(level::isEmptyBlock).toList());
        assertTrue(level.getBlockState(new BlockPos(0, 1, 0)).is(Blocks.COAL_ORE));
        // Three ores went, so the pickaxe drops three raw iron and takes three points of damage.
        assertEquals(3, Host.dropped(level, "raw_iron"));
        assertEquals(3, player.getMainHandItem().getDamageValue());
    }

    @Test
    void aSilkTouchPickaxeTakesTheVeinAsOreBlocks() {
        ServerPlayer player = Host.serverPlayer("iron_pickaxe");
        player.getMainHandItem().enchant(player.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.SILK_TOUCH), 1);
        // Silk touch takes all four other ores, which drop as ore blocks instead of raw iron.
        assertEquals(4, row(player, Blocks.IRON_ORE));
        assertEquals(4, Host.dropped(player.level(), "iron_ore"));
        assertEquals(0, Host.dropped(player.level(), "raw_iron"));
    }

    @Test
    void aVeinStopsWhenThePickaxeBreaks() {
        ServerPlayer player = Host.serverPlayer("iron_pickaxe");
        // An iron pickaxe lasts 250 uses, so at 248 it has two left. It takes two ores and then
        // breaks.
        player.getMainHandItem().setDamageValue(248);
        assertEquals(2, row(player, Blocks.IRON_ORE));
        assertTrue(player.getMainHandItem().isEmpty());
    }

    @Test
    void aVeinStopsAtMaxOreBlocks() {
        Host.set(Config.MINING.MAX_ORE_BLOCKS, 4);
        ServerPlayer player = Host.serverPlayer("iron_pickaxe");
        ServerLevel level = player.level();
        // This fills a 3×3 grid with nine coal ores. The limit of 4 counts only the extra blocks,
        // so four drop besides the clicked one.
        for (BlockPos p : BlockPos.betweenClosed(O, new BlockPos(2, 0, 2))) {
            level.setBlock(p, Blocks.COAL_ORE.defaultBlockState(), 3);
        }
        breakAt(player, O);
        assertEquals(4, Host.dropped(level, "coal"));
        assertEquals(4, player.getMainHandItem().getDamageValue());
    }

    @Test
    void aPickaxeBelowTheOresTierTakesNoVein() {
        for (String pickaxe : new String[] {"wooden_pickaxe", "iron_pickaxe"}) {
            ServerPlayer player = Host.serverPlayer(pickaxe);
            ServerLevel level = player.level();
            for (int y = 0; y < 3; y++) {
                level.setBlock(new BlockPos(0, y, 0), Blocks.DIAMOND_ORE.defaultBlockState(), 3);
            }
            breakAt(player, O);
            // Diamond ore needs iron or better: the wooden pickaxe takes none of the two ores
            // above O, while the iron one takes both.
            int taken = pickaxe.equals("iron_pickaxe") ? 2 : 0;
            assertEquals(taken, Host.dropped(level, "diamond"), pickaxe);
            assertEquals(taken == 2, level.isEmptyBlock(new BlockPos(0, 2, 0)), pickaxe);
        }
    }

    /** Breaks the first of a row of five; returns how many of the other four went. */
    private static int row(ServerPlayer player, Block ore) {
        for (int x = 0; x < 5; x++) {
            player.level().setBlock(new BlockPos(x, 0, 0), ore.defaultBlockState(), 3);
        }
        breakAt(player, O);
        int broken = 0;
        for (int x = 1; x < 5; x++) {
            // Counts only x = 1..4, since vanilla, not the vein, breaks the ore at x = 0.
            broken += player.level().isEmptyBlock(new BlockPos(x, 0, 0)) ? 1 : 0;
        }
        return broken;
    }

    @Test
    void veinsOfExtraOresLimitsAndRefusals() {
        // Test data: simplexium:extra_ores holds glass, which needs no tool.
        assertEquals(4, row(Host.serverPlayer(null), Blocks.GLASS));
        ServerPlayer creative = Host.serverPlayer("iron_pickaxe");
        creative.setGameMode(GameType.CREATIVE);
        // A creative player takes the vein with no drops and no tool damage.
        assertEquals(4, row(creative, Blocks.IRON_ORE));
        assertEquals(0, Host.dropped(creative.level(), "raw_iron"));
        assertEquals(0, creative.getMainHandItem().getDamageValue());

        // An axe, a sneaking player and ore mining switched off each take nothing; a limit of 2
        // takes two of the four.
        assertEquals(0, row(Host.serverPlayer("iron_axe"), Blocks.IRON_ORE));
        ServerPlayer sneaking = Host.serverPlayer("iron_pickaxe");
        sneaking.setShiftKeyDown(true);
        assertEquals(0, row(sneaking, Blocks.IRON_ORE));
        Host.set(Config.MINING.MAX_ORE_BLOCKS, 2);
        assertEquals(2, row(Host.serverPlayer("iron_pickaxe"), Blocks.IRON_ORE));
        Host.set(Config.MINING.ENABLE_ORE_MINER, false);
        assertEquals(0, row(Host.serverPlayer("iron_pickaxe"), Blocks.IRON_ORE));
    }
}
