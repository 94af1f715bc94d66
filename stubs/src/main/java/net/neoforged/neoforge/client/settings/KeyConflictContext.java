// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;

/**
 * Where a key mapping works: anywhere, or only with no screen open.
 */
public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL,
    IN_GAME;

    @Override
    public boolean isActive() {
        return this == UNIVERSAL || Minecraft.getInstance().screen == null;
    }
}
