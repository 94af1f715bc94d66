/*
 * Writes a single info log line with the mod's display name and version, read from the given mod
 * container.
 */
package org.evdetro.simplexium.api;

import net.neoforged.fml.ModContainer;

import org.slf4j.Logger;

public class Branding {

    public static void printWelcomeMessage(ModContainer modContainer, Logger logger) {
        String name = modContainer.getModInfo().getDisplayName();
        String version = modContainer.getModInfo().getVersion().toString();

        logger.info("  {} v{} loaded.", name, version);
    }
}
