// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.fml;

/**
 * Marks what a mod can hand to the loader through its container.
 */
public interface IExtensionPoint {
}
