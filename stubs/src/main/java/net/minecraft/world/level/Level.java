// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * A world: block states by position (absent means air) between min and max Y, entities, day
 * time and a seeded random. Sounds, game events and level events are kept in lists a run can read.
 */
public abstract class Level implements LevelAccessor {
    /** The level event of a block broken with its particles and sound; its data is unused here. */
    public static final int BLOCK_DESTRUCTION = 2001;

    private final boolean isClientSide;
    private final RandomSource random;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private final List<EmittedGameEvent> gameEvents = new ArrayList<>();
    private final List<LevelEvent> levelEvents = new ArrayList<>();
    private long dayTime;

    protected Level(boolean isClientSide, long seed) {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.BUILT_IN;
    }

    public int getMinY() {
        return -64;
    }

    public int getMaxY() {
        return 319;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean isLoaded(BlockPos pos) {
        return pos.getY() >= getMinY() && pos.getY() <= getMaxY();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }

    /** Stores the state; flags (neighbour updates, client sync) have nothing to act on here. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (!isLoaded(pos)) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos.immutable(), state);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Breaks the block with its particles and sound, dropping what it drops to a bare hand. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        levelEvent(entity, BLOCK_DESTRUCTION, pos, 0);
        if (dropBlock) {
            Block.dropResources(state, this, pos, null, entity, ItemStack.EMPTY);
        }
        return removeBlock(pos, false);
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getAllEntities() {
        return entities;
    }

    public abstract List<? extends Player> players();

    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    public void gameEvent(Entity source, GameEvent event, BlockPos pos) {
        gameEvents.add(new EmittedGameEvent(event, source, pos));
    }

    public void levelEvent(Entity source, int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(type, pos, data));
    }

    public List<PlayedSound> getPlayedSounds() {
        return playedSounds;
    }

    public List<EmittedGameEvent> getGameEvents() {
        return gameEvents;
    }

    public List<LevelEvent> getLevelEvents() {
        return levelEvents;
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    public record EmittedGameEvent(GameEvent event, Entity source, BlockPos pos) {
    }

    public record LevelEvent(int type, BlockPos pos, int data) {
    }
}
