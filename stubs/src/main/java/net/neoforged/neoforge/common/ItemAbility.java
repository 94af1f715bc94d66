// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.neoforge.common;

/**
 * An action a tool can perform on a block, by name.
 */
public record ItemAbility(String name) {
}
