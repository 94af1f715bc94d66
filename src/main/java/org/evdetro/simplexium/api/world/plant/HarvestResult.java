package org.evdetro.simplexium.api.world.plant;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Result of a crop harvest attempt.
 *
 * @param success true if the harvest was performed
 * @param drops   items spawned into the world (empty if nothing was popped)
 */
public record HarvestResult(boolean success, List<ItemStack> drops) {

    public static HarvestResult failure() {
        // A failure always carries an immutable empty list.
        return new HarvestResult(false, List.of());
    }

    public static HarvestResult success(List<ItemStack> drops) {
        // List.copyOf takes an immutable snapshot, so later edits to the caller's list do not show
        // here.
        return new HarvestResult(true, List.copyOf(drops));
    }
}
