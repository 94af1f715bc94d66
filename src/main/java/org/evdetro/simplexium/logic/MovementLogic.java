package org.evdetro.simplexium.logic;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Simplexium;
import org.evdetro.simplexium.api.compatibility.Sides;

/**
 * Manages ladder movement mechanics.
 */
@EventBusSubscriber(modid = Simplexium.MODID)
public class MovementLogic {

    /**
     * The cached down vector is rebuilt only when the configured speed changes. The -1.0 sentinel
     * forces a build on first use. The cache is static and shared by every player ticked, on the
     * client and server threads alike: the vector is written before the volatile speed, so a
     * thread that sees the new speed also sees its vector.
     */
    private static volatile double lastLadderSpeed = -1.0;
    private static Vec3 cachedDownMotion = Vec3.ZERO;

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!Config.MOVEMENT.enableFastLadders) return;

        Player player = event.getEntity();
        if (player.isSpectator()) return;
        if (player.onClimbable()) handleLadderMovement(player);
    }

    private static void handleLadderMovement(Player player) {
        if (player.isShiftKeyDown()) return;

        Vec3 motion = player.getDeltaMovement();
        float xRot = player.getXRot();

        boolean isPressingForward;

        // Determine the source of the "W" input
        if (Sides.isClient(player)) {
            if (player instanceof LocalPlayer localPlayer) {
                isPressingForward = localPlayer.input.keyPresses.forward();
            } else {
                isPressingForward = false;
            }
        } else {
            isPressingForward = player.zza > 0.0F;
        }
        int threshold = Config.MOVEMENT.ladderThresholdAngle;
        // Negative xRot means looking up. With a threshold of 30, a pitch of -45 counts as up and
        // 10 counts as neither.
        boolean lookingUp = xRot < -threshold;
        boolean lookingDown = xRot > threshold;

        if (isPressingForward && lookingUp) {
            player.setDeltaMovement(motion.x, Config.MOVEMENT.ladderSpeed, motion.z);
        }
        else if (!isPressingForward && lookingDown) {
            double currentSpeed = Config.MOVEMENT.ladderSpeed;

            if (currentSpeed != lastLadderSpeed) {
                cachedDownMotion = new Vec3(0, -currentSpeed, 0);
                lastLadderSpeed = currentSpeed;
            }
            // Moves the player directly instead of setting velocity. The fall-distance reset keeps
            // a fast descent from building up fall damage.
            player.move(MoverType.SELF, cachedDownMotion);
            player.resetFallDistance();
        }
    }
}
