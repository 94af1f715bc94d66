/*
 * Refills a survival player's hand on the server when a stack held there runs out, whether it was
 * used up or broke. Each tick, onPlayerTick compares a per-player cached copy of each hand with
 * what is held now. When a non-empty copy meets an empty hand, checkAndRefill filters by refill
 * mode, stackability or damageability, and a blacklist tag. tryRefill then moves the first
 * matching stack from the main inventory, or else pulls one out of a container item's contents.
 * clearPlayerCache drops a player's entry, so their next tick starts from empty cached hands.
 */
package org.evdetro.simplexium.logic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.SimplexiumTags;
import org.evdetro.simplexium.api.compatibility.Sides;
import org.evdetro.simplexium.api.container.ContainerRegistry;
import org.evdetro.simplexium.api.entity.player.PlayerStates;
import org.evdetro.simplexium.api.entity.player.inventory.Slots;
import org.evdetro.simplexium.api.entity.player.inventory.Stacks;
import org.evdetro.simplexium.types.RefillMode;

/**
 * Handles the logic for Auto-Refill.
 * <p>
 * Automatically replaces consumed or broken stacks in the hand with items from the inventory or containers.
 */
public class RefillLogic {

    /**
     * Keyed by player UUID and only touched by the static methods here; an entry persists until
     * clearPlayerCache removes it.
     */
    private static final Map<UUID, HandCache> playerCache = new HashMap<>();

    private static class HandCache {
        ItemStack mainHand = ItemStack.EMPTY;
        ItemStack offHand = ItemStack.EMPTY;
        /**
         * Starts at -1 so the first tick always counts as a slot change, which keeps a fresh cache
         * from triggering a main-hand refill.
         */
        int lastSlot = -1;
    }

    /**
     * Clears the player's refill cache.
     *
     * @param playerUUID the player's unique identifier
     */
    public static void clearPlayerCache(UUID playerUUID) {
        playerCache.remove(playerUUID);
    }

    /**
     * Handles the player tick logic for refilling.
     * <p>
     * Checks if a hand has just emptied and attempts to restock it.
     *
     * @param player the player
     */
    public static void onPlayerTick(Player player) {
        if (!Config.AUTOMATION.enableAutoRefill) return;
        if (Sides.isClient(player.level())) return; // Server logic
        if (!PlayerStates.isSurvival(player)) return;

        UUID playerId = player.getUUID();
        if (ContainerRegistry.isOpen(player)) return;

        HandCache cache = playerCache.computeIfAbsent(playerId, k -> new HandCache());

        int currentSlot = Slots.getSelected(player);

        // Tracks the selected hotbar index so that scrolling to another slot is not mistaken for
        // the held stack running out.
        boolean slotChanged = (currentSlot != cache.lastSlot);
        cache.lastSlot = currentSlot;

        ItemStack currentMain = player.getItemInHand(InteractionHand.MAIN_HAND);
        ItemStack currentOff = player.getItemInHand(InteractionHand.OFF_HAND);

        // On a slot change the main hand is not compared, because an empty newly selected slot
        // would otherwise look like a consumed stack; the cache is still updated below, so the
        // next tick compares against the new slot.
        if (!slotChanged) {
            checkAndRefill(player, InteractionHand.MAIN_HAND, cache.mainHand, currentMain);
        }

        checkAndRefill(player, InteractionHand.OFF_HAND, cache.offHand, currentOff);

        // Stores a copy because the live stack shrinks in place; caching the same object would
        // make the cache reach count 0 with it and hide the transition.
        if (!ItemStack.matches(cache.mainHand, currentMain)) cache.mainHand = currentMain.copy();
        if (!ItemStack.matches(cache.offHand, currentOff)) cache.offHand = currentOff.copy();
    }

    private static void checkAndRefill(Player player, InteractionHand hand, ItemStack lastStack, ItemStack currentStack) {
        // Acts only on the change from non-empty to empty, so a hand that stays empty never
        // triggers a search again.
        if (lastStack != null && !lastStack.isEmpty() && currentStack.isEmpty()) {
            boolean isBlock = lastStack.getItem() instanceof BlockItem;
            if (Config.AUTOMATION.refillMode == RefillMode.BLOCKS && !isBlock) return;
            if (Config.AUTOMATION.refillMode == RefillMode.ITEMS && isBlock) return;

            // An unstackable, undamageable item is never refilled.
            boolean isValid = lastStack.isStackable() || lastStack.isDamageableItem();

            if (isValid && !lastStack.is(SimplexiumTags.Items.AUTO_REFILL_BLACKLIST)) {
                tryRefill(player, hand, lastStack);
            }
        }
    }

    private static void tryRefill(Player player, InteractionHand hand, ItemStack prototype) {
        Inventory inventory = player.getInventory();

        // Search in regular Inventory
        int slot = findSlotWithItem(inventory, prototype);

        if (slot != -1) {
            ItemStack foundStack = inventory.getItem(slot);

            // The found stack object itself goes into the hand, and the slot is then cleared so
            // the same stack does not sit in two places.
            player.setItemInHand(hand, foundStack);
            inventory.setItem(slot, ItemStack.EMPTY);

            player.playSound(SoundEvents.ITEM_PICKUP, 0.4f, 1.0f);
            return;
        }

        // Search inside container items in the inventory
        refillFromContainers(player, hand, inventory, prototype);
    }

    /**
     * Rejects empty stacks and any stack that Stacks.canRefill refuses before comparing items.
     */
    private static boolean isStackValid(ItemStack stack, ItemStack prototype) {
        if (stack.isEmpty() || !Stacks.canRefill(stack)) {
            return false;
        }

        return isMatchingItem(stack, prototype);
    }

    /**
     * Searches for the first matching ItemStack in the regular player inventory.
     *
     * @return the index of the found stack, or -1 if not found
     */
    private static int findSlotWithItem(Inventory inventory, ItemStack prototype) {
        // Scans the main inventory slots in index order and returns the first match; the hand that
        // just emptied is itself empty, so it never matches.
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            ItemStack stack = inventory.getItem(i);
            if (isStackValid(stack, prototype)) {
                return i;
            }
        }

        // The -1 sentinel makes tryRefill fall back to searching container items.
        return -1;
    }

    private static void refillFromContainers(Player player, InteractionHand hand, Inventory inventory, ItemStack prototype) {
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            ItemStack boxStack = inventory.getItem(i);
            if (boxStack.isEmpty() || !boxStack.has(DataComponents.CONTAINER)) continue;

            ItemContainerContents contents = boxStack.get(DataComponents.CONTAINER);
            if (contents == null) continue;

            List<ItemStack> mutableContents = new ArrayList<>();
            // Copies each stored stack into a mutable list because the component is replaced as a
            // whole at the set call below rather than edited in place.
            contents.stream().forEach(s -> mutableContents.add(s.copy()));

            boolean found = false;
            ItemStack replacementStack = ItemStack.EMPTY;

            for (int j = 0; j < mutableContents.size(); j++) {
                ItemStack insideStack = mutableContents.get(j);
                if (isStackValid(insideStack, prototype)) {
                    replacementStack = insideStack.copy();
                    // Takes the whole inner stack and leaves an empty slot in its place; only the
                    // first matching slot of the first matching container is used.
                    mutableContents.set(j, ItemStack.EMPTY);
                    found = true;
                    break;
                }
            }

            if (found) {
                boxStack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(mutableContents));
                player.setItemInHand(hand, replacementStack);
                player.playSound(SoundEvents.ARMOR_EQUIP_LEATHER.value(), 0.3f, 1.0f);
                return;
            }
        }
    }

    /**
     * Without smart comparison, any stack of the same item matches. With it, data components must
     * also match, except damage on damageable items, where both copies are set to 0 so a worn tool
     * can replace a fresh one carrying the same enchantments.
     */
    private static boolean isMatchingItem(ItemStack candidate, ItemStack prototype) {
        if (!candidate.is(prototype.getItem())) return false;

        if (Config.AUTOMATION.smartRefillComparison) {
            if (prototype.isDamageableItem()) {
                ItemStack c1 = candidate.copy();
                ItemStack c2 = prototype.copy();
                c1.set(DataComponents.DAMAGE, 0);
                c2.set(DataComponents.DAMAGE, 0);
                return ItemStack.isSameItemSameComponents(c1, c2);
            }
            return ItemStack.isSameItemSameComponents(candidate, prototype);
        }

        return true;
    }
}
