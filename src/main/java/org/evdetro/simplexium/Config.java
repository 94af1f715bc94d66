/*
 * Declares the mod's settings and keeps a plain-field copy of each one for fast reads. One shared
 * builder is passed through five section classes in turn; each constructor opens a named section,
 * defines its options with defaults and bounds, then closes it. Once every section has been
 * constructed, the builder produces SPEC, which the entry point registers. When a config event
 * fires, onLoad calls each section's refresh, which reads the current spec values into public
 * fields. A few values are reshaped on the way: a hex string becomes an opaque ARGB int, swap-back
 * is tied to auto-tool, and some doubles are narrowed to float.
 */
package org.evdetro.simplexium;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.BooleanValue;

import org.evdetro.simplexium.types.InputMode;
import org.evdetro.simplexium.types.LeafDestructionMode;
import org.evdetro.simplexium.types.RefillMode;

/**
 * The annotation registers the static onLoad handler below on the mod's event bus, so refresh runs
 * without any manual wiring.
 */
@EventBusSubscriber(modid = Simplexium.MODID)
public class Config {
    /**
     * Static fields initialise in textual order, so this builder must stay above the section
     * fields that write into it.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Each constructor defines its options in BUILDER when the class loads; the order of these
     * five lines is the order of the sections in the spec and the config file.
     */
    public static final Client CLIENT = new Client(BUILDER);
    public static final Automation AUTOMATION = new Automation(BUILDER);
    public static final Interaction INTERACTION = new Interaction(BUILDER);
    public static final Mining MINING = new Mining(BUILDER);
    public static final Movement MOVEMENT = new Movement(BUILDER);

    /**
     * SPEC must be built after every section has been constructed; moved above them, it would be
     * built before any of their options were defined.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Each section pairs spec handles (upper-case) with cached plain fields (lower-case), and the
     * cached fields are only updated by refresh.
     */
    public static class Client {
        /**
         * The handles return the live config value through get(); refresh copies those values into
         * the fields below.
         */
        public final BooleanValue ENABLE_UNLOCKED_GUI_SCALE;
        public final BooleanValue ENABLE_CUSTOM_LOADING_SCREEN;
        public final ModConfigSpec.ConfigValue<String> CUSTOM_LOADING_SCREEN_COLOR;

        /**
         * Until the first refresh these hold Java defaults (false and 0), not the defaults
         * declared in the constructor.
         */
        public boolean enableUnlockedGuiScale;
        public boolean enableCustomLoadingScreen;
        /**
         * Holds an ARGB int whose alpha byte refresh always sets to FF.
         */
        public int customLoadingScreenColor;

        /**
         * Options defined between push("client") and pop() are stored under the "client" section
         * of the file.
         */
        public Client(ModConfigSpec.Builder builder) {
            builder.comment("Client-side visual tweaks and interface options").push("client");

            ENABLE_UNLOCKED_GUI_SCALE = builder
                    .comment("Unlocks the GUI Scale slider, allowing larger interface sizes than the game normally permits.")
                    .define("enableUnlockedGuiScale", true);
            ENABLE_CUSTOM_LOADING_SCREEN = builder
                    .comment("Should the loading screen background color be customized?")
                    .define("enableCustomLoadingScreen", true);
            CUSTOM_LOADING_SCREEN_COLOR = builder
                    .comment("The hex color code for the loading screen background (e.g., #121212 or 121212).")
                    .define("customLoadingScreenColor", "#121212");

            // Without this pop, the next section's push would nest inside "client" instead of
            // sitting beside it.
            builder.pop();
        }

        /**
         * Turns the stored hex string into a colour int, accepting it with or without a leading
         * "#".
         */
        public void refresh() {
            this.enableUnlockedGuiScale = ENABLE_UNLOCKED_GUI_SCALE.get();

            this.enableCustomLoadingScreen = ENABLE_CUSTOM_LOADING_SCREEN.get();

            String hex = CUSTOM_LOADING_SCREEN_COLOR.get();
            // Only one leading "#" is removed; the rest of the string goes to the hex parser
            // unchanged.
            if (hex.startsWith("#")) {
                hex = hex.substring(1);
            }
            try {
                // ORing in 0xFF000000 forces full opacity, so "#121212" gives 0x121212 and then
                // 0xFF121212; a short value such as "FFF" gives 0xFF000FFF, not an expanded
                // shorthand.
                customLoadingScreenColor = 0xFF000000 | Integer.parseInt(hex, 16);
            } catch (NumberFormatException e) {
                customLoadingScreenColor = 0xFF121212;
            }
        }
    }

    /**
     * Options for tool, weapon and refill swapping, using the same define-then-refresh pattern as
     * Client.
     */
    public static class Automation {
        public final BooleanValue ENABLE_AUTO_TOOL;
        public final ModConfigSpec.IntValue MIN_TOOL_DURABILITY;
        public final BooleanValue ENABLE_AUTO_WEAPON;
        public final BooleanValue ENABLE_SWAP_BACK;
        public final ModConfigSpec.IntValue SWAP_BACK_DELAY;
        public final ModConfigSpec.DoubleValue SWAP_BACK_WEAPON_MULTIPLIER;
        public final BooleanValue ENABLE_AUTO_REFILL;
        public final ModConfigSpec.EnumValue<RefillMode> AUTO_REFILL_MODE;
        public final BooleanValue SMART_REFILL_COMPARISON;

        public boolean enableAutoTool;
        public int minToolDurability;
        public boolean enableAutoWeapon;
        public boolean enableSwapBack;
        public int swapBackDelay;
        public double swapBackWeaponMultiplier;
        public boolean enableAutoRefill;
        public RefillMode refillMode;
        public boolean smartRefillComparison;

        public Automation(ModConfigSpec.Builder builder) {
            builder.comment("Settings related to automatic inventory management and tool swapping").push("automation");

            ENABLE_AUTO_TOOL = builder
                    .comment("Should the best tool be automatically swapped into your hand when you start breaking a block?")
                    .define("enableAutoTool", true);
            // The spec limits this to 0 through 100.
            MIN_TOOL_DURABILITY = builder
                    .comment("How much durability should be preserved on a tool before the Auto-Tool feature ignores it?")
                    .defineInRange("minToolDurability", 5, 0, 100);
            ENABLE_AUTO_WEAPON = builder
                    .comment("Should the best weapon be automatically swapped into your hand when you attack an entity?")
                    .define("enableAutoWeapon", true);
            ENABLE_SWAP_BACK = builder
                    .comment("Should the original item be swapped back into your hand after you finish using a tool?")
                    .define("enableSwapBack", true);
            // Measured in ticks and limited to 0 through 200, which is up to 10 seconds at 20
            // ticks per second.
            SWAP_BACK_DELAY = builder
                    .comment("How long (in ticks) should the mod wait before swapping back to the original item?")
                    .comment("20 ticks = 1 second.")
                    .defineInRange("swapBackDelay", 10, 0, 200);
            // The lower bound of 1.0 means this multiplier can lengthen the weapon delay but never
            // shorten it.
            SWAP_BACK_WEAPON_MULTIPLIER = builder
                    .comment("How much longer should the wait be when swapping back from a weapon?")
                    .comment("Example: 2.0 means twice the normal delay.")
                    .defineInRange("swapBackWeaponMultiplier", 2.0, 1.0, 10.0);
            ENABLE_AUTO_REFILL = builder
                    .comment("Should stackable items be automatically refilled from your inventory when the stack runs out?")
                    .define("enableAutoRefill", true);
            // defineEnum stores the constant's name, so the file must hold BOTH, BLOCKS or ITEMS.
            AUTO_REFILL_MODE = builder
                    .comment("Which items should be auto-refilled?")
                    .comment("BOTH (Blocks and Items), BLOCKS (Only Blocks), ITEMS (Only Items/Tools)")
                    .defineEnum("autoRefillMode", RefillMode.BOTH);
            SMART_REFILL_COMPARISON = builder
                    .comment("Should the refill logic match exact items (enchantments, names)?")
                    .comment("If FALSE, it will match any item of the same type.")
                    .define("smartRefillComparison", true);

            builder.pop();
        }

        /**
         * Copies every handle into its field; only enableSwapBack is derived from another option
         * instead of copied directly.
         */
        public void refresh() {
            this.enableAutoTool = ENABLE_AUTO_TOOL.get();
            this.minToolDurability = MIN_TOOL_DURABILITY.get();
            this.enableAutoWeapon = ENABLE_AUTO_WEAPON.get();
            // Swap-back reads as enabled only when auto-tool is enabled too, and this depends on
            // enableAutoTool having been set on the line above.
            this.enableSwapBack = ENABLE_SWAP_BACK.get() && this.enableAutoTool;
            this.swapBackDelay = SWAP_BACK_DELAY.get();
            this.swapBackWeaponMultiplier = SWAP_BACK_WEAPON_MULTIPLIER.get();
            this.enableAutoRefill = ENABLE_AUTO_REFILL.get();
            this.refillMode = AUTO_REFILL_MODE.get();
            this.smartRefillComparison = SMART_REFILL_COMPARISON.get();
        }
    }

    /**
     * Options for world interaction, eating, throwing, posing and sleep healing, using the same
     * define-then-refresh pattern.
     */
    public static class Interaction {
        public final BooleanValue ENABLE_HARVEST;
        public final BooleanValue ENABLE_SMART_DOORS;
        public final BooleanValue ENABLE_ANTI_TRAMPLE;
        public final BooleanValue ENABLE_ENDERMAN_ANTI_GRIEF;
        public final BooleanValue ENABLE_ANTI_STRIP;
        public final BooleanValue ENABLE_AUTO_EAT;
        public final ModConfigSpec.IntValue AUTO_EAT_FOOD_THRESHOLD;
        public final BooleanValue ENABLE_AUTO_EAT_FOR_HEALING;
        public final ModConfigSpec.IntValue THROW_MAX_POWER;
        public final ModConfigSpec.IntValue THROW_TICKS_PER_POWER;
        public final ModConfigSpec.DoubleValue THROW_SPEED_MULTIPLIER;
        public final ModConfigSpec.EnumValue<InputMode> SIT_MODE;
        public final ModConfigSpec.EnumValue<InputMode> LIE_MODE;
        public final BooleanValue ENABLE_SLEEP_HEAL;
        public final ModConfigSpec.DoubleValue SLEEP_HEAL_MULTIPLIER;
        public final ModConfigSpec.IntValue MIN_SLEEP_TIMER_TO_HEAL;
        public final BooleanValue ENABLE_DYNAMIC_HARVEST_DROPS;

        public boolean enableHarvest;
        public boolean enableSmartDoors;
        public boolean enableAntiTrample;
        public boolean enableEndermanAntiGrief;
        public boolean enableAntiStrip;
        public boolean enableAutoEat;
        public int autoEatFoodThreshold;
        public boolean enableAutoEatForHealing;
        public int throwMaxPower;
        public int throwTicksPerPower;
        public double throwSpeedMultiplier;
        public InputMode sitMode;
        public InputMode lieMode;
        public boolean enableSleepHeal;
        /**
         * Declared as float while the spec value is a double; refresh narrows it.
         */
        public float sleepHealMultiplier;
        public int minSleepTimerToHeal;
        public boolean enableDynamicHarvestDrops;

        public Interaction(ModConfigSpec.Builder builder) {
            builder.comment("Settings related to world interaction and griefing protection").push("interaction");

            // The key in the file is "enableRightClickHarvest", which differs from the field name;
            // renaming it would orphan values users have already saved.
            ENABLE_HARVEST = builder
                    .comment("Should right-clicking on crops automatically harvest and replant them?")
                    .define("enableRightClickHarvest", true);
            ENABLE_SMART_DOORS = builder
                    .comment("Should double doors (and trapdoors/gates) open together when you click one of them?")
                    .define("enableSmartDoors", true);
            ENABLE_ANTI_TRAMPLE = builder
                    .comment("Should farmland be protected from being trampled by players or mobs?")
                    .define("enableAntiTrample", false);
            ENABLE_ENDERMAN_ANTI_GRIEF = builder
                    .comment("Should Endermen be prevented from picking up blocks?")
                    .define("enableEndermanAntiGrief", false);
            ENABLE_ANTI_STRIP = builder
                    .comment("Should accidental log stripping with axes be prevented unless sneaking?")
                    .define("enableAntiStrip", true);
            ENABLE_AUTO_EAT = builder
                    .comment("Should the mod automatically eat food from your inventory when you're hungry?")
                    .define("enableAutoEat", true);
            // Bounded 0 through 20, the full food range.
            AUTO_EAT_FOOD_THRESHOLD = builder
                    .comment("At what food level should Auto-Eat trigger?",
                            "20 is max food. For example, if set to 16, you will eat when you lose 2 drumsticks.")
                    .defineInRange("autoEatFoodThreshold", 16, 0, 20);
            ENABLE_AUTO_EAT_FOR_HEALING = builder
                    .comment("Should Auto-Eat trigger to restore health even if it wastes food (overfilling)?")
                    .comment("If TRUE, you will eat whenever health is not full. If FALSE, only when food level drops below threshold.")
                    .define("enableAutoEatForHealing", false);
            // Bounded 1 through 20.
            THROW_MAX_POWER = builder
                    .comment("What is the maximum charge level allowed for throwing items?")
                    .defineInRange("throwMaxPower", 5, 1, 20);
            // Per the option comments, reaching the default maximum of 5 levels at 10 ticks per
            // level takes 50 ticks.
            THROW_TICKS_PER_POWER = builder
                    .comment("How long (in ticks) should the drop key be held to gain 1 charge level?")
                    .defineInRange("throwTicksPerPower", 10, 1, 100);
            // With the option comment's formula, the defaults give a top speed of 0.3 + 5 × 0.25 =
            // 1.55.
            THROW_SPEED_MULTIPLIER = builder
                    .comment("How much extra speed should be added to the throw per charge level?")
                    .comment("Base speed is 0.3. Final speed = 0.3 + (ChargeLevel * Multiplier)")
                    .defineInRange("throwSpeedMultiplier", 0.25, 0.05, 5.0);

            // Both pose settings take HOLD or TOGGLE by constant name, and both default to HOLD.
            SIT_MODE = builder
                    .comment("How should the sitting mechanic behave?",
                            "HOLD: You stay seated only while holding the key.",
                            "TOGGLE: Press once to sit, press again to stand up.")
                    .defineEnum("sitMode", InputMode.HOLD);
            LIE_MODE = builder
                    .comment("How should the lying down mechanic behave?",
                            "HOLD: You stay lying down only while holding the key.",
                            "TOGGLE: Press once to lie down, press again to stand up.")
                    .defineEnum("lieMode", InputMode.HOLD);

            ENABLE_SLEEP_HEAL = builder
                    .comment("Should players restore health when they wake up from a bed?")
                    .define("enableSleepHeal", true);
            // Bounded 0.01 through 1.0; read as the option comment describes, the default 0.25
            // with 8 missing HP restores 2 HP.
            SLEEP_HEAL_MULTIPLIER = builder
                    .comment("How much of the missing health should be restored during sleep?",
                            "Example: 0.5 means 50% of missing HP will be healed.")
                    .defineInRange("sleepHealMultiplier", 0.25, 0.01, 1.0);
            // Bounded 1 through 100 ticks; the default of 50 is 2.5 seconds at 20 ticks per
            // second.
            MIN_SLEEP_TIMER_TO_HEAL = builder
                    .comment("Minimum sleep timer value to trigger healing on wake up.",
                            "Prevents spam-sleeping exploit. Default 50 = ~2.5 seconds.")
                    .defineInRange("minSleepTimerToHeal", 50, 1, 100);
            ENABLE_DYNAMIC_HARVEST_DROPS = builder
                    .comment("Should harvesting crops with a Hoe yield more drops but damage the tool significantly?",
                            "Harvesting by hand will yield 25% less drops.")
                    .define("enableDynamicHarvestDrops", true);

            builder.pop();
        }

        /**
         * Copies every handle into its field.
         */
        public void refresh() {
            this.enableHarvest = ENABLE_HARVEST.get();
            this.enableSmartDoors = ENABLE_SMART_DOORS.get();
            this.enableAntiTrample = ENABLE_ANTI_TRAMPLE.get();
            this.enableEndermanAntiGrief = ENABLE_ENDERMAN_ANTI_GRIEF.get();
            this.enableAntiStrip = ENABLE_ANTI_STRIP.get();
            this.enableAutoEat = ENABLE_AUTO_EAT.get();
            this.autoEatFoodThreshold = AUTO_EAT_FOOD_THRESHOLD.get();
            this.enableAutoEatForHealing = ENABLE_AUTO_EAT_FOR_HEALING.get();
            this.throwMaxPower = THROW_MAX_POWER.get();
            this.throwTicksPerPower = THROW_TICKS_PER_POWER.get();
            this.throwSpeedMultiplier = THROW_SPEED_MULTIPLIER.get();
            this.sitMode = SIT_MODE.get();
            this.lieMode = LIE_MODE.get();
            this.enableSleepHeal = ENABLE_SLEEP_HEAL.get();
            // The spec holds a double, so floatValue narrows it to fit the float field.
            this.sleepHealMultiplier = SLEEP_HEAL_MULTIPLIER.get().floatValue();
            this.minSleepTimerToHeal = MIN_SLEEP_TIMER_TO_HEAL.get();
            this.enableDynamicHarvestDrops = ENABLE_DYNAMIC_HARVEST_DROPS.get();
        }
    }

    /**
     * Options for vein mining, tree felling and leaf removal.
     */
    public static class Mining {
        public final BooleanValue ENABLE_ORE_MINER;
        public final ModConfigSpec.IntValue MAX_ORE_BLOCKS;
        public final BooleanValue ENABLE_TREE_CHOPPING;
        public final ModConfigSpec.DoubleValue TREE_BREAK_SPEED;
        public final ModConfigSpec.IntValue MAX_TREE_LOGS;
        public final ModConfigSpec.IntValue MAX_TREE_LEAVES;
        public final ModConfigSpec.IntValue MAX_TREE_RADIUS;
        public final ModConfigSpec.IntValue MAX_TREE_HEIGHT;
        public final ModConfigSpec.IntValue MAX_LEAF_DISTANCE;
        public final ModConfigSpec.EnumValue<LeafDestructionMode> LEAF_DESTRUCTION_MODE;
        public final ModConfigSpec.IntValue LEAF_DECAY_PERCENTAGE;
        public final BooleanValue ENABLE_SILENT_LEAVES;

        public boolean enableOreMiner;
        public int maxOreBlocks;
        public boolean enableTreeChopping;
        public float treeSpeedMultiplier;
        public int maxLogs;
        public int maxLeaves;
        public int maxTreeRadius;
        public int maxTreeHeight;
        public int maxLeafDistance;
        public LeafDestructionMode leafDestructionMode;
        public int leafDecayPercentage;
        public boolean enableSilentLeaves;

        public Mining(ModConfigSpec.Builder builder) {
            builder.comment("Settings related to mining ores and chopping trees").push("mining");

            // The file key is "enableVeinMiner" even though the handle and field refer to ore
            // mining.
            ENABLE_ORE_MINER = builder
                    .comment("Should the vein miner functionality be enabled to break connected ores?")
                    .define("enableVeinMiner", true);
            MAX_ORE_BLOCKS = builder
                    .comment("What is the maximum number of ore blocks that can be mined in a single vein?")
                    .defineInRange("maxOreBlocks", 64, 1, 1024);
            ENABLE_TREE_CHOPPING = builder
                    .comment("Should the tree chopping functionality be enabled to cut down whole trees?")
                    .define("enableTreeChopping", true);
            // The file key is "treeBreakSpeedMultiplier"; the spec allows 0.01 through 1.0, so
            // this value can only slow mining down.
            TREE_BREAK_SPEED = builder
                    .comment("How fast should the mining speed be when cutting down a whole tree?")
                    .defineInRange("treeBreakSpeedMultiplier", 0.5, 0.01, 1.0);
            // The log and leaf caps are each bounded 10 through 10000, with defaults of 1024 and
            // 2048.
            MAX_TREE_LOGS = builder
                    .comment("What is the maximum number of logs allowed in a single tree breakdown?")
                    .defineInRange("maxTreeLogs", 1024, 10, 10000);
            MAX_TREE_LEAVES = builder
                    .comment("What is the maximum number of leaves allowed to be destroyed?")
                    .defineInRange("maxTreeLeaves", 2048, 10, 10000);
            // The radius (2 through 32) and the height (10 through 256) are bounded separately.
            MAX_TREE_RADIUS = builder
                    .comment("How far (radius) should the mod search for logs starting from the hit block?")
                    .defineInRange("maxTreeRadius", 6, 2, 32);
            MAX_TREE_HEIGHT = builder
                    .comment("What is the maximum height of the tree trunk to be checked?")
                    .defineInRange("maxTreeHeight", 64, 10, 256);
            MAX_LEAF_DISTANCE = builder
                    .comment("How far can leaves be from the nearest log to be destroyed?")
                    .defineInRange("maxLeafDistance", 2, 1, 10);
            // Defaults to INSTANT; the percentage and silent options that follow each apply to
            // only one of the two modes.
            LEAF_DESTRUCTION_MODE = builder
                    .comment("How should leaves be destroyed?",
                            "INSTANT: Immediately removed.",
                            "FAST_DECAY: Leaves decay quickly like a natural process.")
                    .defineEnum("leafDestructionMode", LeafDestructionMode.INSTANT);
            // Bounded 1 through 100; by the option comment's example, 5% per tick clears the
            // leaves in 100 / 5 = 20 ticks.
            LEAF_DECAY_PERCENTAGE = builder
                    .comment("What percentage of leaves should be broken per tick in FAST_DECAY mode?",
                            "Higher = faster decay. 5 means 5% per tick (20 ticks total).")
                    .defineInRange("leafDecayPercentage", 1, 1, 100);
            ENABLE_SILENT_LEAVES = builder
                    .comment("Should leaves be destroyed silently? (Only works in INSTANT mode)")
                    .define("enableSilentLeaves", true);

            builder.pop();
        }

        /**
         * Copies each handle into its field.
         */
        public void refresh() {
            this.enableOreMiner = ENABLE_ORE_MINER.get();
            this.maxOreBlocks = MAX_ORE_BLOCKS.get();
            this.enableTreeChopping = ENABLE_TREE_CHOPPING.get();
            // The spec holds a double, so floatValue narrows it to fit the float field.
            this.treeSpeedMultiplier = TREE_BREAK_SPEED.get().floatValue();
            this.maxLogs = MAX_TREE_LOGS.get();
            this.maxLeaves = MAX_TREE_LEAVES.get();
            this.maxTreeRadius = MAX_TREE_RADIUS.get();
            this.maxTreeHeight = MAX_TREE_HEIGHT.get();
            this.maxLeafDistance = MAX_LEAF_DISTANCE.get();
            this.leafDestructionMode = LEAF_DESTRUCTION_MODE.get();
            this.leafDecayPercentage = LEAF_DECAY_PERCENTAGE.get();
            this.enableSilentLeaves = ENABLE_SILENT_LEAVES.get();
        }
    }

    /**
     * Options for the ladder climbing and sliding tweak.
     */
    public static class Movement {
        public final BooleanValue ENABLE_FAST_LADDERS;
        public final ModConfigSpec.DoubleValue LADDER_SPEED;
        public final ModConfigSpec.IntValue LADDER_THRESHOLD_ANGLE;

        public boolean enableFastLadders;
        public double ladderSpeed;
        public int ladderThresholdAngle;

        public Movement(ModConfigSpec.Builder builder) {
            builder.comment("Settings related to player movement tweaks").push("movement");

            ENABLE_FAST_LADDERS = builder
                    .comment("Should the fast ladders mechanics (climbing and sliding) be enabled?")
                    .define("enableFastLadders", true);
            LADDER_SPEED = builder
                    .comment("How fast should the player move vertically when using fast ladders?")
                    .defineInRange("ladderSpeed", 0.2, 0.1, 2.0);
            // Bounded 0 through 90 degrees, with a default of 45.
            LADDER_THRESHOLD_ANGLE = builder
                    .comment("At what look angle (in degrees) should the fast climbing or sliding trigger?")
                    .defineInRange("ladderThresholdAngle", 45, 0, 90);

            builder.pop();
        }

        /**
         * Copies the three ladder values into their fields.
         */
        public void refresh() {
            this.enableFastLadders = ENABLE_FAST_LADDERS.get();
            this.ladderSpeed = LADDER_SPEED.get();
            this.ladderThresholdAngle = LADDER_THRESHOLD_ANGLE.get();
        }
    }

    /**
     * Runs for any ModConfigEvent without checking which config or which kind of event it is, so
     * every section is re-read each time; code that reads the plain fields before the first event
     * sees Java defaults.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        CLIENT.refresh();
        AUTOMATION.refresh();
        INTERACTION.refresh();
        MINING.refresh();
        MOVEMENT.refresh();
    }
}
