package org.evdetro.simplexium.logic;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Pose;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.SimplexiumTags;
import org.evdetro.simplexium.api.compatibility.network.Packets;
import org.evdetro.simplexium.network.ServerboundUpdatePosePacket;
import org.evdetro.simplexium.types.InputMode;

import static org.evdetro.simplexium.client.SimplexiumKeyMappings.LIE_KEY;
import static org.evdetro.simplexium.client.SimplexiumKeyMappings.SIT_KEY;

/**
 * Manages client-side pose and idle mechanics (Sit/Lie).
 */
public class PoseLogic {

    // Client-side state for Toggle mode
    private static boolean isSittingToggled = false;
    private static boolean isLieToggled = false;

    /**
     * -2 is never a pose ID and never -1 (standing), so the first tick always sends a packet.
     */
    private static int lastSentPoseId = -2;

    /**
     * Main ticker for pose logic.
     * Handles input, state calculation, and network updates.
     */
    public static void onPoseInput() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // Prevent pose changes if seated or gliding
        if (player.isPassenger() || player.isFallFlying()) {
            // Reset states to avoid cached state artifacts
            isSittingToggled = false;
            isLieToggled = false;

            // Force stand up if currently mounted or gliding
            if (lastSentPoseId != -1) {
                updatePose(player, -1);
            }
            return;
        }

        boolean isMoving = mc.options.keyUp.isDown()
                || mc.options.keyDown.isDown()
                || mc.options.keyLeft.isDown()
                || mc.options.keyRight.isDown()
                || mc.options.keyJump.isDown();


        // Process key events for Toggle Mode
        while (SIT_KEY.consumeClick()) {
            if (Config.INTERACTION.sitMode == InputMode.TOGGLE) {
                // If player tries to toggle sit while moving, we cannot sit,
                // so we do not change the sit state
                if (!isMoving) {
                     isSittingToggled = !isSittingToggled;
                }

                // We cannot sit and lie at the same time
                if (isSittingToggled) isLieToggled = false;
            }
        }

        while (LIE_KEY.consumeClick()) {
            if (Config.INTERACTION.lieMode == InputMode.TOGGLE) {
                // Lying may be toggled while moving, unlike sitting, and it cancels a sit toggle.
                isLieToggled = !isLieToggled;
                if (isLieToggled) isSittingToggled = false;
            }
        }

        // Movement clears only the sit toggle, so a lie toggle survives movement.
        if (isMoving) {
            // Player started moving, force standing up
            isSittingToggled = false;
        }

        int currentPoseId = getPose(isMoving);

        // We only update if the state has changed since the last packet
        if (currentPoseId != lastSentPoseId) {
            updatePose(player, currentPoseId);
        }
    }

    /**
     * Calculates the desired pose based on Current Inputs and Toggle States.
     * Returns -1 for Standing, or Pose ID for Lying/Sitting.
     */
    private static int getPose(boolean isMoving) {
        int currentPoseId = -1;

        // Determine Intentions
        boolean isLying = (Config.INTERACTION.lieMode == InputMode.HOLD) ? LIE_KEY.isDown() : isLieToggled;
        boolean isSittingKeyHeld = SIT_KEY.isDown();

        // CRITICAL: Prevent Sitting if moving.
        boolean isSitting = !isMoving && (
                (Config.INTERACTION.sitMode == InputMode.HOLD)
                        ? isSittingKeyHeld
                        : isSittingToggled
        );

        // Lying wins over sitting if both are requested.
        if (isLying) {
            currentPoseId = Pose.SWIMMING.id();
        } else if (isSitting) {
            currentPoseId = Pose.SITTING.id();
        }

        return currentPoseId;
    }

    /**
     * Applies the pose client-side (instant feedback) and sends it to the server.
     */
    private static void updatePose(LocalPlayer player, int poseId) {
        // -1 maps to null, which clears the forced pose.
        Pose pose = (poseId == -1) ? null : Pose.BY_ID.apply(poseId);
        player.setForcedPose(pose);

        if (pose == Pose.SITTING) {
            // The tag is present only while sitting and is removed for any other pose, including
            // standing.
            player.addTag(SimplexiumTags.Entities.SITTING);
        } else {
            player.removeTag(SimplexiumTags.Entities.SITTING);
        }

        Packets.sendToServer(new ServerboundUpdatePosePacket(poseId));
        lastSentPoseId = poseId;
    }
}
