// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.block;

public class BushBlock extends Block {
    public BushBlock(Properties properties) {
        super(properties);
    }
}
