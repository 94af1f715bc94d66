// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import java.io.File;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Input;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The client. Made before any mod loads. Its host steps are what a run drives: key presses
 * (keyboardHandler), mouse buttons (mouseHandler), client ticks (tick) and frames (renderFrame).
 */
public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options;
    public final GameRenderer gameRenderer = new GameRenderer();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    public final MouseHandler mouseHandler = new MouseHandler(this);
    private final Window window = new Window();
    private final RenderTarget mainRenderTarget;
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    private Overlay overlay;
    private ClientPacketListener connection;
    private int carriedIndex;

    public Minecraft(File gameDirectory) {
        instance = this;
        Bootstrap.bootStrap();
        this.gameDirectory = gameDirectory;
        this.options = new Options(this);
        this.mainRenderTarget = new RenderTarget(window.getWidth(), window.getHeight());
        resizeDisplay();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Overlay getOverlay() {
        return overlay;
    }

    public void setOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    /** Closes the current screen and opens the new one, posting the screen events. */
    public void setScreen(Screen newScreen) {
        if (newScreen != null && NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(newScreen)).isCanceled()) {
            return;
        }
        if (screen != null && screen != newScreen) {
            NeoForge.EVENT_BUS.post(new ScreenEvent.Closing(screen));
        }
        screen = newScreen;
    }

    /** Applies the GUI scale option to the window. */
    public void resizeDisplay() {
        window.setGuiScale(window.calculateScale(options.guiScale().get(), false));
    }

    /**
     * Joins the integrated server's level: the server gets a player, and this client a level and
     * a local player with the same UUID, connected to it.
     */
    public void joinWorld(IntegratedServer server) {
        UUID uuid = UUID.randomUUID();
        ServerPlayer serverPlayer = new ServerPlayer(server.overworld(), uuid);
        server.overworld().addNewPlayer(serverPlayer);
        level = new ClientLevel(0);
        player = new LocalPlayer(level, uuid);
        level.addPlayer(player);
        connection = new ClientPacketListener(serverPlayer);
        carriedIndex = player.getInventory().getSelectedSlot();
    }

    /**
     * One client tick: tick events around the carried-item sync (the selected slot is sent when
     * it changed since last sent) and the player's tick, whose input comes from the movement keys.
     */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (player != null) {
            int selected = player.getInventory().getSelectedSlot();
            if (selected != carriedIndex) {
                carriedIndex = selected;
                connection.send(new ServerboundSetCarriedItemPacket(selected));
            }
            player.input.keyPresses = new Input(options.keyUp.isDown(), options.keyDown.isDown(), options.keyLeft.isDown(),
                    options.keyRight.isDown(), options.keyJump.isDown(), player.isShiftKeyDown(), false);
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /**
     * One frame: the GUI (its layers hidden by hideGui, the GUI events posted regardless), then the
     * overlay if any. Returns what was drawn.
     */
    public GuiGraphics renderFrame() {
        GuiGraphics graphics = new GuiGraphics();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics));
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (overlay != null) {
            overlay.render(graphics, 0, 0, 0);
        }
        return graphics;
    }
}
