package org.evdetro.simplexium.logic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.api.compatibility.Sides;

/**
 * Handles the logic for Sleep Heal.
 * <p>
 * Heals the player instantly based on the duration of their sleep.
 */
public class SleepLogic {

    /**
     * Day time at which the player started sleeping. An entry exists only while that sleep is
     * being tracked.
     */
    private static final Map<UUID, Long> sleepStartTimes = new HashMap<>();

    /**
     * Clears the player's sleep cache.
     *
     * @param uuid the player's unique identifier
     */
    public static void clearPlayerCache(UUID uuid) {
        sleepStartTimes.remove(uuid);
    }

    /**
     * Handles the player tick logic to detect sleep state changes.
     * <p>
     * Tracks when the player goes to bed and applies healing when they wake up.
     *
     * @param player the player
     */
    public static void onPlayerTick(Player player) {
        if (!Config.INTERACTION.enableSleepHeal) return;
        if (Sides.isClient(player)) return; // Server logic

        UUID uuid = player.getUUID();
        boolean isSleeping = player.isSleeping();
        boolean wasTracking = sleepStartTimes.containsKey(uuid);

        if (isSleeping && !wasTracking) {
            long startTime = player.level().getDayTime();
            sleepStartTimes.put(uuid, startTime);
        }

        else if (!isSleeping && wasTracking) {
            // Removed on waking, so the next sleep records a new start time.
            Long startTime = sleepStartTimes.remove(uuid);
            if (startTime == null) return;

            long currentTime = player.level().getDayTime();
            long duration = currentTime - startTime;

            // A negative duration means day time went backwards while asleep, and no heal is
            // given.
            if (duration < 0) return;

            if (duration < Config.INTERACTION.minSleepTimerToHeal) return;

            applyHeal(player, duration);
        }
    }

    private static void applyHeal(Player player, long duration) {
        float maxHealth = player.getMaxHealth();
        float currentHealth = player.getHealth();

        if (currentHealth < maxHealth) {
            // Heals 2 health per 1000 ticks slept, scaled by the multiplier. For example, sleeping
            // from 13000 to 24000 is 11000 ticks, which heals 22 health at multiplier 1.
            float healAmount = (duration / 1000.0f) * 2.0f * Config.INTERACTION.sleepHealMultiplier;

            // A zero or negative multiplier gives no heal and no sound.
            if (healAmount > 0) {
                player.heal(healAmount);
                player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_BURP, SoundSource.PLAYERS, 0.5f, 1.5f);
            }
        }
    }
}
