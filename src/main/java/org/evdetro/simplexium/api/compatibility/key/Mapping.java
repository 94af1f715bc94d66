/*
 * Tests a key binding against a NeoForge key input event by rebuilding a vanilla KeyEvent from its
 * key, scan code and modifiers.
 */
package org.evdetro.simplexium.api.compatibility.key;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.input.KeyEvent;
import net.neoforged.neoforge.client.event.InputEvent;

public class Mapping {

    public static boolean matches(KeyMapping mapping, InputEvent.Key event) {
        return mapping.matches(new KeyEvent(event.getKey(), event.getScanCode(), event.getModifiers()));
    }
}
