/*
 * Starts the client host once for the whole class with System.err redirected into a buffer. The
 * tests then check what loading left behind: the welcome line in that captured output, config
 * fields mirroring the spec, the config screen factory, key mappings, serverbound payloads, the
 * tool registry and an accessor mixin. Every test shares the one loaded mod. Config changes made
 * through Host.set therefore carry into whatever test in the class runs next.
 */
package org.evdetro.simplexium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.evdetro.simplexium.mixin.TrapDoorBlockAccessor;
import org.evdetro.simplexium.types.ToolType;
import org.evdetro.simplexium.util.tool.Tier;
import org.evdetro.simplexium.util.tool.ToolRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Loading the mod for the client, through the loader as the start does.
 */
class LoadingTest {
    /**
     * Everything written to standard error while the client started; it is filled once by load and
     * read by the welcome-line test.
     */
    private static String log;

    @BeforeAll
    static void load() {
        // The original stream is kept so it can be put back even if startup throws.
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Auto-flush makes each println reach the buffer at once, so nothing is left unflushed
        // when the buffer is read.
        System.setErr(new PrintStream(captured, true));
        try {
            Host.startClient();
        } finally {
            // Restored in finally so a failing start does not leave all later error output
            // swallowed by the buffer.
            System.setErr(err);
        }
        log = captured.toString();
    }

    @Test
    void welcomeLineCarriesNameAndVersionFromModsToml() {
        // The whole captured log is the failure message, so a missing line shows what was printed
        // instead.
        assertTrue(log.contains("Simplexium v1.0.0 loaded."), log);
    }

    @Test
    void configFieldsFollowTheSpecOnLoadAndReload() {
        // The colour field holds the spec's default as an opaque ARGB int.
        assertEquals(0xFF121212, Config.CLIENT.customLoadingScreenColor);
        assertTrue(Config.INTERACTION.enableHarvest);
        assertEquals(64, Config.MINING.maxOreBlocks);

        // A three-digit hex string is read as the number 0xFFF rather than expanded per channel,
        // and full alpha is added: 0xFF000FFF.
        Host.set(Config.CLIENT.CUSTOM_LOADING_SCREEN_COLOR, "FFF");
        assertEquals(0xFF000FFF, Config.CLIENT.customLoadingScreenColor);
        // Text that is not hex falls back to the default colour, not to the previous value
        // 0xFF000FFF.
        Host.set(Config.CLIENT.CUSTOM_LOADING_SCREEN_COLOR, "zz");
        assertEquals(0xFF121212, Config.CLIENT.customLoadingScreenColor);
    }

    @Test
    void swapBackIsOffWhenAutoToolIsOff() {
        // Swap-back is never set here; its field reads false while auto-tool is off and true again
        // once auto-tool is back on.
        Host.set(Config.AUTOMATION.ENABLE_AUTO_TOOL, false);
        assertEquals(false, Config.AUTOMATION.enableSwapBack);
        Host.set(Config.AUTOMATION.ENABLE_AUTO_TOOL, true);
        assertEquals(true, Config.AUTOMATION.enableSwapBack);
    }

    @Test
    void configScreenFactoryMakesAConfigurationScreenForTheContainer() {
        // orElseThrow fails the test if the client load registered no config screen factory
        // extension.
        IConfigScreenFactory factory = Host.mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        // A null parent is passed; the result must be a ConfigurationScreen bound to this same
        // container.
        ConfigurationScreen screen = assertInstanceOf(ConfigurationScreen.class, factory.createScreen(Host.mod, null));
        assertSame(Host.mod, screen.getModContainer());
        assertEquals(1, screen.getConfigs().size());
    }

    @Test
    void eightKeyMappingsAreRegisteredUnderTheModCategory() {
        // The stream keeps registration order and List.equals compares in order, so the expected
        // list below also fixes the order of the eight keys.
        List<String> names = Host.mc.options.keyMappings.stream()
                .filter(mapping -> mapping.getCategory().id().equals(Identifier.fromNamespaceAndPath("simplexium", "main")))
                .map(KeyMapping::getName)
                .toList();
        assertEquals(List.of("key.simplexium.sit", "key.simplexium.lie", "key.simplexium.camera_mode",
                "key.simplexium.cycle_filter", "key.simplexium.screenshot", "key.simplexium.gui_scale_up",
                "key.simplexium.gui_scale_down", "key.simplexium.test_loading_screen"), names);
    }

    @Test
    void threePayloadsAreRegistered() {
        // Each path is its own assertion message, so a failure names the missing payload.
        for (String path : List.of("throw_item", "update_pose", "inventory_state")) {
            assertNotNull(NetworkRegistry.getServerbound(Identifier.fromNamespaceAndPath("simplexium", path)), path);
        }
    }

    @Test
    void commonSetupFillsToolRegistry() {
        // 35 tool items in total; the lines below sample type and tier lookups for three of them.
        assertEquals(35, ToolRegistry.size());
        assertEquals(ToolType.PICKAXE, ToolRegistry.getType(Host.item("iron_pickaxe")));
        assertEquals(Tier.IRON, ToolRegistry.getTier(Host.item("iron_pickaxe")));
        assertEquals(ToolType.HOE, ToolRegistry.getType(Host.item("golden_hoe")));
        assertEquals(Tier.GOLD, ToolRegistry.getTier(Host.item("golden_hoe")));
        assertEquals(ToolType.SWORD, ToolRegistry.getType(Host.item("diamond_sword")));
        assertEquals(Tier.DIAMOND, ToolRegistry.getTier(Host.item("diamond_sword")));
        // An item with no entry gives UNKNOWN as its type and null as its tier, rather than
        // throwing.
        assertEquals(ToolType.UNKNOWN, ToolRegistry.getType(Items.APPLE));
        assertNull(ToolRegistry.getTier(Items.APPLE));
    }

    @Test
    void trapDoorAccessorMixinIsApplied() {
        // The cast only succeeds if the accessor mixin was applied to the trapdoor class; the
        // getter then exposes each trapdoor's block set type.
        assertSame(BlockSetType.OAK, ((TrapDoorBlockAccessor) Blocks.OAK_TRAPDOOR).getBlockSetType());
        assertSame(BlockSetType.IRON, ((TrapDoorBlockAccessor) Blocks.IRON_TRAPDOOR).getBlockSetType());
    }
}
