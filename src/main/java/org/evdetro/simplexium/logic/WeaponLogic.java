package org.evdetro.simplexium.logic;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.api.compatibility.StackEnchantments;
import org.evdetro.simplexium.api.entity.player.PlayerStates;
import org.evdetro.simplexium.api.entity.player.inventory.Slots;
import org.evdetro.simplexium.api.entity.player.inventory.swap.HotbarSwapper;
import org.evdetro.simplexium.api.entity.player.inventory.swap.SwapResult;

/**
 * Handles the logic for Auto-Weapon.
 * <p>
 * Automatically swaps the player's hotbar item to the best weapon when attacking an entity.
 */
public class WeaponLogic {

    /**
     * Attempts to swap the current item with a weapon if necessary.
     * <p>
     * This method calculates the damage potential of items in the hotbar
     * and equips the strongest one when the player hits a target.
     * <p>
     * <b>Note:</b> The delay for swapping back is multiplied by the configured swap-back weapon multiplier.
     *
     * @param level  the level
     * @param player the player attempting the attack
     * @param target the entity being attacked
     */
    public static void trySwapWeapon(Level level, Player player, Entity target) {
        if (!Config.AUTOMATION.enableAutoWeapon) return;
        if (!PlayerStates.isSurvival(player)) return;

        // The cast truncates the result. For example, a delay of 10 with multiplier 0.25 gives
        // 2.5, which becomes 2.
        int delay = (int) (Config.AUTOMATION.swapBackDelay * Config.AUTOMATION.swapBackWeaponMultiplier);

        HotbarSwapper swapper = new HotbarSwapper(player, Slots.getOriginalSlot());

        // Any non-empty hotbar stack is a candidate, ranked by calculateDamage.
        SwapResult result = swapper.trySwap(
                stack -> calculateDamage(player, level, stack),
                stack -> !stack.isEmpty(),
                delay, 1.0,
                Config.AUTOMATION.enableSwapBack
        );

        // Kept so a later swap back returns to the slot held before the first swap.
        Slots.setOriginalSlot(result.originalSlot());

        if (result.currentSlot() != -1) {
            Slots.setCurrentSlot(result.currentSlot());
        }
    }

    /**
     * Sums only main-hand ADD_VALUE attack-damage modifiers. Multiplying modifiers and the
     * player's base damage are left out, so stacks are ranked by their additive bonus alone.
     */
    private static double calculateDamage(Player player, Level level, ItemStack stack) {
        double damage = 0.0D;

        ItemAttributeModifiers modifiers = stack.getAttributeModifiers();

        for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
            if (entry.slot().test(EquipmentSlot.MAINHAND) && entry.attribute().is(Attributes.ATTACK_DAMAGE)) {
                if (entry.modifier().operation() == AttributeModifier.Operation.ADD_VALUE) {
                    damage += entry.modifier().amount();
                }
            }
        }

        StackEnchantments enchantments = new StackEnchantments(stack, level);
        int sharpnessLevel = enchantments.getLevel(Enchantments.SHARPNESS);

        if (sharpnessLevel > 0) {
            // Sharpness adds 0.5 per level plus 0.5. For example, Sharpness V adds 3.0.
            damage += (0.5D * sharpnessLevel) + 0.5D;
        }

        return damage;
    }
}
