package org.evdetro.simplexium.api.world.plant;

import java.util.Optional;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.evdetro.simplexium.api.world.plant.crop.DropModifier;
import org.evdetro.simplexium.types.ToolType;
import org.evdetro.simplexium.util.tool.Tier;
import org.evdetro.simplexium.util.tool.ToolRegistry;

/**
 * Calculates harvest-time extra-drop bonuses based on the type and tier of a held hoe.
 */
public class HarvestDropModifier {

    /**
     * Returns a DropModifier for the held item if it is a hoe with a known tier,
     * or empty otherwise.
     *
     * @param tool   the held item stack
     * @param random random source (currently unused)
     */
    public static Optional<DropModifier> calculate(ItemStack tool, RandomSource random) {
        Item item = tool.getItem();
        // Items the registry does not classify as HOE get no modifier. The caller decides what
        // happens to them.
        if (ToolRegistry.getType(item) != ToolType.HOE) return Optional.empty();

        Tier tier = ToolRegistry.getTier(item);
        // A registered hoe without a tier is treated the same as a non-hoe.
        if (tier == null) return Optional.empty();

        // The enum switch must stay exhaustive, so a new Tier needs a case here. Arguments are
        // (toolDamage, bonusChance, extraBonusChance). For example WOOD costs 3 durability, with a
        // 5% bonus and a 1% extra bonus.
        return switch (tier) {
            case WOOD -> Optional.of(new DropModifier(3, 0.05f,  0.01f));
            case STONE -> Optional.of(new DropModifier(2, 0.10f,  0.02f));
            case COPPER -> Optional.of(new DropModifier(2, 0.15f,  0.05f));
            case GOLD -> Optional.of(new DropModifier(1, 0.12f,  0.08f));
            case IRON -> Optional.of(new DropModifier(1, 0.25f,  0.10f));
            case DIAMOND -> Optional.of(new DropModifier(1, 0.40f,  0.15f));
            case NETHERITE -> Optional.of(new DropModifier(1, 1.00f,  0.30f));
        };
    }
}
