/*
 * Exercises sitting and lying through real key presses, ticking the client so the mod updates the
 * local player and the matching server player. assertPose checks both players every time, so a
 * pose that reaches only one side fails. Each test ends with its keys released and the players
 * standing. The toggle test puts both modes back to HOLD, so the shared client starts the next
 * test clean.
 */
package org.evdetro.simplexium.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Host;
import org.evdetro.simplexium.api.compatibility.network.Packets;
import org.evdetro.simplexium.network.ServerboundUpdatePosePacket;
import org.evdetro.simplexium.types.InputMode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Sitting and lying with the sit (X) and lie (Z) keys in HOLD and TOGGLE modes, on the client
 * player and, through ServerboundUpdatePosePacket, on the server player.
 */
class PoseTest {
    private static final int X = GLFW.GLFW_KEY_X;
    private static final int Z = GLFW.GLFW_KEY_Z;
    private static final int W = GLFW.GLFW_KEY_W;
    private static LocalPlayer p;
    private static ServerPlayer sp;

    @BeforeAll
    static void load() {
        Host.startClient();
        p = Host.mc.player;
        sp = Host.server.overworld().players().getFirst();
    }

    private static void tap(int key) {
        Host.press(key, 0);
        Host.release(key);
    }

    /** Both players have the forced pose (null = standing) and the sitting tag only when sitting. */
    private static void assertPose(Pose pose) {
        for (Player player : new Player[] {p, sp}) {
            assertEquals(pose, player.getForcedPose());
            // The tag must be present only while sitting, so a stale tag while lying (SWIMMING) or
            // standing fails.
            assertEquals(pose == Pose.SITTING, player.getTags().contains("simplexium.sitting"));
        }
    }

    @Test
    void holdingSitOrLieKeyPosesBothPlayersAndReleaseStands() {
        Host.press(X, 0);
        // One tick after the press is enough for both players to take the pose.
        Host.ticks(1);
        assertPose(Pose.SITTING);
        Host.release(X);
        Host.ticks(1);
        assertPose(null);
        Host.press(Z, 0);
        Host.ticks(1);
        assertPose(Pose.SWIMMING);
        Host.release(Z);
        Host.ticks(1);
        assertPose(null);
    }

    @Test
    void movingBlocksSittingNotLyingLyingWinsAndRidingOrGlidingStands() {
        Host.press(W, 0);
        // Sitting is refused while W is held.
        Host.press(X, 0);
        Host.ticks(1);
        assertPose(null);
        // Lying is allowed while moving.
        Host.press(Z, 0);
        Host.ticks(1);
        assertPose(Pose.SWIMMING);
        Host.release(W);
        // With W released, sitting would be allowed again, yet lying still wins over the held sit
        // key.
        Host.ticks(1);
        assertPose(Pose.SWIMMING);
        // Riding makes the player stand, and getting off restores the held lie.
        p.startRiding(new Monster(Host.mc.level) { });
        Host.ticks(1);
        assertPose(null);
        p.stopRiding();
        Host.ticks(1);
        assertPose(Pose.SWIMMING);
        // Gliding makes the player stand the same way.
        p.startFallFlying();
        Host.ticks(1);
        assertPose(null);
        p.stopFallFlying();
        Host.release(Z);
        Host.release(X);
        Host.ticks(1);
        assertPose(null);
    }

    @Test
    void toggleModesKeepThePoseUntilPressedAgainOrMovingUnseatsASitter() {
        Host.set(Config.INTERACTION.SIT_MODE, InputMode.TOGGLE);
        Host.set(Config.INTERACTION.LIE_MODE, InputMode.TOGGLE);
        tap(X);
        Host.ticks(2);
        assertPose(Pose.SITTING);
        // In TOGGLE mode a step forward unseats a sitter.
        Host.press(W, 0);
        Host.ticks(1);
        Host.release(W);
        Host.ticks(1);
        assertPose(null);
        tap(X);
        // After X then Z, lying wins; tapping Z again leaves the player standing rather than
        // sitting.
        tap(Z);
        Host.ticks(1);
        assertPose(Pose.SWIMMING);
        tap(Z);
        Host.ticks(1);
        assertPose(null);
        tap(Z);
        // Unlike a toggled sit, a toggled lie survives moving.
        Host.press(W, 0);
        Host.ticks(1);
        Host.release(W);
        assertPose(Pose.SWIMMING);
        tap(Z);
        Host.ticks(1);
        assertPose(null);
        // Put back to HOLD so the other tests see the default modes.
        Host.set(Config.INTERACTION.SIT_MODE, InputMode.HOLD);
        Host.set(Config.INTERACTION.LIE_MODE, InputMode.HOLD);
    }

    @Test
    void theServerTakesNoPoseButSittingOrLying() {
        // SLEEPING is a real pose id but neither sitting nor lying, so the server player gets no
        // forced pose.
        Packets.sendToServer(new ServerboundUpdatePosePacket(Pose.SLEEPING.id()));
        assertNull(sp.getForcedPose());
    }
}
