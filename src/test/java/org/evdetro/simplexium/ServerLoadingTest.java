/*
 * Loads the mod once on the dedicated-server side and checks that only the common parts are wired:
 * no config screen factory, no client event or key-mapping subscribers.
 */
package org.evdetro.simplexium;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Loading the mod as a dedicated server.
 */
class ServerLoadingTest {
    @BeforeAll
    static void load() {
        Host.startServer();
    }

    @Test
    void clientOnlyPartsAreNotRegistered() {
        assertTrue(Host.mod.getCustomExtension(net.neoforged.neoforge.client.gui.IConfigScreenFactory.class).isEmpty());
        assertFalse(Host.mod.getSubscribers().contains("org.evdetro.simplexium.event.ClientEvents"));
        assertFalse(Host.mod.getSubscribers().contains("org.evdetro.simplexium.client.SimplexiumKeyMappings"));
        // This check is a control: a subscriber is present, so the absences above do not come from
        // an empty load.
        assertTrue(Host.mod.getSubscribers().contains("org.evdetro.simplexium.event.InteractionHandler"));
    }
}
