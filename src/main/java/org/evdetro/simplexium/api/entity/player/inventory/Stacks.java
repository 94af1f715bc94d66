/*
 * Item stack helpers for tool and food checks: durability tests against a reserve read from the
 * automation config by default, and tool damage applied only to survival-mode players.
 */
package org.evdetro.simplexium.api.entity.player.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.api.entity.player.PlayerStates;

public class Stacks {

    public static boolean isCorrectTool(ItemStack stack, BlockState block) {
        return stack.isCorrectToolForDrops(block);
    }

    public static FoodProperties getFood(ItemStack food) {
        return food.get(DataComponents.FOOD);
    }

    public static void damage(ItemStack tool, ServerPlayer player, int amount) {
        // Creative and spectator players take no durability loss; adventure players do.
        if (PlayerStates.isSurvival(player)) {
            tool.hurtAndBreak(amount, player, EquipmentSlot.MAINHAND);
        }
    }

    public static boolean canUseTool(ItemStack tool) {
        return canUseTool(tool, Config.AUTOMATION.minToolDurability);
    }

    /**
     * Remaining durability is max minus damage; with max 250, damage 240 and reserve 10 it passes,
     * at damage 241 it fails.
     */
    public static boolean canUseTool(ItemStack tool, int reserve) {
        return !tool.isEmpty() &&
            tool.isDamageableItem() &&
            (tool.getMaxDamage() - tool.getDamageValue()) >= reserve;
    }

    public static boolean canRefill(ItemStack stack) {
        return canRefill(stack, Config.AUTOMATION.minToolDurability);
    }

    public static boolean canRefill(ItemStack stack, int minDurability) {
        if (stack.isEmpty()) return false;

        // Any non-empty stack that cannot take damage qualifies; damageable ones must keep
        // minDurability left.
        return !stack.isDamageableItem() || canUseTool(stack, minDurability);
    }
}
