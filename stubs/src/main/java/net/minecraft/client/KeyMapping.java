// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

/**
 * A named action bound to a key, with a modifier it needs and where it works. Key presses set
 * it down and count clicks, which consumeClick takes one at a time.
 */
public class KeyMapping {
    private final String name;
    private final IKeyConflictContext conflictContext;
    private final KeyModifier keyModifier;
    private final InputConstants.Key key;
    private final Category category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this(name, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, IKeyConflictContext conflictContext, KeyModifier keyModifier,
                      InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.keyModifier = keyModifier;
        this.key = new InputConstants.Key(type, keyCode);
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public KeyModifier getKeyModifier() {
        return keyModifier;
    }

    public IKeyConflictContext getKeyConflictContext() {
        return conflictContext;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    /** Counts one press, as the game does when the key goes down. */
    public void click() {
        clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** Whether the event is this mapping's key with its modifier held. */
    public boolean matches(KeyEvent event) {
        return key.getType() == InputConstants.Type.KEYSYM && key.getValue() == event.key()
                && keyModifier.isActive(event.modifiers());
    }

    public Component getTranslatedKeyMessage() {
        String keyName = key.getDisplayName();
        return Component.literal(keyModifier == KeyModifier.NONE ? keyName : keyModifier.name() + " + " + keyName);
    }

    /** A group of mappings in the controls screen. */
    public record Category(Identifier id) {
        private static final List<Category> CATEGORIES = new ArrayList<>();

        public static final Category MOVEMENT = register(Identifier.withDefaultNamespace("movement"));
        public static final Category GAMEPLAY = register(Identifier.withDefaultNamespace("gameplay"));
        public static final Category INVENTORY = register(Identifier.withDefaultNamespace("inventory"));

        public static Category register(Identifier id) {
            Category category = new Category(id);
            CATEGORIES.add(category);
            return category;
        }
    }
}
