// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

/**
 * The loader's screen listing a mod's config entries; not rebuilt, it only holds them.
 */
public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModInfo().getDisplayName()));
        this.mod = mod;
        this.parent = parent;
    }

    public ModContainer getModContainer() {
        return mod;
    }

    public List<ModConfig> getConfigs() {
        return mod.getConfigs();
    }
}
