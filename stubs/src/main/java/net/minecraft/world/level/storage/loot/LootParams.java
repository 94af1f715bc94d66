// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootParams {
    /** The level and named values a block's drops are rolled from. */
    public static class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            params.put(key, value);
            return this;
        }

        public ServerLevel level() {
            return level;
        }

        public ItemStack tool() {
            return (ItemStack) params.getOrDefault(LootContextParams.TOOL, ItemStack.EMPTY);
        }
    }
}
