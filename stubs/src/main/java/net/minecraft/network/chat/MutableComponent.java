// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * A literal text or a translation key with its arguments, and its formatting.
 */
public final class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public List<ChatFormatting> getStyle() {
        return style;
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
