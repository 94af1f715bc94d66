// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.entity;

import java.util.function.IntFunction;

public enum Pose {
    STANDING(0),
    FALL_FLYING(1),
    SLEEPING(2),
    SWIMMING(3),
    SPIN_ATTACK(4),
    CROUCHING(5),
    LONG_JUMPING(6),
    DYING(7),
    CROAKING(8),
    USING_TONGUE(9),
    SITTING(10);

    /** Pose by id; an unknown id gives STANDING. */
    public static final IntFunction<Pose> BY_ID = id -> id >= 0 && id < values().length ? values()[id] : STANDING;

    private final int id;

    Pose(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }
}
