package org.evdetro.simplexium.api.world.plant.crop;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.api.entity.player.inventory.Stacks;
import org.evdetro.simplexium.api.world.plant.HarvestDropModifier;
import org.evdetro.simplexium.api.world.plant.HarvestResult;

/**
 * Performs the actual crop harvest: loot drops, replanting, tool damage, and sound.
 */
public class CropHarvester {

    /**
     * Harvests a crop and replants it immediately.
     *
     * @param level  the level
     * @param pos    position of the crop
     * @param player the player performing the harvest
     * @param info   crop info from {@link Crops#getInfo}
     * @return {@link HarvestResult} describing what was popped on success,
     *         or failure with no items if not on the server side
     */
    public static HarvestResult harvest(Level level, BlockPos pos, Player player, CropInfo info) {
        // Only the server harvests. Elsewhere nothing changes and a failure is returned.
        if (level instanceof ServerLevel serverLevel) {
            ItemStack tool = player.getMainHandItem();

            LootParams.Builder lootParams = new LootParams.Builder(serverLevel)
                    .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                    .withParameter(LootContextParams.TOOL, tool)
                    .withParameter(LootContextParams.THIS_ENTITY, player)
                    .withParameter(LootContextParams.BLOCK_STATE, info.mature());

            List<ItemStack> drops = info.mature().getDrops(lootParams);

            // The crop's pick-block item counts as its seed. One of it is held back to pay for the
            // replant.
            ItemStack seedItem = info.mature().getCloneItemStack(serverLevel, pos, false);
            // When no drop matches the seed, nothing is removed and the replant costs nothing.
            removeSeedFromDrops(drops, seedItem);

            // Hoe damage happens inside this call too. With the option off, harvesting never
            // damages the tool here.
            if (Config.INTERACTION.enableDynamicHarvestDrops) {
                applyDropModifier(player, tool, drops, seedItem, level.getRandom());
            }

            List<ItemStack> allDrops = spawnDrops(level, pos, drops);

            // Flag 3 notifies neighbours and sends the change to clients. The crop is reset to its
            // age-0 state.
            level.setBlock(pos, info.young(), 3);

            // A null player makes everyone nearby hear the sound, including the harvester.
            level.playSound(null, pos, SoundEvents.CROP_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
            player.swing(InteractionHand.MAIN_HAND, true);
            // The stat is counted against the mature block.
            player.awardStat(Stats.BLOCK_MINED.get(info.mature().getBlock()));

            return HarvestResult.success(allDrops);
        }

        return HarvestResult.failure();
    }

    /**
     * Removes one seed item from the drops list (mirrors replanting).
     */
    private static void removeSeedFromDrops(List<ItemStack> drops, ItemStack seedItem) {
        // Only the first matching stack is reduced, by one. It may drop to 0, and spawnDrops then
        // skips it.
        for (ItemStack drop : drops) {
            if (drop.is(seedItem.getItem())) {
                drop.shrink(1);
                break;
            }
        }
    }

    /**
     * Applies hoe-based bonus drop logic and tool damage.
     *
     * <p>Bonus logic:
     * <ul>
     *   <li>If the tool is a recognised hoe: the modifier for its tier is used.</li>
     *   <li>Otherwise, unless it is a {@link HoeItem}: a 25 % penalty chance is applied.</li>
     * </ul>
     */
    private static void applyDropModifier(Player player, ItemStack tool,
                                          List<ItemStack> drops, ItemStack seedItem,
                                          RandomSource random) {
        boolean isVanillaHoe = tool.getItem() instanceof HoeItem;
        Optional<DropModifier> modOpt = HarvestDropModifier.calculate(tool, random);

        if (modOpt.isPresent()) {
            DropModifier mod = modOpt.get();

            // The extra roll is independent of the main bonus and runs first. Both can hit, adding
            // up to 2 items to the same stack. For IRON the chances are 10% and 25%.
            if (mod.extraBonusChance() > 0 && random.nextFloat() < mod.extraBonusChance()) {
                growFirstNonSeedDrop(drops, seedItem);
            }

            // Durability is only taken when a modifier exists. A HoeItem unknown to the registry
            // gets no bonus, no penalty and no damage.
            if (player instanceof ServerPlayer sp) {
                Stacks.damage(tool, sp, mod.toolDamage());
            }

            if (random.nextFloat() < mod.bonusChance()) {
                growFirstNonSeedDrop(drops, seedItem);
            }
        } else if (!isVanillaHoe) {
            // Any other tool has a 25% chance of losing one non-seed item.
            if (random.nextFloat() < 0.25f) {
                shrinkFirstNonSeedDrop(drops, seedItem);
            }
        }
    }

    /**
     * Empty stacks and seed stacks are skipped. If only seeds dropped, no bonus is given.
     */
    private static void growFirstNonSeedDrop(List<ItemStack> drops, ItemStack seedItem) {
        for (ItemStack drop : drops) {
            if (!drop.isEmpty() && !drop.is(seedItem.getItem())) {
                drop.grow(1);
                break;
            }
        }
    }

    /**
     * This mirrors growFirstNonSeedDrop, so a penalty never eats into the seeds.
     */
    private static void shrinkFirstNonSeedDrop(List<ItemStack> drops, ItemStack seedItem) {
        for (ItemStack drop : drops) {
            if (!drop.isEmpty() && !drop.is(seedItem.getItem())) {
                drop.shrink(1);
                break;
            }
        }
    }

    /**
     * Pops non-empty drops into the world at {@code pos} and returns them.
     */
    private static List<ItemStack> spawnDrops(Level level, BlockPos pos, List<ItemStack> drops) {
        // The same stack instances that were popped are returned, and stacks with count 0 are left
        // out.
        List<ItemStack> spawned = new ArrayList<>();
        for (ItemStack drop : drops) {
            if (!drop.isEmpty()) {
                Block.popResource(level, pos, drop);
                spawned.add(drop);
            }
        }
        return spawned;
    }
}
