/*
 * Picks the best-scoring hotbar slot for one player, selects it locally, sends the server a
 * carried-item packet and reports where to swap back. trySwap gets the slot from findBestSlot,
 * then arms the client swap-back timer only when swap-back is enabled. The original slot passed in
 * comes from an earlier swap, so chained swaps keep the first slot.
 */
package org.evdetro.simplexium.api.entity.player.inventory.swap;

import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.evdetro.simplexium.api.compatibility.network.Packets;
import org.evdetro.simplexium.api.entity.player.inventory.Slots;
import org.evdetro.simplexium.event.ClientEvents;

public final class HotbarSwapper {
    private final Player player;
    private final int originalSlot;

    public HotbarSwapper(Player player, int originalSlot) {
        this.player = player;
        this.originalSlot = originalSlot;
    }

    public SwapResult trySwap(
        ToDoubleFunction<ItemStack> scoreCalculator,
        Predicate<ItemStack> filter,
        int delay,
        double currentSlotBonus,
        boolean enableSwapBack
    ) {
        int start = Slots.getSelected(player);
        int best = findBestSlot(scoreCalculator, filter, start, currentSlotBonus);

        int resultOriginalSlot = originalSlot;
        int resultCurrentToolSlot = -1;

        if (best != start) {
            // Records the starting slot only when none is held yet, so a chain of swaps returns to
            // where it began.
            if (enableSwapBack && resultOriginalSlot == -1) {
                resultOriginalSlot = start;
            }
            Slots.setSelected(player, best);
            resultCurrentToolSlot = best;

            Packets.sendToServer(new ServerboundSetCarriedItemPacket(best));

            // With swap-back off there is no original slot to return to, so no timer is armed.
            if (enableSwapBack) ClientEvents.startSwapBackTimer(delay);
        } else if (enableSwapBack && resultOriginalSlot != -1) {
            // Already on the best slot but a return is pending, so the timer is restarted to delay
            // the swap back.
            resultCurrentToolSlot = best;
            ClientEvents.startSwapBackTimer(delay);
        }

        return new SwapResult(resultOriginalSlot, resultCurrentToolSlot);
    }

    private int findBestSlot(ToDoubleFunction<ItemStack> scoreCalculator,
                           Predicate<ItemStack> filter, int start, double bonus) {
        int best = start;
        double maxScore = -1.0;

        for (int i = 0; i < 9; ++i) {
            ItemStack stack = player.getInventory().getItem(i);
            if (!filter.test(stack)) continue;

            double score = scoreCalculator.applyAsDouble(stack);
            // Scores of zero or less skip a slot even with the bonus, strict > keeps the lowest
            // index on ties, and if nothing qualifies start is returned.
            if (score <= 0) continue;

            // With bonus 0.5, a current slot scoring 2.0 becomes 2.5 and beats another slot at
            // 2.4.
            if (i == start) score += bonus;

            if (score > maxScore) {
                maxScore = score;
                best = i;
            }
        }
        return best;
    }
}
