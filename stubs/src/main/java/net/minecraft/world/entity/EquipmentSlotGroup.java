// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public enum EquipmentSlotGroup implements Predicate<EquipmentSlot> {
    ANY,
    MAINHAND,
    OFFHAND,
    HAND;

    @Override
    public boolean test(EquipmentSlot slot) {
        return switch (this) {
            case ANY, HAND -> true;
            case MAINHAND -> slot == EquipmentSlot.MAINHAND;
            case OFFHAND -> slot == EquipmentSlot.OFFHAND;
        };
    }
}
