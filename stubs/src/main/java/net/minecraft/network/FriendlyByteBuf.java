// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

/**
 * A byte buffer wrapping another, with the game's helpers.
 */
public class FriendlyByteBuf extends WrappedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    @Override
    public FriendlyByteBuf writeInt(int value) {
        super.writeInt(value);
        return this;
    }
}
