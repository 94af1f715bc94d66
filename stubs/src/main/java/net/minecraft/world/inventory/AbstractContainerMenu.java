// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.inventory;

/**
 * An open menu of slots; the stand-in keeps only its id.
 */
public abstract class AbstractContainerMenu {
    public final int containerId;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }
}
