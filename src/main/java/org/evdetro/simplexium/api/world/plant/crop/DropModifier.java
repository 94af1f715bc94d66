package org.evdetro.simplexium.api.world.plant.crop;

/**
 * Describes how a held tool affects drops and durability when harvesting a crop.
 *
 * @param toolDamage      durability damage per harvest
 * @param bonusChance     probability [0, 1] of adding one bonus item to the drop pile
 * @param extraBonusChance probability [0, 1] of adding a second bonus item
 */
public record DropModifier(int toolDamage, float bonusChance, float extraBonusChance) {

    public static DropModifier simple(int toolDamage, float bonusChance) {
        // The extra chance is 0, so CropHarvester skips that roll entirely.
        return new DropModifier(toolDamage, bonusChance, 0f);
    }
}
