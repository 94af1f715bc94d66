/*
 * Carries a throw power and a drop-all flag from the client. On the server's main thread, the
 * handler takes either one item or the whole stack from the player's selected slot and launches it
 * as an item entity along the look direction. dropItem caps the power, removes the stack, spawns
 * the entity, and puts the stack back if spawning fails. getThrowMotion turns the power into a
 * velocity with a small random scatter.
 */
package org.evdetro.simplexium.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Simplexium;
import org.evdetro.simplexium.api.compatibility.resource.Resource;
import org.jetbrains.annotations.NotNull;

public record ServerboundThrowItemPacket(
        int power,
        boolean dropAll
) implements CustomPacketPayload
{
    public static final Type<ServerboundThrowItemPacket> TYPE = new Type<>(Resource.get(Simplexium.MODID, "throw_item"));

    public static final StreamCodec<ByteBuf, ServerboundThrowItemPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT, ServerboundThrowItemPacket::power,
            ByteBufCodecs.BOOL, ServerboundThrowItemPacket::dropAll,
            ServerboundThrowItemPacket::new
    );

    @Override
    public @NotNull Type<? extends @NotNull CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final @NotNull ServerboundThrowItemPacket payload, final @NotNull IPayloadContext context) {
        context.enqueueWork(() -> {
            // Anything other than a ServerPlayer is ignored, since dropItem needs the server-side
            // inventory and level.
            if (context.player() instanceof ServerPlayer player) {
                dropItem(player, payload.power(), payload.dropAll());
            }
        });
    }

    private static void dropItem(final @NotNull ServerPlayer player, int power, boolean dropAll) {
        // Caps the client-supplied power. There is no lower bound; zero or negative power falls
        // back to base speed in getThrowMotion.
        power = Math.min(power, Config.INTERACTION.throwMaxPower);

        // removeFromSelected takes the whole stack when dropAll is true and one item otherwise; an
        // empty selected slot yields an empty stack and nothing is thrown.
        ItemStack stack = player.getInventory().removeFromSelected(dropAll);
        if (stack.isEmpty()) return;

        // The entity spawns 0.3 below eye level at the player's X and Z.
        double yOffset = player.getEyeY() - 0.3;

        ItemEntity itemEntity = new ItemEntity(player.level(), player.getX(), yOffset, player.getZ(), stack);
        // A 40-tick delay, two seconds at the normal 20 ticks per second, passes before the item
        // can be picked up; setThrower records the player as its thrower.
        itemEntity.setPickUpDelay(40);
        itemEntity.setThrower(player);

        itemEntity.setDeltaMovement(getThrowMotion(player, power));

        // If the level refuses the entity, the removed stack goes back into the inventory so the
        // item is not lost; the arm swing is shown only on a successful throw.
        if (player.level().addFreshEntity(itemEntity)) {
            player.swing(InteractionHand.MAIN_HAND, true);
        } else {
            player.getInventory().placeItemBackInInventory(stack);
        }
    }

    private static @NotNull Vec3 getThrowMotion(@NotNull ServerPlayer player, int power) {
        double velocity = 0.3;
        // Speed is 0.3 + power * throwSpeedMultiplier. For example, power 5 at 0.25 gives 1.55
        // along the look vector.
        if (power > 0) velocity += power * Config.INTERACTION.throwSpeedMultiplier;

        Vec3 look = player.getLookAngle();
        Vec3 motion = look.scale(velocity);
        // The fixed 0.1 upward lift is added after scaling, so it does not grow with power.
        motion = motion.add(0, 0.1, 0);

        RandomSource random = player.getRandom();
        // Horizontal scatter points in a random direction with length below 0.02; for example,
        // angle 0 and magnitude 0.01 add 0.01 to X and nothing to Z.
        float spreadAngle = random.nextFloat() * (float) (Math.PI * 2);
        float spreadMag = 0.02f * random.nextFloat();

        double xJitter = Math.cos(spreadAngle) * spreadMag;
        double zJitter = Math.sin(spreadAngle) * spreadMag;
        // Vertical scatter is the difference of two uniform floats times 0.1, so it lies strictly
        // between -0.1 and 0.1 and clusters around zero.
        double yJitter = (random.nextFloat() - random.nextFloat()) * 0.1f;

        motion = motion.add(xJitter, yJitter, zJitter);
        return motion;
    }
}
