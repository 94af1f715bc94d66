/*
 * Serves as the mod's entry point, doing all of its setup in the constructor. The constructor logs
 * a greeting, registers Config.SPEC, adds a configuration screen on clients only, and hooks
 * ToolRegistry's setup listener onto the mod bus.
 */
package org.evdetro.simplexium;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.evdetro.simplexium.api.Branding;
import org.evdetro.simplexium.util.tool.ToolRegistry;
import org.slf4j.Logger;

@Mod(Simplexium.MODID)
public class Simplexium {
    public static final String MODID = "simplexium";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Simplexium(IEventBus modEventBus, ModContainer modContainer) {
        Branding.printWelcomeMessage(modContainer, LOGGER);

        // The spec is registered as COMMON, so one file holds every section, including the client
        // options.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // The screen factory is registered only when the physical side is the client, so a
        // dedicated server never registers the client screen.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        }

        // ToolRegistry::onSetup is added as a listener on the mod bus.
        modEventBus.addListener(ToolRegistry::onSetup);
    }
}
