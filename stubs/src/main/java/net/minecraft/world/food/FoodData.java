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

    /** Adds nutrition and the saturation that nutrition × modifier × 2 gives. */
    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.clamp(foodLevel + nutrition, 0, 20);
        saturationLevel = Math.clamp(saturationLevel + nutrition * saturationModifier * 2.0f, 0, foodLevel);
    }
}
