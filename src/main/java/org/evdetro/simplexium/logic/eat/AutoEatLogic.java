package org.evdetro.simplexium.logic.eat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.SimplexiumTags;
import org.evdetro.simplexium.api.compatibility.Sides;
import org.evdetro.simplexium.api.container.ContainerRegistry;
import org.evdetro.simplexium.api.entity.player.PlayerStates;
import org.evdetro.simplexium.api.entity.player.inventory.Slots;
import org.evdetro.simplexium.api.entity.player.inventory.Stacks;

/**
 * Логика автоматического потребления пищи.
 *
 * <p>Использует кастомный алгоритм эвристики для выбора еды.</p>
 */
public class AutoEatLogic {

    // Кулдаун между приемами пищи (35 тиков = ~1.75 сек)
    private static final int COOLDOWN_TICKS = 35;
    /**
     * Remaining cooldown ticks per player. A missing entry counts as zero. Entries leave the map
     * only through clearPlayerCache.
     */
    private static final Map<UUID, Integer> playerCooldowns = new HashMap<>();

    /**
     * Полная очистка состояния для игрока.
     */
    public static void clearPlayerCache(UUID uuid) {
        playerCooldowns.remove(uuid);
    }

    /**
     * Основной метод проверки в тике.
     */
    public static void onPlayerTick(Player player) {
        if (!Config.INTERACTION.enableAutoEat) {
            return;
        }

        // Food data and the inventory are changed only on the server side, so client ticks stop
        // here.
        if (Sides.isClient(player.level())) {
            return;
        }

        if (!PlayerStates.isSurvival(player)) {
            return;
        }

        if (ContainerRegistry.isOpen(player)) {
            return;
        }

        UUID uuid = player.getUUID();

        // Управление кулдауном
        int currentCooldown = playerCooldowns.getOrDefault(uuid, 0);

        // Each tick lowers a positive cooldown by one and skips the check. After eating sets 35,
        // the next check runs 36 ticks later.
        if (currentCooldown > 0) {
            playerCooldowns.put(uuid, currentCooldown - 1);
            return;
        }

        FoodData foodData = player.getFoodData();
        int currentFood = foodData.getFoodLevel();
        float health = player.getHealth();
        boolean isInjured = health < player.getMaxHealth();

        // Условия для срабатывания:
        // 1. Включен режим лечения, ранены и голод не полный
        boolean needsHealing = Config.INTERACTION.enableAutoEatForHealing && isInjured && currentFood < 20;
        // 2. Уровень еды ниже порога
        boolean isHungry = currentFood <= Config.INTERACTION.autoEatFoodThreshold;

        // Eating starts if either condition holds. Healing needs food below 20, the full food
        // level.
        if (!isHungry && !needsHealing) {
            return;
        }

        FoodSelection target = findBestFood(player, currentFood, isInjured, needsHealing);

        if (target != null) {
            // Nutrition and saturation are applied straight from the food properties. The only
            // consumption is the shrink below.
            foodData.eat(target.props());

            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PLAYER_BURP, SoundSource.PLAYERS, 0.5F, 1.0F);

            // The stack is the inventory slot's own stack, so shrinking it removes one item from
            // that slot.
            target.stack().shrink(1);
            player.gameEvent(GameEvent.EAT);

            playerCooldowns.put(uuid, COOLDOWN_TICKS);
        } else {
            // Пища не найдена, кулдаун побольше.
            playerCooldowns.put(uuid, 40);
        }
    }

    /**
     * Ищет наиболее подходящую еду в инвентаре.
     */
    private static FoodSelection findBestFood(Player player, int currentFood, boolean isInjured, boolean healingMode) {
        FoodSelection bestTarget = null;
        // Starting at -1 lets any food with a score of zero or more beat it.
        double bestScore = -1.0;

        // Example: food level 14 gives 6 missing. When not injured, food with nutrition up to 8 is
        // still allowed.
        int missingFood = 20 - currentFood;

        // Проверка инвентаря
        int mainHandSlot = Slots.getSelected(player);

        // Проверка Offhand
        bestTarget = evaluateStack(player.getOffhandItem(), isInjured, missingFood, bestScore, healingMode);

        // The offhand is scored first. Inventory items must score strictly higher, so on a tie the
        // offhand or the lowest slot index wins.
        if (bestTarget != null) bestScore = calculateScore(bestTarget.props(), isInjured);

        // Проверка основного инвентаря и хотбара (исключая активный слот)
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
            if (i == mainHandSlot) continue;

            ItemStack stack = player.getInventory().getItem(i);
            FoodSelection candidate = evaluateStack(stack, isInjured, missingFood, bestScore, healingMode);

            if (candidate != null) {
                bestTarget = candidate;
                bestScore = calculateScore(bestTarget.props(), isInjured);
            }
        }

        return bestTarget;
    }

    /** Вспомогательный метод для оценки конкретного стака. */
    private static FoodSelection evaluateStack(ItemStack stack, boolean isInjured, int missingFood, double bestScore, boolean healingMode) {
        // Empty stacks, blacklisted items and non-food items give no candidate.
        if (stack.isEmpty()) return null;
        if (isForbiddenFood(stack)) return null;

        FoodProperties props = Stacks.getFood(stack);
        if (props == null) return null;

        // The score is nutrition alone, or nutrition plus saturation when injured. Example:
        // nutrition 6 and saturation 7.2 score 6 or 13.2.
        double score = calculateScore(props, isInjured);

        // Фильтр переедания (работает только если не в режиме лечения и не ранен)
        if (!isInjured && !healingMode && props.nutrition() > missingFood + 2) {
            // Overeating filter. It applies only when not injured; healingMode is only true when
            // injured.
            return null;
        }

        // A strict comparison, so equal scores never replace the current best.
        if (score > bestScore) {
            return new FoodSelection(stack, props, score);
        }

        return null;
    }

    /** Вспомогательный метод расчета эвристики еды. */
    private static double calculateScore(FoodProperties props, boolean isPanic) {
        // Оценка пищи: в паническом режиме учитывается ещё и насыщение.
        return isPanic ? props.nutrition() + props.saturation() : props.nutrition();
    }

    /** Проверка блэклиста через тэг. */
    private static boolean isForbiddenFood(ItemStack stack) {
        return stack.is(SimplexiumTags.Items.AUTO_EAT_BLACKLIST);
    }
}
