// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * An entity with health, hands, forward input, sleep, gliding and a swing.
 */
public abstract class LivingEntity extends Entity {
    private float health = getMaxHealth();
    private boolean fallFlying;
    private BlockPos sleepingPos;
    public float zza;
    public boolean swinging;
    public InteractionHand swingingArm;

    protected LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
    }

    public float getMaxHealth() {
        return 20.0f;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0, getMaxHealth());
    }

    public void heal(float amount) {
        if (health > 0) {
            setHealth(health + amount);
        }
    }

    public abstract ItemStack getItemInHand(InteractionHand hand);

    public abstract void setItemInHand(InteractionHand hand, ItemStack stack);

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    /** Whether used items wear out and are used up; a creative player's don't. */
    public boolean hasInfiniteMaterials() {
        return false;
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
        swinging = true;
        swingingArm = hand;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    protected void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    public boolean onClimbable() {
        return !isSpectator() && level().getBlockState(blockPosition()).is(BlockTags.CLIMBABLE);
    }

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    public void startSleeping(BlockPos bedPos) {
        sleepingPos = bedPos;
    }

    public void stopSleeping() {
        sleepingPos = null;
    }
}
