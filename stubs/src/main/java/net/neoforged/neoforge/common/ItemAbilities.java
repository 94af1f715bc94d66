// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.neoforge.common;

public class ItemAbilities {
    public static final ItemAbility AXE_STRIP = new ItemAbility("axe_strip");
}
