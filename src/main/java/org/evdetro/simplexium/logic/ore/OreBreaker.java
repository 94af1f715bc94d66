/*
 * Breaks ore positions that the caller has already collected, on the server only, and charges one
 * point of main-hand durability for each block that Break.at reports as broken. The loop stops
 * early once the held stack becomes empty.
 */
package org.evdetro.simplexium.logic.ore;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.evdetro.simplexium.api.entity.player.PlayerStates;
import org.evdetro.simplexium.api.entity.player.inventory.Stacks;
import org.evdetro.simplexium.api.world.block.Break;

/**
 * Логика разрушения жилы руды.
 */
public class OreBreaker {

    /**
     * Разрушает жилу руды, используя предварительно найденный список блоков.
     */
    public static void breakVein(Level level, Player player, List<BlockPos> ores) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        ItemStack tool = player.getMainHandItem();
        boolean isSurvival = PlayerStates.isSurvival(player);
        // Captured before the loop so that a tool that wears out mid-vein can be told apart from a
        // hand that was empty from the start.
        boolean hadTool = !tool.isEmpty();

        // Перебор блоков.
        for (BlockPos pos : ores) {
            // Пустая рука вне режима выживания или сломанный инструмент — прекращаем
            if (tool.isEmpty() && (hadTool || !isSurvival)) {
                // Example: a survival player with an empty hand keeps mining, because hadTool is
                // false and isSurvival is true. A creative player with an empty hand stops before
                // the first block.
                break;
            }

            // The state -> true filter puts no limit on the block type, so the caller's list alone
            // decides what is broken.
            if (Break.at(level, pos, player, tool, false, isSurvival, state -> true)) {
                Stacks.damage(tool, serverPlayer, 1);
            }
        }
    }
}
