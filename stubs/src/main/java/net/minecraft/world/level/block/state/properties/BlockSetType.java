// Stand-in for the game's class of this name, written from the mod's calls; not the game's code.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * What doors and trapdoors of one material share: whether a hand opens them, and their sounds.
 */
public record BlockSetType(String name, boolean canOpenByHand,
                           SoundEvent doorClose, SoundEvent doorOpen,
                           SoundEvent trapdoorClose, SoundEvent trapdoorOpen) {
    public static final BlockSetType OAK = new BlockSetType("oak", true,
            SoundEvents.WOODEN_DOOR_CLOSE, SoundEvents.WOODEN_DOOR_OPEN,
            SoundEvents.WOODEN_TRAPDOOR_CLOSE, SoundEvents.WOODEN_TRAPDOOR_OPEN);
    public static final BlockSetType IRON = new BlockSetType("iron", false,
            SoundEvents.IRON_DOOR_CLOSE, SoundEvents.IRON_DOOR_OPEN,
            SoundEvents.IRON_TRAPDOOR_CLOSE, SoundEvents.IRON_TRAPDOOR_OPEN);
}
