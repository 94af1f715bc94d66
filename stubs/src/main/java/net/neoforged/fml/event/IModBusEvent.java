// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.fml.event;

/**
 * Marks events posted on a mod's own bus.
 */
public interface IModBusEvent {
}
