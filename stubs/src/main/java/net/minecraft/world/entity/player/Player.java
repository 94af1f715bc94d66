// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.stats.Stat;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/**
 * A player: inventory, food, game mode, stats, a forced pose, and the open menu (its own
 * inventory menu when no container is open).
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final StatsCounter stats = new StatsCounter();
    private GameType gameMode = GameType.SURVIVAL;
    private Pose forcedPose;
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;

    protected Player(Level level, UUID uuid) {
        super(level, uuid);
    }

    /**
     * Fixed at 1.62 whatever the pose, unlike the game, where crouching, swimming, gliding or
     * sleeping lowers the eye.
     */
    @Override
    public float getEyeHeight() {
        return 1.62f;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public StatsCounter getStats() {
        return stats;
    }

    public void awardStat(Stat<?> stat) {
        stats.increment(stat, 1);
    }

    public GameType gameMode() {
        return gameMode;
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public boolean hasInfiniteMaterials() {
        return isCreative();
    }

    public boolean hasContainerOpen() {
        return containerMenu != inventoryMenu;
    }

    public Pose getForcedPose() {
        return forcedPose;
    }

    public void setForcedPose(Pose pose) {
        forcedPose = pose;
    }

    public void startFallFlying() {
        setFallFlying(true);
    }

    public void stopFallFlying() {
        setFallFlying(false);
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND, stack);
    }
}
