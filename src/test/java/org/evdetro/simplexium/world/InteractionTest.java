/*
 * Each test posts one NeoForge event on the global bus, the way the game would, and then checks
 * what the handlers did. It first builds a player and level with Host and places blocks around the
 * origin. It then reads block states, recorded sounds and game events, or the event's own canceled
 * or canGrief result. The server starts once for the whole class. Config is reset after every
 * test, so a Host.set in one test never carries into the next.
 */
package org.evdetro.simplexium.world;

import static net.minecraft.world.level.block.state.properties.DoorHingeSide.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.gameevent.GameEvent;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityMobGriefingEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Host;
import org.junit.jupiter.api.*;

/**
 * Smart doors (a click also toggles the partners of a door, trapdoor or gate) and protections
 * against trampling, enderman griefing and stripping logs.
 */
class InteractionTest {
    /**
     * Every click lands on O; the other four are its horizontal neighbours, with north as -z and
     * east as +x.
     */
    private static final BlockPos O = BlockPos.ZERO;
    private static final BlockPos E = new BlockPos(1, 0, 0);
    private static final BlockPos W = new BlockPos(-1, 0, 0);
    private static final BlockPos N = new BlockPos(0, 0, -1);
    private static final BlockPos S = new BlockPos(0, 0, 1);

    @BeforeAll
    static void load() {
        Host.startServer();
    }

    @AfterEach
    void reset() {
        Host.resetConfig();
    }

    /**
     * All doors face north, so only the hinge side decides which neighbour counts as a partner.
     */
    private static BlockState door(Block block, DoorHingeSide hinge, boolean open) {
        return block.defaultBlockState().setValue(DoorBlock.FACING, Direction.NORTH)
                .setValue(DoorBlock.HINGE, hinge).setValue(DoorBlock.OPEN, open);
    }

    private static void click(ServerPlayer player) {
        // Only the event is posted, with no vanilla use of the block, so the clicked block itself
        // never changes; only the handlers' side effects on its neighbours do.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, O, Direction.NORTH));
    }

    private static List<Boolean> open(Level level, BlockPos... pos) {
        // The OPEN property is picked by block class, so one call can mix doors, trapdoors and
        // gates; the booleans come back in the order of the positions.
        return List.of(pos).stream().map(level::getBlockState).map(s -> s.getValue(s.getBlock() instanceof DoorBlock
                ? DoorBlock.OPEN : s.getBlock() instanceof TrapDoorBlock ? TrapDoorBlock.OPEN : FenceGateBlock.OPEN)).toList();
    }

    @Test
    void clickingADoorOpensItsPartner() {
        ServerPlayer player = Host.serverPlayer(null);
        ServerLevel level = player.level();
        level.setBlock(O, door(Blocks.OAK_DOOR, LEFT, false), 3);
        level.setBlock(E, door(Blocks.OAK_DOOR, RIGHT, false), 3);
        // On the hinge side: not the partner.
        level.setBlock(W, door(Blocks.OAK_DOOR, RIGHT, false), 3);

        click(player);

        // O stays closed because only the event ran. E has its hinge on the far side and opens. W
        // has its hinge facing O and stays shut.
        assertEquals(List.of(false, true, false), open(level, O, E, W));
        assertEquals(SoundEvents.WOODEN_DOOR_OPEN, level.getPlayedSounds().getFirst().sound());
        // The open at E is reported as a BLOCK_OPEN by the player, so game-event listeners see it
        // like a normal open.
        assertEquals(new Level.EmittedGameEvent(GameEvent.BLOCK_OPEN, player, E), level.getGameEvents().getFirst());
    }

    @Test
    void trapdoorsAndGatesToggleTheirNeighbours() {
        ServerPlayer player = Host.serverPlayer(null);
        ServerLevel level = player.level();
        BlockState trapdoor = Blocks.OAK_TRAPDOOR.defaultBlockState();
        BlockPos diagonal = new BlockPos(1, 0, 1);
        for (BlockPos p : List.of(O, N, E, diagonal)) {
            level.setBlock(p, trapdoor, 3);
        }
        level.setBlock(S, Blocks.IRON_TRAPDOOR.defaultBlockState(), 3);
        level.setBlock(W, trapdoor.setValue(TrapDoorBlock.OPEN, true), 3);
        click(player);
        // N and E open. S is iron and is left alone. W was already open and stays open, and the
        // diagonal is not a neighbour, so only two blocks change and two game events are expected.
        assertEquals(List.of(false, true, true, false, true, false), open(level, O, N, E, S, W, diagonal));
        assertEquals(2, level.getGameEvents().size());

        // A new player comes with a new level, so the trapdoors above don't interfere with the
        // gates.
        player = Host.serverPlayer(null);
        ServerLevel gates = player.level();
        for (BlockPos p : List.of(O, E, W, N)) {
            gates.setBlock(p, Blocks.OAK_FENCE_GATE.defaultBlockState().setValue(FenceGateBlock.FACING, Direction.NORTH), 3);
        }
        click(player);
        // The gates face north, so those beside O along x (E and W) open and the one in front (N)
        // stays closed.
        assertEquals(List.of(false, true, true, false), open(gates, O, E, W, N));
    }

    @Test
    void partnersStayUntouched() {
        Block oak = Blocks.OAK_DOOR;
        BlockState left = door(oak, LEFT, false);
        // The cases are: iron doors, iron trapdoors, the same hinge on both doors, a partner
        // already open, a partner facing the other way, a sneaking player, and smart doors
        // switched off.
        BlockState[][] pairs = {
            {door(Blocks.IRON_DOOR, LEFT, false), door(Blocks.IRON_DOOR, RIGHT, false)},
            {Blocks.IRON_TRAPDOOR.defaultBlockState(), Blocks.IRON_TRAPDOOR.defaultBlockState()},
            {left, left},
            {left, door(oak, RIGHT, true)},
            {left, door(oak, RIGHT, false).setValue(DoorBlock.FACING, Direction.SOUTH)},
            {left, door(oak, RIGHT, false)}, // sneaking, then option off
            {left, door(oak, RIGHT, false)},
        };
        for (int c = 0; c < pairs.length; c++) {
            ServerPlayer player = Host.serverPlayer(null);
            ServerLevel level = player.level();
            level.setBlock(O, pairs[c][0], 3);
            level.setBlock(E, pairs[c][1], 3);
            // Only case 5 sneaks, and only case 6 turns the option off, so every other case fails
            // on the blocks alone.
            player.setShiftKeyDown(c == 5);
            Host.set(Config.INTERACTION.ENABLE_SMART_DOORS, c != 6);
            click(player);
            // The partner's full state, not just OPEN, must come back unchanged, and no game event
            // may be emitted.
            assertEquals(pairs[c][1], level.getBlockState(E), "case " + c);
            assertEquals(List.of(), level.getGameEvents());
        }
    }

    @Test
    void antiTrampleCancelsTrampling() {
        ServerPlayer player = Host.serverPlayer();
        // Trampling goes through until anti-trample is switched on; after that the event comes
        // back canceled.
        assertFalse(trample(player));
        Host.set(Config.INTERACTION.ENABLE_ANTI_TRAMPLE, true);
        assertTrue(trample(player));
    }

    private static boolean trample(ServerPlayer player) {
        return NeoForge.EVENT_BUS.post(new BlockEvent.FarmlandTrampleEvent(
                player.level(), O, Blocks.FARMLAND.defaultBlockState(), 2, player)).isCanceled();
    }

    @Test
    void endermenStopGriefing() {
        ServerLevel level = new ServerLevel(1);
        Entity enderman = new EnderMan(level);
        // By default an enderman may grief; with the option on, it may not, while any other
        // monster still may.
        assertTrue(grief(level, enderman));
        Host.set(Config.INTERACTION.ENABLE_ENDERMAN_ANTI_GRIEF, true);
        assertFalse(grief(level, enderman));
        assertTrue(grief(level, new Monster(level) {}));
    }

    private static boolean grief(ServerLevel level, Entity entity) {
        return NeoForge.EVENT_BUS.post(new EntityMobGriefingEvent(level, entity)).canGrief();
    }

    @Test
    void antiStripRefusesStrippingLogsUnlessSneaking() {
        BlockState log = Blocks.OAK_LOG.defaultBlockState();
        // Anti-strip is on by default: a plain strip of a log with an axe is canceled.
        assertTrue(strip(log, false, false));
        // A sneaking player, a simulated strip and a non-log block are each let through.
        assertEquals(List.of(false, false, false),
                List.of(strip(log, true, false), strip(log, false, true), strip(Blocks.STONE.defaultBlockState(), false, false)));
        Host.set(Config.INTERACTION.ENABLE_ANTI_STRIP, false);
        assertFalse(strip(log, false, false));
    }

    /** Whether the game's strip of the block by an axe is canceled. */
    private static boolean strip(BlockState state, boolean sneaking, boolean simulate) {
        // Each call takes a new player with an iron axe, so the sneaking flag of one call never
        // reaches the next.
        ServerPlayer player = Host.serverPlayer("iron_axe");
        player.setShiftKeyDown(sneaking);
        return NeoForge.EVENT_BUS.post(new BlockEvent.BlockToolModificationEvent(
                player.level(), O, state, player, ItemAbilities.AXE_STRIP, simulate)).isCanceled();
    }
}
