// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.neoforgespi.language;

import org.apache.maven.artifact.versioning.ArtifactVersion;

/**
 * A mod's metadata from its neoforge.mods.toml.
 */
public record IModInfo(String getModId, String getDisplayName, ArtifactVersion getVersion) {
}
