/*
 * Handles two things for log blocks: felling a whole tree when a log is broken, and speeding up
 * the breaking of that log. Both paths require tree chopping to be enabled, a player who is not
 * sneaking, a log-tagged block, an AxeItem in the main hand, and TreeValidator.isTree to be true
 * for the position. Felling scans the tree with TreeScanner, passes the logs and leaves to
 * TreeBreaker, and then clears the validator cache. The isChopping flag stops re-entry while the
 * tree is being broken.
 */
package org.evdetro.simplexium.logic.tree;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.api.compatibility.Sides;
import org.evdetro.simplexium.api.types.tree.TreeResult;
import org.evdetro.simplexium.api.world.tree.TreeScanner;

/**
 * Логика взаимодействия и перехвата блоков бревна.
 *
 * <p>Координирует поиск дерева и его разрушение.</p>
 */
public class TreeLogic {

    /** защита от рекурсии. */
    private static boolean isChopping = false;

    /**
     * Обрабатывает событие уничтожения блока.
     */
    public static void onBlockBroken(Level level, BlockPos pos, BlockState state, Player player) {
        // Защита от рекурсии
        if (isChopping) return;

        // Проверка включения
        if (!Config.MINING.enableTreeChopping) {
            return;
        }

        // Проверка клиента
        if (Sides.isClient(level)) {
            return;
        }

        // Проверка приседания
        if (player.isShiftKeyDown()) {
            return;
        }

        // Проверка блока
        if (!TreeValidator.isLog(state)) {
            return;
        }

        // Проверка инструмента
        ItemStack tool = player.getMainHandItem();
        // Only AxeItem and its subclasses qualify. Any other tool breaks a single log normally.
        if (!(tool.getItem() instanceof AxeItem)) {
            return;
        }

        // Тест дерева
        if (TreeValidator.isTree(level, pos)) {
            try {
                isChopping = true;

                // The scan runs only after isTree has confirmed natural leaves near the trunk.
                TreeResult result = TreeScanner.scan(level, pos, state);

                // Разрушение дерева
                TreeBreaker.breakTree(level, player, result.logs(), result.leaves());

                // Cached isTree results stay valid for up to one second after being written.
                // Clearing them keeps stale true answers for positions that were just felled from
                // being reused.
                TreeValidator.invalidateCache();
            } finally {
                // Reset in finally, so an exception during breaking cannot leave chopping blocked
                // for good.
                isChopping = false;
            }
        }
    }

    /**
     * Возвращает множитель скорости ломки
     * для валидных блоков бревна при взаимодействии.
     */
    public static float getBreakSpeedMultiplier(Level level, BlockPos pos, BlockState state, Player player) {
        if (!Config.MINING.enableTreeChopping) {
            return 1.0f;
        }

        // Проверка приседания
        if (player.isShiftKeyDown()) {
            return 1.0f;
        }

        if (TreeValidator.isLog(state) && player.getMainHandItem().getItem() instanceof AxeItem) {
            if (TreeValidator.isTree(level, pos)) {
                // The config multiplier applies only to logs that pass the same axe and tree
                // checks used for felling.
                return Config.MINING.treeSpeedMultiplier;
            }
        }
        // A value of 1 leaves the vanilla break speed unchanged.
        return 1f;
    }
}
