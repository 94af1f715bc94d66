// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A stack lying in the world, with the delay before it can be picked up and who threw it.
 */
public class ItemEntity extends Entity {
    private final ItemStack item;
    private int pickupDelay;
    private Entity thrower;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level, UUID.randomUUID());
        setPos(x, y, z);
        this.item = item;
        setDeltaMovement(getRandom().nextFloat() * 0.2 - 0.1, 0.2, getRandom().nextFloat() * 0.2 - 0.1);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setPickUpDelay(int ticks) {
        pickupDelay = ticks;
    }

    public int getPickUpDelay() {
        return pickupDelay;
    }

    public void setThrower(Entity thrower) {
        this.thrower = thrower;
    }

    public Entity getOwner() {
        return thrower;
    }
}
