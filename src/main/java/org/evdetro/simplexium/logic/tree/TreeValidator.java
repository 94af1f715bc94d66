package org.evdetro.simplexium.logic.tree;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.util.BlockScanner;

/**
 * Валидатор блоков и структур дерева.
 *
 * <p>Выполняет следующие задачи:
 * <ul>
 * <li>Функции определения начальных параметров для сканера (например, тип древесины)</li>
 * <li>Предварительная проверка на правильность блока перед взаимодействием</li>
 * <li>Тест по поиску "валидного" дерева</li>
 * </ul>
 * </p>
 */
public class TreeValidator {

    /**
     * Keyed by level and position. Entries expire one second after being written and are cleared
     * whenever a tree is chopped.
     */
    private static final Cache<Map.Entry<Level, BlockPos>, Boolean> CACHE = CacheBuilder.newBuilder()
            .expireAfterWrite(1, TimeUnit.SECONDS)
            .build();

    /**
     * Рассчитывает базовый тип древесины на основе начального блока.
     *
     * <p>Вырезает из имени блока суффиксы (такие как {@code _log}, {@code _wood}
     * {@code _hyphae}), чтобы определить тип (например, {@code birch}, {@code dark_oak}), частички которого ищем.</p>
     */
    public static String getWoodType(Block block) {
        // Every occurrence of each piece is removed, not just a suffix. Examples:
        // stripped_dark_oak_log becomes dark_oak, and crimson_stem becomes crimson.
        String name = BuiltInRegistries.BLOCK.getKey(block).getPath();

        // Вырезаем служебные суффиксы, исследуем только имя.
        // Это дает универсальность для модов и нестандартных блоков.
        return name.replace("_log", "")
                .replace("_wood", "")
                .replace("stripped_", "")
                .replace("_stem", "") // для Fungi
                .replace("_hyphae", ""); // для Fungi
    }

    /** Таргетированная проверка на тип ищущей древесины. */
    public static boolean isMatchingType(BlockState state, String woodType) {
        String name = BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath();
        // A substring match, so oak also matches dark_oak_log.
        return name.contains(woodType);
    }

    /** Валидация на блок бревна и связанных для идентификации дерева. */
    public static boolean isLog(BlockState state) {
        return state.is(BlockTags.LOGS);
    }

    /** Валидация на листва. */
    public static boolean isLeaves(BlockState state) {
        return state.is(BlockTags.LEAVES);
    }

    /** Проверка, является ли блок естественной листвой (не персистентной). */
    public static boolean isNaturalLeaves(BlockState state) {
        if (!isLeaves(state)) {
            return false;
        }
        // Leaves without a PERSISTENT property count as natural.
        if (state.hasProperty(LeavesBlock.PERSISTENT)) {
            return !state.getValue(LeavesBlock.PERSISTENT);
        }
        return true;
    }

    /**
     * Проверяет, является ли бревно частью естественного дерева (результат кэшируется).
     */
    public static boolean isTree(Level level, BlockPos startPos) {
        // A start position that is not a log returns false and is not cached.
        if (!isLog(level.getBlockState(startPos))) {
            return false;
        }

        // A null value means the position is absent or expired.
        Map.Entry<Level, BlockPos> key = Map.entry(level, startPos);
        Boolean cached = CACHE.getIfPresent(key);
        if (cached != null) {
            return cached;
        }

        boolean result = computeIsTree(level, startPos);
        CACHE.put(key, result);
        return result;
    }

    private static boolean computeIsTree(Level level, BlockPos startPos) {
        // Поиск веток
        BlockPos currentPos = startPos;
        Set<BlockPos> visited = new HashSet<>();

        // The walk climbs at most maxTreeHeight steps and succeeds at the first log with natural
        // leaves nearby. It moves up first, then sideways on the same level. Visited positions
        // stop it from looping.
        for (int i = 0; i < Config.MINING.maxTreeHeight; i++) {
            visited.add(currentPos);

            // Проверка на блоки листвы вокруг этого блока.
            if (hasNaturalLeavesAround(level, currentPos)) return true;

            // Сначала пытаемся найти бревна строго вверх.
            BlockPos nextLogPos = findNextLogStrictlyUpwards(level, currentPos, visited);
            if (nextLogPos != null) {
                currentPos = nextLogPos;
                continue;
            }

            // Если строго вверх нет, ищем вбок на том же уровне.
            nextLogPos = findNextLogSideways(level, currentPos, visited);
            if (nextLogPos == null) {
                // No unvisited log above or beside means this is not a tree.
                break; // Тупик.
            }
            currentPos = nextLogPos;
        }
        return false;
    }

    public static void invalidateCache() {
        CACHE.invalidateAll();
    }

    /** Сканирует бревна строго вверх. */
    private static BlockPos findNextLogStrictlyUpwards(Level level, BlockPos pos, Set<BlockPos> visited) {
        // Limited to the single layer directly above pos.
        return new BlockScanner(level, pos)
                .range(1, 1, 1)
                .height(pos.getY() + 1, pos.getY() + 1)
                .findFirst(TreeValidator::isLog)
                .filter((p) -> !visited.contains(p))
                .orElse(null);
    }

    /** Сканирует бревна вбок по горизонтали. */
    private static BlockPos findNextLogSideways(Level level, BlockPos pos, Set<BlockPos> visited) {
        // Limited to the same level as pos.
        return new BlockScanner(level, pos)
                .range(1, 0, 1)
                .height(pos.getY(), pos.getY())
                .findFirst((p, state) -> isLog(state) && !visited.contains(p))
                .orElse(null);
    }

    /** Сканирует наличие листвы вокруг блока бревна. */
    private static boolean hasNaturalLeavesAround(Level level, BlockPos pos) {
        // The vertical range runs from one below to two above the log.
        return new BlockScanner(level, pos)
                .range(2, 2, 2)
                .height(pos.getY() - 1, pos.getY() + 2)
                .anyMatch(TreeValidator::isNaturalLeaves);
    }
}
