// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /** A screen is about to open; canceling keeps the current one. */
    public static class Opening extends ScreenEvent implements ICancellableEvent {
        public Opening(Screen screen) {
            super(screen);
        }
    }

    /** A screen is closing. */
    public static class Closing extends ScreenEvent {
        public Closing(Screen screen) {
            super(screen);
        }
    }
}
