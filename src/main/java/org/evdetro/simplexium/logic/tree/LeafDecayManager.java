package org.evdetro.simplexium.logic.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Simplexium;
import org.evdetro.simplexium.api.compatibility.Sides;
import org.evdetro.simplexium.api.world.block.Break;

/**
 * Система отложенного разрушения листвы.
 *
 * <p>Распределяет отложенное разрушение листвы по серверным тикам.</p>
 *
 * <p>Подписан на событие {@link LevelTickEvent.Post}.</p>
 */
@EventBusSubscriber(modid = Simplexium.MODID)
public class LeafDecayManager {

    // Хранилище активных задач.
    private static final Map<Level, List<DecayTask>> taskMap = new WeakHashMap<>();

    /**
     * Добавляет команду на разрушение листвы.
     */
    public static void schedule(Level level, List<BlockPos> leaves, ItemStack tool, boolean dropLoot) {
        // An empty list creates no task.
        if (leaves.isEmpty()) return;

        // Перемешиваем, чтобы листва опадала вразнобой, а не по порядку.
        Collections.shuffle(leaves);

        // The WeakHashMap keys on Level, so tasks of a level that is no longer referenced are
        // dropped with it. Note that the shuffle above reorders the caller's list in place.
        taskMap.computeIfAbsent(level, k -> new ArrayList<>())
               .add(new DecayTask(leaves, tool, dropLoot));
    }

    /**
     * Подписка на цикл сервера.
     */
    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        Level level = event.getLevel();

        // Only server levels process decay.
        if (Sides.isClient(level)) {
            return;
        }

        List<DecayTask> tasks = taskMap.get(level);
        if (tasks == null || tasks.isEmpty()) {
            return;
        }

        // Итератор для безопасного удаления
        Iterator<DecayTask> iterator = tasks.iterator();
        // All tasks of a level advance on the same tick. Finished tasks are removed through the
        // iterator while looping.
        while (iterator.hasNext()) {
            DecayTask task = iterator.next();

            // tick() возвращает true, если задача завершена
            boolean finished = task.tick(level);
            if (finished) {
                iterator.remove();
            }
        }
    }

    /** Data-класс единичной задачи. */
    private static class DecayTask {
        private final List<BlockPos> pendingBlocks;
        private final int blocksPerTick;
        private final ItemStack tool;
        private final boolean dropLoot;

        public DecayTask(List<BlockPos> blocks, ItemStack tool, boolean dropLoot) {
            // The list is copied so later changes to the caller's list do not affect this task.
            // The tool is copied so later damage to the held item does not change the leaf drops.
            this.pendingBlocks = new ArrayList<>(blocks);
            this.tool = tool.copy();
            this.dropLoot = dropLoot;

            // Конвертируем % из конфига в кол-во блоков за тик.
            // Чем больше крона, тем больше блоков за тик.
            int percent = Config.MINING.leafDecayPercentage;
            // Example: 120 leaves at 5% gives ceil(6.0) = 6 per tick, finishing in 20 ticks. 10
            // leaves at 5% gives ceil(0.5) = 1.
            int calculated = (int) Math.ceil(blocks.size() * (percent / 100.0));

            // At least one per tick, so the task always finishes even at 0%.
            this.blocksPerTick = Math.max(1, calculated);
        }

        /** @return {@code true}, если все блоки уничтожены. */
        public boolean tick(Level level) {
            for (int count = 0; count < blocksPerTick && !pendingBlocks.isEmpty(); count++) {
                // Taking from the end of the shuffled copy keeps the removal order random.
                BlockPos pos = pendingBlocks.removeLast();

                // Лут падает, как и в моментальном режиме, только в режиме выживания.
                Break.at(level, pos, null, tool, Config.MINING.enableSilentLeaves, dropLoot);
            }
            return pendingBlocks.isEmpty();
        }
    }
}
