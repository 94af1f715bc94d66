// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * A player's 36 slots (0..8 the hotbar), 4 armour slots and the offhand (slot 40).
 */
public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;

    private final Player player;
    private final ItemStack[] slots = new ItemStack[41];
    private int selected;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        slots[slot] = stack;
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        if (slot < 0 || slot > 8) {
            throw new IllegalArgumentException("Invalid selected slot " + slot);
        }
        selected = slot;
    }

    public ItemStack getSelectedItem() {
        return slots[selected];
    }

    /** Takes one item, or the whole stack, out of the selected slot. */
    public ItemStack removeFromSelected(boolean all) {
        ItemStack stack = getSelectedItem();
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        int taken = all ? stack.getCount() : 1;
        ItemStack removed = stack.copy();
        removed.setCount(taken);
        stack.shrink(taken);
        if (stack.isEmpty()) {
            slots[selected] = ItemStack.EMPTY;
        }
        return removed;
    }

    /** Adds the stack onto matching stacks, then into the first empty slots. */
    public void placeItemBackInInventory(ItemStack stack) {
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            ItemStack slot = slots[i];
            if (ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            if (slots[i].isEmpty()) {
                slots[i] = stack.copy();
                stack.setCount(0);
            }
        }
    }
}
