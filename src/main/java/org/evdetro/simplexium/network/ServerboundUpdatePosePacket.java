package org.evdetro.simplexium.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.evdetro.simplexium.Simplexium;
import org.evdetro.simplexium.SimplexiumTags;
import org.evdetro.simplexium.api.compatibility.resource.Resource;
import org.jetbrains.annotations.NotNull;

public record ServerboundUpdatePosePacket(int poseId) implements CustomPacketPayload {
    public static final Type<ServerboundUpdatePosePacket> TYPE = new Type<>(Resource.get(Simplexium.MODID, "update_pose"));

    /**
     * The pose id is a fixed 4-byte int, so the sentinel -1 survives the trip.
     */
    public static final StreamCodec<FriendlyByteBuf, ServerboundUpdatePosePacket> STREAM_CODEC = StreamCodec.composite(
            StreamCodec.of(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt), ServerboundUpdatePosePacket::poseId,
            ServerboundUpdatePosePacket::new
    );

    @Override
    public @NotNull Type<? extends @NotNull CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final @NotNull ServerboundUpdatePosePacket payload, final @NotNull IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            // -1 clears the forced pose
            if (payload.poseId == -1) {
                // null drops the forced pose, so the player's normal pose applies again.
                player.setForcedPose(null);
                player.removeTag(SimplexiumTags.Entities.SITTING);
            } else {
                // The id maps to a pose through Pose.BY_ID. Only the sit and lie poses are taken;
                // any other id is ignored.
                Pose pose = Pose.BY_ID.apply(payload.poseId);
                if (pose != Pose.SITTING && pose != Pose.SWIMMING) return;
                player.setForcedPose(pose);

                // The tag follows only SITTING. Lying clears it, keeping the tag in step with the
                // forced pose.
                if (pose == Pose.SITTING) {
                    player.addTag(SimplexiumTags.Entities.SITTING);
                } else {
                    player.removeTag(SimplexiumTags.Entities.SITTING);
                }
            }
        });
    }
}
