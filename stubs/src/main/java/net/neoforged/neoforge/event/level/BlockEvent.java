// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.ItemAbility;

/**
 * Holds the level, position and state of a block event; cancellable subclasses add the breaking
 * player, the trampling entity and its fall distance, or the tool change.
 */
public abstract class BlockEvent extends Event {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    protected BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    /** A player is about to break a block; posted before the block is removed. */
    public static class BreakEvent extends BlockEvent implements ICancellableEvent {
        private final Player player;

        public BreakEvent(LevelAccessor level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }

    /** An entity is about to trample farmland. */
    public static class FarmlandTrampleEvent extends BlockEvent implements ICancellableEvent {
        private final Entity entity;
        private final double fallDistance;

        public FarmlandTrampleEvent(LevelAccessor level, BlockPos pos, BlockState state, double fallDistance, Entity entity) {
            super(level, pos, state);
            this.entity = entity;
            this.fallDistance = fallDistance;
        }

        public Entity getEntity() {
            return entity;
        }

        public double getFallDistance() {
            return fallDistance;
        }
    }

    /** A tool is about to change a block (strip, flatten...); simulated when only asked. */
    public static class BlockToolModificationEvent extends BlockEvent implements ICancellableEvent {
        private final Player player;
        private final ItemAbility itemAbility;
        private final boolean simulate;

        /**
         * Unlike NeoForge's event, which lets handlers set a final state for the block, this stub
         * keeps only these arguments.
         */
        public BlockToolModificationEvent(LevelAccessor level, BlockPos pos, BlockState state, Player player,
                                          ItemAbility itemAbility, boolean simulate) {
            super(level, pos, state);
            this.player = player;
            this.itemAbility = itemAbility;
            this.simulate = simulate;
        }

        public Player getPlayer() {
            return player;
        }

        public ItemAbility getItemAbility() {
            return itemAbility;
        }

        public boolean isSimulated() {
            return simulate;
        }
    }
}
