/*
 * Extends a player's use of a door, trapdoor or fence gate to matching neighbouring blocks, if
 * smart doors are enabled and the player is not sneaking. tryToggleDoors picks a handler by block
 * type. Each handler reads the clicked block's open state, sets newState to its inverse, and
 * changes only neighbours of the same block whose open state equals the clicked one. The clicked
 * block itself is not changed here. Each change emits a block open or close game event, and doors
 * and trapdoors also play their block set's sound; gates play none.
 */
package org.evdetro.simplexium.logic;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.gameevent.GameEvent;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.mixin.TrapDoorBlockAccessor;

/**
 * Shared logic for door mechanics.
 */
public class DoorLogic {

    /**
     * Entry point for double-doors logic.
     * Checks configuration, block type, and handles double-door synchronization.
     */
    public static void tryToggleDoors(Level level, BlockPos pos, BlockState state, Player player) {
        if (!Config.INTERACTION.enableSmartDoors) return;
        // Sneaking skips all neighbour syncing.
        if (player.isShiftKeyDown()) return;

        if (state.getBlock() instanceof DoorBlock door) {
            // Doors whose block set type cannot be opened by hand are left alone.
            if (!door.type().canOpenByHand()) return;
            handleDoubleDoor(level, pos, state, player, door);
        } else if (state.getBlock() instanceof TrapDoorBlock trapdoor) {
            // The trapdoor's block set type is read through the accessor interface cast.
            BlockSetType type = ((TrapDoorBlockAccessor) trapdoor).getBlockSetType();

            if (!type.canOpenByHand()) return;

            handleDoubleTrapdoor(level, pos, state, player, trapdoor);
        } else if (state.getBlock() instanceof FenceGateBlock) {
            // Fence gates get no hand-opening check.
            handleDoubleGate(level, pos, state, player);
        }
    }

    /**
     * Opens/closes the adjacent door half.
     */
    private static void handleDoubleDoor(Level level, BlockPos pos, BlockState state, Player player, DoorBlock door) {
        Direction facing = state.getValue(DoorBlock.FACING);
        DoorHingeSide hinge = state.getValue(DoorBlock.HINGE);
        boolean isOpen = state.getValue(DoorBlock.OPEN);
        boolean newState = !isOpen;

        // The partner sits on the side away from the hinge. For example, a door facing NORTH with
        // a LEFT hinge looks EAST (clockwise); with a RIGHT hinge it looks WEST.
        Direction sideDir = (hinge == DoorHingeSide.LEFT) ? facing.getClockWise() : facing.getCounterClockWise();
        BlockPos neighborPos = pos.relative(sideDir);
        BlockState neighborState = level.getBlockState(neighborPos);

        // Matches only a mirrored partner: same block, same facing, opposite hinge, and same open
        // state. This stops an out-of-sync neighbour from being flipped.
        if (neighborState.is(state.getBlock())
                && neighborState.getValue(DoorBlock.FACING) == facing
                && neighborState.getValue(DoorBlock.HINGE) != hinge
                && neighborState.getValue(DoorBlock.OPEN) == isOpen) {

            // Flag 10 is UPDATE_CLIENTS (2) plus UPDATE_IMMEDIATE (8); neighbour-update flag 1 is
            // not set.
            level.setBlock(neighborPos, neighborState.setValue(DoorBlock.OPEN, newState), 10);
            playDoorSound(level, neighborPos, newState, door.type());
            level.gameEvent(player, newState ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, neighborPos);
        }
    }

    /**
     * Opens/closes trapdoors on all horizontal sides.
     */
    private static void handleDoubleTrapdoor(Level level, BlockPos pos, BlockState state, Player player, TrapDoorBlock block) {
        // Trapdoors are matched on block and open state only. Facing and half are not compared, so
        // up to four neighbours may flip.
        boolean isOpen = state.getValue(TrapDoorBlock.OPEN);
        boolean newState = !isOpen;
        BlockSetType type = ((TrapDoorBlockAccessor) block).getBlockSetType();

        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos nPos = pos.relative(dir);
            BlockState nState = level.getBlockState(nPos);

            if (nState.is(state.getBlock()) && nState.getValue(TrapDoorBlock.OPEN) == isOpen) {
                level.setBlock(nPos, nState.setValue(TrapDoorBlock.OPEN, newState), 10);
                // A null player makes the sound play for everyone nearby. Pitch is random in [0.9,
                // 1.0).
                level.playSound(null, nPos, newState ? type.trapdoorOpen() : type.trapdoorClose(), SoundSource.BLOCKS, 1.0F, level.getRandom().nextFloat() * 0.1F + 0.9F);
                level.gameEvent(player, newState ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, nPos);
            }
        }
    }

    /**
     * Gates search only left and right of their facing, never in front or behind.
     */
    private static void handleDoubleGate(Level level, BlockPos pos, BlockState state, Player player) {
        boolean isOpen = state.getValue(FenceGateBlock.OPEN);
        boolean newState = !isOpen;
        Direction facing = state.getValue(FenceGateBlock.FACING);

        // Search left and right side
        Direction searchDir = facing.getClockWise();
        // Two passes: clockwise first, then its opposite. For example, facing NORTH checks EAST,
        // then WEST.
        for (int i = 0; i < 2; i++) {
            BlockPos nPos = pos.relative(searchDir);
            BlockState nState = level.getBlockState(nPos);

            if (nState.is(state.getBlock()) && nState.getValue(FenceGateBlock.OPEN) == isOpen) {
                level.setBlock(nPos, nState.setValue(FenceGateBlock.OPEN, newState), 10);
                level.gameEvent(player, newState ? GameEvent.BLOCK_OPEN : GameEvent.BLOCK_CLOSE, nPos);
            }
            searchDir = searchDir.getOpposite();
        }
    }

    private static void playDoorSound(Level level, BlockPos pos, boolean open, BlockSetType type) {
        // Same volume and pitch range as the trapdoor sound.
        level.playSound(null, pos, open ? type.doorOpen() : type.doorClose(), SoundSource.BLOCKS, 1.0F, level.getRandom().nextFloat() * 0.1F + 0.9F);
    }
}
