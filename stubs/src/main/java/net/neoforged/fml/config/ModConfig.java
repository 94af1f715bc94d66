// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;

/**
 * One config a mod registered: its type, spec and owner.
 */
public record ModConfig(Type getType, IConfigSpec getSpec, ModContainer getModContainer) {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP
    }
}
