// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(Level level) {
        super(level);
    }
}
