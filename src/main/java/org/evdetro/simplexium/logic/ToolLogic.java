package org.evdetro.simplexium.logic;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.SimplexiumTags;
import org.evdetro.simplexium.api.compatibility.Sides;
import org.evdetro.simplexium.api.compatibility.StackEnchantments;
import org.evdetro.simplexium.api.entity.player.PlayerStates;
import org.evdetro.simplexium.api.entity.player.inventory.Slots;
import org.evdetro.simplexium.api.entity.player.inventory.Stacks;
import org.evdetro.simplexium.api.entity.player.inventory.swap.HotbarSwapper;
import org.evdetro.simplexium.api.entity.player.inventory.swap.SwapResult;
import org.evdetro.simplexium.types.ToolType;
import org.evdetro.simplexium.util.tool.ToolRegistry;

/**
 * Handles the logic for Auto-Tool.
 * <p>
 * Automatically swaps the player's hotbar item to the best tool available for the target block.
 */
public class ToolLogic {

    /**
     * Attempts to swap the current item with a better tool if necessary.
     * <p>
     * Only acts while the attack key is held, so the player holds the most effective tool.
     *
     * @param level  the client level
     * @param pos    the position of the target block
     * @param state  the state of the target block
     * @param player the local player attempting the swap
     */
    public static void trySwapTool(Level level, BlockPos pos, BlockState state, Player player) {
        // Client-only, because the attack key state below is read from the local client.
        if (!Sides.isClient(level)) return;
        if (!PlayerStates.isSurvival(player)) return;
        if (player.isShiftKeyDown()) return;
        // Blocks with negative destroy speed cannot be broken, so no tool is chosen for them.
        if (!Config.AUTOMATION.enableAutoTool || state.getDestroySpeed(level, pos) < 0) return;
        if (!Minecraft.getInstance().options.keyAttack.isDown()) {
            return;
        }

        // Built from the stored original slot, so repeated swaps still return to the slot held
        // before the first swap.
        HotbarSwapper swapper = new HotbarSwapper(player, Slots.getOriginalSlot());

        SwapResult result = swapper.trySwap(
                stack -> calculateScore(level, state, stack),
                Stacks::canUseTool,
                Config.AUTOMATION.swapBackDelay, 0.5,
                Config.AUTOMATION.enableSwapBack
        );

        // Stored so a later swap back knows where to return. A currentSlot of -1 means no swap
        // took place.
        Slots.setOriginalSlot(result.originalSlot());

        if (result.currentSlot() != -1) {
            Slots.setCurrentSlot(result.currentSlot());
        }
    }

    private static double calculateScore(Level level, BlockState state, ItemStack stack) {
        StackEnchantments enchantments = new StackEnchantments(stack, level);
        int efficiencyLevel = enchantments.getLevel(Enchantments.EFFICIENCY);
        int silkLevel = enchantments.getLevel(Enchantments.SILK_TOUCH);
        int fortuneLevel = enchantments.getLevel(Enchantments.FORTUNE);
        float speed = stack.getDestroySpeed(state);

        // A speed of 1.0 or less scores 0, so items that do not speed up mining rank lowest.
        double score = (speed > 1.0f) ? speed : 0;

        if (score > 0 && efficiencyLevel > 0) {
            // Efficiency adds level squared plus one. For example, speed 8 with Efficiency III
            // scores 8 + 9 + 1 = 18.
            score += (efficiencyLevel * efficiencyLevel) + 1;
        }

        boolean needsSilk = state.is(SimplexiumTags.Blocks.NEEDS_SILK_TOUCH);
        boolean needsFortune = state.is(SimplexiumTags.Blocks.NEEDS_FORTUNE);

        // The silk-touch bonus outweighs any speed score. On blocks that don't need silk touch,
        // halving the score favours a non-silk tool.
        if (needsSilk && silkLevel > 0) {
            score += 200.0;
        } else if (!needsSilk && silkLevel > 0 && score > 0) {
            score /= 2.0;
        }

        if (needsFortune && fortuneLevel > 0) {
            score += fortuneLevel * 50.0;
        }

        // A hoe on plants gets this bonus even when its mining speed scored 0.
        if (state.is(SimplexiumTags.Blocks.PLANTS) && ToolRegistry.getType(stack.getItem()) == ToolType.HOE) {
            score += 500.0;
        }

        // Adds the remaining-durability fraction, 0 to 1, as a tie-breaker. For example, 150 of
        // 250 left adds 0.6.
        if (score > 0 && stack.isDamageableItem()) {
            score += (double) (stack.getMaxDamage() - stack.getDamageValue()) / stack.getMaxDamage();
        }

        return score;
    }
}
