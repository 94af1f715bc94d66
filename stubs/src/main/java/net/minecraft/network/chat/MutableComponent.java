// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * A literal text or a translation key with its arguments.
 */
public final class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** Formatting only changes how text is drawn, which the stand-in doesn't do. */
    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        return literal != null ? literal : Language.getInstance().format(key, args);
    }

    @Override
    public String toString() {
        return getString();
    }
}
