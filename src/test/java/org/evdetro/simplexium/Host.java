package org.evdetro.simplexium;

import java.io.File;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.lwjgl.glfw.GLFW;

/**
 * What the start does, for tests: the stand-in client and integrated server, the mod loaded
 * through the loader, and the host steps a test drives.
 */
public final class Host {
    public static Minecraft mc;
    public static IntegratedServer server;
    public static ModContainer mod;

    /** Loads the mod for the client and joins the integrated server's level. */
    public static void startClient() {
        mc = new Minecraft(new File("target/run"));
        server = new IntegratedServer(1);
        mod = ModLoader.load(Dist.CLIENT).getFirst();
        mc.joinWorld(server);
    }

    /** Loads the mod as a dedicated server would. */
    public static void startServer() {
        mod = ModLoader.load(Dist.DEDICATED_SERVER).getFirst();
    }

    /** Changes a config value as the config file or screen would. */
    public static <T> void set(ModConfigSpec.ConfigValue<T> value, T newValue) {
        value.set(newValue);
        ModLoader.reloadConfigs(mod);
    }

    /** Puts every config value back to its default. */
    public static void resetConfig() {
        Config.SPEC.getValues().values().forEach(Host::reset);
        ModLoader.reloadConfigs(mod);
    }

    private static <T> void reset(ModConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    public static Item item(String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.withDefaultNamespace(id));
    }

    public static ItemStack stack(String id, int count) {
        return new ItemStack(item(id), count);
    }

    /** A survival player standing in a fresh server level. */
    public static ServerPlayer serverPlayer() {
        ServerLevel level = new ServerLevel(7);
        ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());
        level.addNewPlayer(player);
        return player;
    }

    /** {@link #serverPlayer()} holding one of the item (null: nothing). */
    public static ServerPlayer serverPlayer(String held) {
        ServerPlayer player = serverPlayer();
        player.setItemInHand(InteractionHand.MAIN_HAND, held == null ? ItemStack.EMPTY : stack(held, 1));
        return player;
    }

    /** How many of the item lie on the ground. */
    public static int dropped(Level level, String id) {
        return level.getAllEntities().stream()
                .mapToInt(e -> e instanceof ItemEntity i && i.getItem().is(item(id)) ? i.getItem().getCount() : 0).sum();
    }

    public static void press(int key, int modifiers) {
        mc.keyboardHandler.keyPress(0, GLFW.GLFW_PRESS, new KeyEvent(key, 0, modifiers));
    }

    public static void release(int key) {
        mc.keyboardHandler.keyPress(0, GLFW.GLFW_RELEASE, new KeyEvent(key, 0, 0));
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            mc.tick();
        }
    }
}
