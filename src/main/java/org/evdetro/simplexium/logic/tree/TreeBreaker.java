package org.evdetro.simplexium.logic.tree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.api.entity.player.PlayerStates;
import org.evdetro.simplexium.api.entity.player.inventory.Stacks;
import org.evdetro.simplexium.api.world.block.Break;
import org.evdetro.simplexium.types.LeafDestructionMode;

/**
 * Логика разрушения блоков леса.
 *
 * <p>Обеспечивает ручное удаление блоков дерева.
 * Для каждого бревна производит удаление с учетом дропа
 * и прочности топора и опционально удаляет листву.</p>
 */
public class TreeBreaker {

    /**
     * Разрушает все блоки дерева.
     */
    public static void breakTree(Level level, Player player, List<BlockPos> logs, List<BlockPos> leaves) {
        // Tool damage needs a ServerPlayer. Any other Player breaks nothing.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        ItemStack tool = player.getMainHandItem();
        // Survival mode controls both loot drops and whether an empty tool stops the chopping.
        boolean dropLoot = PlayerStates.isSurvival(player);

        // Списки для отчета о работе
        List<BlockPos> brokenLogs = new ArrayList<>();
        List<BlockPos> remainingLogs = new ArrayList<>();

        // Перебор блоков.
        for (BlockPos pos : logs) {
            // Инструмент сломался в режиме выживания — бревно остается
            if (tool.isEmpty() && dropLoot) {
                // Once the tool breaks in survival, every later log is kept. Outside survival,
                // chopping goes on with an empty hand.
                remainingLogs.add(pos);
                continue;
            }

            // Разрушение блока
            boolean success = Break.at(
                    level,
                    pos,
                    player,
                    tool,
                    false,
                    dropLoot,
                    TreeValidator::isLog
            );

            // Failed breaks count as remaining logs, and those protect nearby leaves below.
            if (success) {
                brokenLogs.add(pos);

                // Эмуляция использования Топора
                Stacks.damage(tool, serverPlayer, 1);
            } else {
                remainingLogs.add(pos);
            }
        }

        // Расчет разрушения
        // 0.75 >= 75% выполнение
        double brokenPercent = (double) brokenLogs.size() / logs.size();

        // Удаление листьев только если срублено достаточно бревен
        if (!(brokenPercent >= 0.75) || leaves.isEmpty()) {
            // Example: 8 of 10 logs gives 0.8 and continues, while 7 of 10 gives 0.7 and stops.
            // With no logs, 0/0 is NaN and the negated test returns.
            return;
        }

        // 1. Определение итогового списка листвы на удаление (Final Leaves To Destroy)
        List<BlockPos> finalLeavesToDestroy;

        // Определение возможных оставшихся веток
        if (!remainingLogs.isEmpty()) {
            // Leaves within one block of a remaining log, diagonals included, are kept so standing
            // parts of the tree keep their foliage.
            Set<BlockPos> remainingSet = new HashSet<>(remainingLogs);
            finalLeavesToDestroy = new ArrayList<>();

            for (BlockPos leafPos : leaves) {
                boolean isTouchingWood = false;

                // Проверка соседей в кубе 3x3x3
                for (BlockPos checkPos : BlockPos.betweenClosed(leafPos.offset(-1, -1, -1), leafPos.offset(1, 1, 1))) {
                    if (remainingSet.contains(checkPos)) {
                        isTouchingWood = true;
                        break;
                    }
                }

                if (!isTouchingWood) {
                    finalLeavesToDestroy.add(leafPos);
                }
            }
        } else {
            // This is the caller's list itself. Fast decay shuffles it in place.
            finalLeavesToDestroy = leaves;
        }

        if (finalLeavesToDestroy.isEmpty()) {
            return;
        }

        // 2. Обработка исполнения удаления листвы по конфигурации
        if (Config.MINING.leafDestructionMode == LeafDestructionMode.INSTANT) {
            // МОМЕНТАЛЬНЫЙ режим
            for (BlockPos pos : finalLeavesToDestroy) {
                // Instant mode uses the live tool and the player. Fast decay gets a copy of the
                // tool and breaks with no player. Any other mode destroys no leaves.
                Break.at(
                        level,
                        pos,
                        player,
                        tool,
                        Config.MINING.enableSilentLeaves,
                        dropLoot
                );
            }
        } else if (Config.MINING.leafDestructionMode == LeafDestructionMode.FAST_DECAY) {
            // ПОСТЕПЕННЫЙ режим
            LeafDecayManager.schedule(level, finalLeavesToDestroy, tool, dropLoot);
        }
    }
}
