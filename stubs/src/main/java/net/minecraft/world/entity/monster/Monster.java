// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A hostile mob; it holds nothing.
 */
public abstract class Monster extends LivingEntity {
    protected Monster(Level level) {
        super(level, UUID.randomUUID());
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return ItemStack.EMPTY;
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
    }
}
