// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final SoundEvent CROP_BREAK = create("block.crop.break");
    public static final SoundEvent PLAYER_BURP = create("entity.player.burp");
    public static final SoundEvent ITEM_PICKUP = create("entity.item.pickup");
    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = Holder.direct(create("item.armor.equip_leather"));
    public static final SoundEvent WOODEN_DOOR_CLOSE = create("block.wooden_door.close");
    public static final SoundEvent WOODEN_DOOR_OPEN = create("block.wooden_door.open");
    public static final SoundEvent WOODEN_TRAPDOOR_CLOSE = create("block.wooden_trapdoor.close");
    public static final SoundEvent WOODEN_TRAPDOOR_OPEN = create("block.wooden_trapdoor.open");
    public static final SoundEvent IRON_DOOR_CLOSE = create("block.iron_door.close");
    public static final SoundEvent IRON_DOOR_OPEN = create("block.iron_door.open");
    public static final SoundEvent IRON_TRAPDOOR_CLOSE = create("block.iron_trapdoor.close");
    public static final SoundEvent IRON_TRAPDOOR_OPEN = create("block.iron_trapdoor.open");

    /**
     * The game registers each sound and holds ARMOR_EQUIP_LEATHER as a registry reference; here
     * sounds are unregistered and that holder is direct.
     */
    private static SoundEvent create(String name) {
        return new SoundEvent(Identifier.withDefaultNamespace(name));
    }
}
