/*
 * Scans every registered item once during common setup, classifies those that look like tools or
 * weapons, and records each one's tier, type and maximum damage in three maps keyed by item.
 * scanItem decides the type and whether the item counts, resolveTier picks the tier, and the
 * getters read the maps afterwards. All three maps are written together for the same items, so
 * lookups made before setup has run find nothing.
 */
package org.evdetro.simplexium.util.tool;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.evdetro.simplexium.types.ToolType;
import org.slf4j.Logger;

public class ToolRegistry {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Written only by scanItem; getTier returns null for items never recorded, while getType falls
     * back to UNKNOWN.
     */
    private static final Map<Item, Tier> TIERS = new ConcurrentHashMap<>();
    private static final Map<Item, ToolType> TYPES = new ConcurrentHashMap<>();
    private static final Map<Item, Integer> DURABILITIES = new ConcurrentHashMap<>();

    public static void onSetup(FMLCommonSetupEvent event) {
        // The scan and the log report both run inside enqueueWork, so they happen as deferred
        // setup work rather than directly in the event handler.
        event.enqueueWork(() -> {

            for (Item item : BuiltInRegistries.ITEM) {
                scanItem(item);
            }

            // Counts recorded tools per item namespace; only the namespace names reach the log,
            // not the counts.
            Map<String, Integer> byMod = new HashMap<>();
            TIERS.forEach((item, tier) -> {
                String namespace = BuiltInRegistries.ITEM.getKey(item).getNamespace();
                byMod.merge(namespace, 1, Integer::sum);
            });

            List<String> mods = new ArrayList<>(byMod.keySet());
            StringBuilder sb = new StringBuilder();

            sb.append("\nTools were collected from the following mods: ").append(mods);
            sb.append("\nToolRegistry initialized with ").append(size()).append(" tools");
            sb.append("\n--- Top 20 Detected Tools (Sorted by Durability) ---");

            // One-element array so the forEach lambda can increment the running rank number.
            int[] counter = {1};
            // Sorts in descending order of recorded durability by comparing e2 before e1, using 0
            // for any item missing from DURABILITIES.
            TIERS.entrySet().stream()
                    .sorted((e1, e2) -> Integer.compare(
                            DURABILITIES.getOrDefault(e2.getKey(), 0),
                            DURABILITIES.getOrDefault(e1.getKey(), 0)))
                    .limit(50)
                    .forEach(entry -> {
                        Item item = entry.getKey();
                        Tier tier = entry.getValue();
                        int dur = DURABILITIES.getOrDefault(item, 0);
                        String id = BuiltInRegistries.ITEM.getKey(item).toString();

                        sb.append(String.format("\n %2d. %-45s | Tier: %-10s | Dur: %d",
                                counter[0]++, id, tier, dur));
                    });
            LOGGER.info(sb.toString());
        });
    }

    private static void scanItem(Item item) {
        boolean isTool = false;
        ToolType type = ToolType.UNKNOWN;

        Tool tool = item.components().get(DataComponents.TOOL);
        if (tool != null) {
            isTool = true;
            // Every rule is checked and a later matching tag overwrites an earlier one, so the
            // last recognised tag decides the type; rules that list blocks directly rather than by
            // tag have no key and are skipped.
            for (Tool.Rule rule : tool.rules()) {
                Optional<TagKey<Block>> optKey = rule.blocks().unwrapKey();
                if (optKey.isPresent()) {
                    TagKey<Block> tagKey = optKey.get();

                    if (tagKey.equals(BlockTags.MINEABLE_WITH_PICKAXE)) {
                        type = ToolType.PICKAXE;
                    }
                    else if (tagKey.equals(BlockTags.MINEABLE_WITH_AXE)) {
                        type = ToolType.AXE;
                    }
                    else if (tagKey.equals(BlockTags.MINEABLE_WITH_SHOVEL)) {
                        type = ToolType.SHOVEL;
                    }
                    else if (tagKey.equals(BlockTags.MINEABLE_WITH_HOE)) {
                        type = ToolType.HOE;
                    }
                    else if (tagKey.location().getPath().contains("sword")) {
                        type = ToolType.SWORD;
                    }
                }
            }
        }

        // The weapon component and then the item class are consulted only while no type is known,
        // so a mining tag from the tool component takes priority over both.
        if (type == ToolType.UNKNOWN && item.components().has(DataComponents.WEAPON)) {
            isTool = true;
            type = ToolType.SWORD;
        }

        if (type == ToolType.UNKNOWN) {
            if (item instanceof AxeItem) {
                isTool = true; type = ToolType.AXE;
            } else if (item instanceof ShovelItem) {
                isTool = true; type = ToolType.SHOVEL;
            } else if (item instanceof HoeItem) {
                isTool = true; type = ToolType.HOE;
            }
        }

        // An item with a tool component but no recognised tag still counts here, with type
        // UNKNOWN; items lacking MAX_DAMAGE are never recorded, whatever their type.
        if (isTool && item.components().has(DataComponents.MAX_DAMAGE)) {
            int maxDamage = item.components().getOrDefault(DataComponents.MAX_DAMAGE, 0);
            Tier tier = resolveTier(item, maxDamage);
            TIERS.put(item, tier);
            TYPES.put(item, type);
            DURABILITIES.put(item, maxDamage);
        }
    }

    // A tier named in the item id wins if its durability is close enough; otherwise the nearest durability decides.
    private static Tier resolveTier(Item item, int maxDamage) {
        String name = BuiltInRegistries.ITEM.getKey(item).getPath().toLowerCase(Locale.ROOT);
        Tier closest = Tier.findClosest(maxDamage);

        for (Tier t : Tier.values()) {
            String tierName = t.name().toLowerCase(Locale.ROOT);

            // Tiers are tried in declaration order, and the first whose lowercase name appears in
            // the id and passes the distance test wins, so golden_pickaxe matches GOLD through the
            // substring gold.
            if (name.contains(tierName)) {
                int referenceDurability = t.getDurability();
                int diff = Math.abs(maxDamage - referenceDurability);

                // Example: netherite_sword with 1561 damage is 470 from 2031, over 150 and over
                // 468.3 (30%), so it falls back to DIAMOND; copper_axe at 250 is 60 from 190 and
                // stays COPPER.
                if (diff < 150 || diff < (maxDamage * 0.3)) {
                    return t;
                }
            }
        }

        return closest;
    }

    public static Tier getTier(Item item) { return TIERS.get(item); }
    public static ToolType getType(Item item) { return TYPES.getOrDefault(item, ToolType.UNKNOWN); }
    public static int size() { return TIERS.size(); }
    public static String getTiers() { return TIERS.toString(); }
}
