/*
 * Checks two features on server players by ticking their level directly, and fast ladders once
 * more on the client player. slept() takes a player through a sleep so the ticks see it asleep at
 * day time t0 and awake at t1, and the tests then read the health and burp sound. onLadder()
 * places a ladder at the origin and sets pitch, zza, fall distance and motion. motion() then reads
 * velocity, y and fallDistance after one tick. Config switches changed in a test are set back at
 * its end.
 */
package org.evdetro.simplexium.player;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Sleep heal on waking, and fast ladders for the server player (zza) and the client player (the
 * forward key).
 */
class SleepAndLadderTest {
    @BeforeAll
    static void load() {
        Host.startClient();
    }

    private static void tick(ServerPlayer p) {
        p.level().tick(() -> true);
    }

    /** A player seen asleep by the tick at day time t0, awake by the tick at t1. */
    private static ServerPlayer slept(float health, long t0, long t1) {
        ServerPlayer p = Host.serverPlayer();
        p.setHealth(health);
        // The tick advances day time by one, so this tick sees t0.
        p.level().setDayTime(t0 - 1);
        p.startSleeping(BlockPos.ZERO);
        tick(p);
        // This tick and the waking tick advance the time twice more, so the waking tick sees t1.
        p.level().setDayTime(t1 - 2);
        tick(p);
        p.stopSleeping();
        tick(p);
        return p;
    }

    @Test
    void wakingHealsByTimeSleptWithABurp() {
        ServerPlayer p = slept(10, 13000, 17000);
        assertEquals(12, p.getHealth(), 1e-4); // 4000 / 1000 × 2 × 0.25
        assertEquals(List.of(SoundEvents.PLAYER_BURP), p.level().getPlayedSounds().stream().map(Level.PlayedSound::sound).toList());
    }

    @Test
    void noHealForShortSleepFullHealthBackwardTimeOrWhenOff() {
        // 49 ticks asleep give nothing. 50 ticks give 50 / 1000 * 2 * 0.25 = 0.025.
        assertEquals(10, slept(10, 1000, 1049).getHealth());
        assertEquals(10.025f, slept(10, 1000, 1050).getHealth(), 1e-4);
        ServerPlayer full = slept(20, 0, 5000);
        // A player already at full health gets no heal and no burp.
        assertEquals(List.of(), full.level().getPlayedSounds());
        // When t1 falls before t0, as with time going back, there is no heal.
        assertEquals(10, slept(10, 20000, 100).getHealth());
        Host.set(Config.INTERACTION.ENABLE_SLEEP_HEAL, false);
        assertEquals(10, slept(10, 0, 5000).getHealth());
        Host.set(Config.INTERACTION.ENABLE_SLEEP_HEAL, true);
    }

    /** A server player standing in a ladder, moving (0.1, -0.08, 0.1) after a 4-block fall. */
    private static ServerPlayer onLadder(float pitch, float zza) {
        ServerPlayer p = Host.serverPlayer();
        p.level().setBlock(BlockPos.ZERO, Blocks.LADDER.defaultBlockState(), 3);
        p.setPos(0.5, 0, 0.5);
        p.setXRot(pitch);
        p.zza = zza;
        p.fallDistance = 4;
        p.setDeltaMovement(0.1, -0.08, 0.1);
        return p;
    }

    private static List<Double> motion(ServerPlayer p) {
        return List.of(p.getDeltaMovement().x, p.getDeltaMovement().y, p.getDeltaMovement().z, p.getY(), p.fallDistance);
    }

    @Test
    void serverPlayerClimbsFastLookingUpAndSlidesLookingDown() {
        ServerPlayer up = onLadder(-60, 1);
        tick(up);
        // Looking up with forward input sets the y velocity to the ladder speed of 0.2 and leaves
        // the fall distance alone.
        assertEquals(List.of(0.1, 0.2, 0.1, 0.0, 4.0), motion(up));
        ServerPlayer down = onLadder(60, 0);
        tick(down);
        // Looking down with no input moves the player 0.2 down directly, keeps the velocity and
        // clears the fall distance.
        assertEquals(List.of(0.1, -0.08, 0.1, -0.2, 0.0), motion(down));

        Host.set(Config.MOVEMENT.LADDER_SPEED, 0.5);
        ServerPlayer faster = onLadder(60, 0);
        tick(faster);
        // The move down follows the configured ladder speed.
        assertEquals(-0.5, faster.getY());
        Host.set(Config.MOVEMENT.LADDER_SPEED, 0.2);
    }

    @Test
    void nothingWithoutMatchingInputOrWhenSneakingSpectatingOffTheLadderOrOff() {
        // Each has the wrong input for its pitch, or a pitch of only 45, which is not steep
        // enough.
        List<ServerPlayer> players = new ArrayList<>(List.of(onLadder(60, 1), onLadder(-60, 0), onLadder(-45, 1), onLadder(45, 0)));
        ServerPlayer sneaking = onLadder(-60, 1);
        sneaking.setShiftKeyDown(true);
        ServerPlayer spectator = onLadder(60, 0);
        spectator.setGameMode(GameType.SPECTATOR);
        ServerPlayer away = onLadder(60, 0);
        away.setPos(3, 0, 3);
        players.addAll(List.of(sneaking, spectator, away));
        players.forEach(SleepAndLadderTest::tick);
        Host.set(Config.MOVEMENT.ENABLE_FAST_LADDERS, false);
        ServerPlayer off = onLadder(60, 0);
        tick(off);
        Host.set(Config.MOVEMENT.ENABLE_FAST_LADDERS, true);

        // Every one keeps its starting motion, position and fall distance.
        players.forEach(p -> assertEquals(List.of(0.1, -0.08, 0.1, 0.0, 4.0), motion(p)));
        assertEquals(List.of(0.1, -0.08, 0.1, 0.0, 4.0), motion(off));
    }

    @Test
    void clientPlayerClimbsOnTheForwardKeyNotZza() {
        LocalPlayer lp = Host.mc.player;
        Host.mc.level.setBlock(lp.blockPosition(), Blocks.LADDER.defaultBlockState(), 3);
        lp.setXRot(-60);
        lp.zza = 1;
        Host.ticks(1);
        // zza alone does not make the client player climb.
        assertEquals(0, lp.getDeltaMovement().y);
        Host.press(GLFW.GLFW_KEY_W, 0);
        Host.ticks(1);
        // Holding the forward key gives the climb speed of 0.2.
        assertEquals(0.2, lp.getDeltaMovement().y);

        Host.release(GLFW.GLFW_KEY_W);
        lp.setXRot(60);
        double y = lp.getY();
        Host.ticks(1);
        // Looking down with no key held moves the client player 0.2 down.
        assertEquals(y - 0.2, lp.getY());
    }
}
