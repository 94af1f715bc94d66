// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Asks whether a mob may change the world; by default it may.
 */
public class EntityMobGriefingEvent extends EntityEvent {
    private final Level level;
    private boolean canGrief = true;

    public EntityMobGriefingEvent(Level level, Entity entity) {
        super(entity);
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }

    public boolean canGrief() {
        return canGrief;
    }

    public void setCanGrief(boolean canGrief) {
        this.canGrief = canGrief;
    }
}
