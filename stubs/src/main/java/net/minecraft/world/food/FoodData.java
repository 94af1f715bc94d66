// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.food;

/**
 * A player's food level (0..20) and saturation (never above the food level).
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0f;

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    /** Adds a food's nutrition and saturation; saturation never exceeds the food level. */
    public void eat(FoodProperties food) {
        foodLevel = Math.clamp(foodLevel + food.nutrition(), 0, 20);
        saturationLevel = Math.clamp(saturationLevel + food.saturation(), 0, foodLevel);
    }
}
