// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.inventory;

/**
 * A player's own inventory menu, open whenever no container is.
 */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu() {
        super(0);
    }
}
