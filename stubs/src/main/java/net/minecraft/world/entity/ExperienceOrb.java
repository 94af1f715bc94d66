// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(level, UUID.randomUUID());
        setPos(x, y, z);
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
