package org.evdetro.simplexium.logic.eat;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

/**
 * Data Holder: Инкапсулирует выбранную к поеданию еду и её характеристики.
 *
 * <p>Method Object pattern: позволяет передать несколько значений
 * из метода {@code findBestFood}.</p>
 *
 * <p>Используется внутри {@link AutoEatLogic} для передачи
 * метаданных о найденной пище между этапами поиска и потребления.</p>
 */
public record FoodSelection(ItemStack stack, FoodProperties props, double score) {

    /** Уровень сытости. */
    public int nutrition() {
        // stack is the live inventory stack picked during the search. Shrinking it consumes the
        // item that was found.
        return props.nutrition();
    }

    /** Уровень насыщения. */
    public float saturation() {
        return props.saturation();
    }
}
