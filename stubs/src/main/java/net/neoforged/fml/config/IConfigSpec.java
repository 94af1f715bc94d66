// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
