/*
 * Drives auto-tool through the real client. Each test fills the hotbar on the client player, posts
 * a left-click START block event or an attack event on the event bus, and reads the selected slot
 * on the client player and on the server player. The left mouse button matters: the tests show no
 * swap while it is up, and the swap-back countdown runs only while it stays released. settle runs
 * before every test to release the button, let any pending swap-back fire, empty the hotbar and
 * press the button again. Each test therefore starts holding attack on slot 0.
 */
package org.evdetro.simplexium.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock;
import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Auto-tool on starting to hit a block, auto-weapon on attacking, and the swap back to the
 * original slot, on the client with the server following the selected slot.
 */
class AutoToolTest {
    /**
     * Fixed spot where hit places the block; it is overwritten on each hit, so earlier blocks
     * never interfere.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static LocalPlayer p;
    /**
     * The integrated server's first overworld player is the server side of p; tests compare its
     * selected slot with the client's.
     */
    private static ServerPlayer sp;

    @BeforeAll
    static void load() {
        Host.startClient();
        p = Host.mc.player;
        sp = Host.server.overworld().players().getFirst();
    }

    @BeforeEach
    void settle() {
        // Twenty-five released ticks is longer than the 20-tick weapon delay seen below, so any
        // swap-back left over from the last test has fired before the hotbar is cleared.
        attack(false);
        Host.ticks(25);
        hotbar();
        attack(true);
    }

    private static void attack(boolean down) {
        Host.mc.mouseHandler.onButton(0, GLFW.GLFW_MOUSE_BUTTON_LEFT, down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE);
    }

    /** Puts the stacks in hotbar slots 0.., empties the rest and selects slot 0 on both sides. */
    private static void hotbar(ItemStack... stacks) {
        // All nine hotbar slots are written, so stacks from an earlier call never linger in higher
        // slots.
        for (int i = 0; i < 9; i++) {
            p.getInventory().setItem(i, i < stacks.length ? stacks[i] : ItemStack.EMPTY);
        }
        p.getInventory().setSelectedSlot(0);
        // One tick lets the new items and slot 0 settle before the test hits or strikes.
        Host.ticks(1);
    }

    private static void hit(Player player, Block block) {
        // Flag 3 is the usual block update that also notifies clients.
        player.level().setBlock(POS, block.defaultBlockState(), 3);
        // Only the START action of a left click is posted; in these tests that is what triggers
        // the tool choice.
        NeoForge.EVENT_BUS.post(new LeftClickBlock(player, POS, Direction.UP, LeftClickBlock.Action.START));
    }

    private static void strike(Player player) {
        // An anonymous Monster subclass gives a throwaway target; only the posted event matters
        // here.
        NeoForge.EVENT_BUS.post(new AttackEntityEvent(player, new Monster(Host.mc.level) { }));
    }

    private static int sel() {
        return p.getInventory().getSelectedSlot();
    }

    /**
     * Returns the slot chosen after one hit, so each assertion reads as the expected slot for a
     * block and a hotbar.
     */
    private static int best(Block block, ItemStack... stacks) {
        hotbar(stacks);
        hit(p, block);
        return sel();
    }

    private static ItemStack s(String id) {
        return Host.stack(id, 1);
    }

    private static ItemStack ench(String id, ResourceKey<Enchantment> key, int level) {
        ItemStack stack = s(id);
        // The enchantment holder is looked up in the client level's registry; both lookups throw
        // rather than return null if the key is absent.
        stack.enchant(Host.mc.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key), level);
        return stack;
    }

    /**
     * Damage counts uses already spent: an iron tool with damage 246 has 4 uses left.
     */
    private static ItemStack worn(String id, int damage) {
        ItemStack stack = s(id);
        stack.setDamageValue(damage);
        return stack;
    }

    @Test
    void hittingABlockSelectsTheBestToolOnClientAndServer() {
        hotbar(s("dirt"), s("iron_shovel"), s("iron_pickaxe"));
        hit(p, Blocks.STONE);
        assertEquals(2, sel());
        // The server player must end up on the same slot as the client.
        assertEquals(2, sp.getInventory().getSelectedSlot());
    }

    @Test
    void toolScoreWeighsSpeedEnchantmentsTagsDurabilityAndCurrentSlot() {
        assertEquals(2, best(Blocks.STONE, s("dirt"), s("iron_pickaxe"), s("diamond_pickaxe")));
        // Efficiency II on iron outranks plain diamond on stone.
        assertEquals(2, best(Blocks.STONE, s("dirt"), s("diamond_pickaxe"), ench("iron_pickaxe", Enchantments.EFFICIENCY, 2)));
        // On glass, silk touch outweighs tier: a wooden pickaxe with silk touch beats diamond.
        assertEquals(2, best(Blocks.GLASS, s("dirt"), s("diamond_pickaxe"), ench("wooden_pickaxe", Enchantments.SILK_TOUCH, 1)));
        // On stone, silk touch does not help; plain iron is chosen over a silk-touch diamond
        // pickaxe.
        assertEquals(2, best(Blocks.STONE, s("dirt"), ench("diamond_pickaxe", Enchantments.SILK_TOUCH, 1), s("iron_pickaxe")));
        // Fortune counts only on ores: iron with Fortune wins on diamond ore but loses to diamond
        // on stone.
        assertEquals(2, best(Blocks.DIAMOND_ORE, s("dirt"), s("diamond_pickaxe"), ench("iron_pickaxe", Enchantments.FORTUNE, 1)));
        assertEquals(1, best(Blocks.STONE, s("dirt"), s("diamond_pickaxe"), ench("iron_pickaxe", Enchantments.FORTUNE, 1)));
        // Wheat goes to the hoe and not the shovel, so the tool kind must suit the block.
        assertEquals(2, best(Blocks.WHEAT, s("dirt"), s("iron_shovel"), s("wooden_hoe")));
        // Between two equal tools, the less worn copy wins.
        assertEquals(2, best(Blocks.STONE, s("dirt"), worn("iron_pickaxe", 100), s("iron_pickaxe")));
        // 4 uses left is below minToolDurability 5
        assertEquals(2, best(Blocks.STONE, s("dirt"), worn("iron_pickaxe", 246), s("wooden_pickaxe")));
        // the held tool gets 0.5: 6.8 + 0.5 beats 7.0, 6.2 + 0.5 does not
        assertEquals(0, best(Blocks.STONE, worn("iron_pickaxe", 50), s("iron_pickaxe")));
        assertEquals(1, best(Blocks.STONE, worn("iron_pickaxe", 200), s("iron_pickaxe")));
    }

    @Test
    void noToolSwapWithAttackUpCreativeSneakingAutoToolOffOrOnTheServer() {
        hotbar(s("dirt"), s("iron_pickaxe"));
        // With the attack button up, a block hit does not swap.
        attack(false);
        hit(p, Blocks.STONE);
        assertEquals(0, sel());
        attack(true);
        p.setGameMode(GameType.CREATIVE);
        hit(p, Blocks.STONE);
        p.setGameMode(GameType.SURVIVAL);
        p.setShiftKeyDown(true);
        hit(p, Blocks.STONE);
        p.setShiftKeyDown(false);
        Host.set(Config.AUTOMATION.ENABLE_AUTO_TOOL, false);
        hit(p, Blocks.STONE);
        Host.set(Config.AUTOMATION.ENABLE_AUTO_TOOL, true);
        // One check covers creative, sneaking and auto-tool off; any of them swapping would have
        // left slot 1 selected.
        assertEquals(0, sel());
        // The pickaxe goes straight into the server player's inventory, so hitting and striking as
        // the server player have a tool to pick and must still not swap.
        sp.getInventory().setItem(1, s("iron_pickaxe"));
        hit(sp, Blocks.STONE);
        strike(sp);
        assertEquals(0, sp.getInventory().getSelectedSlot());
        sp.getInventory().setItem(1, ItemStack.EMPTY);
        hit(p, Blocks.STONE);
        // Once every condition is back to normal, the client swaps to slot 1, so each earlier
        // non-swap came from its own condition.
        assertEquals(1, sel());
    }

    @Test
    void attackingSelectsTheStrongestWeaponOnClientAndServer() {
        // Sharpness V on iron (slot 3) outranks a plain diamond sword; dirt and the pickaxe are
        // passed over.
        hotbar(s("dirt"), s("wooden_sword"), s("diamond_sword"), ench("iron_sword", Enchantments.SHARPNESS, 5), s("iron_pickaxe"));
        strike(p);
        assertEquals(3, sel());
        assertEquals(3, sp.getInventory().getSelectedSlot());
        // the held weapon gets 1.0: 6 + 1 beats 5 + 1.5
        hotbar(s("diamond_sword"), ench("iron_sword", Enchantments.SHARPNESS, 2));
        strike(p);
        assertEquals(0, sel());
    }

    @Test
    void originalSlotReturnsOnceAttackStaysUpForTheDelay() {
        // Two hits in a row: stone picks the pickaxe in slot 1, then dirt picks the shovel in slot
        // 2, while slot 0 stays the slot to return to.
        hotbar(s("dirt"), s("iron_pickaxe"), s("iron_shovel"));
        hit(p, Blocks.STONE);
        hit(p, Blocks.DIRT);
        attack(false);
        // Five released ticks and then 15 pressed ticks; pressing again starts the release
        // countdown over.
        Host.ticks(5);
        attack(true);
        Host.ticks(15);
        attack(false);
        // A tool swap needs 10 ticks released in a row: after 9 the shovel is still held, and the
        // tenth restores slot 0.
        Host.ticks(9);
        assertEquals(2, sel());
        Host.ticks(1);
        assertEquals(0, sel());
        // The server shows the restored slot one tick after the client.
        Host.ticks(1);
        assertEquals(0, sp.getInventory().getSelectedSlot());
    }

    @Test
    void swapBackWaitsLongerForWeaponsAndStopsOnHandSelectionOrWhenOff() {
        hotbar(s("dirt"), s("diamond_sword"));
        strike(p);
        attack(false);
        // A weapon swap waits 20 released ticks rather than 10: after 19 the sword is still held.
        Host.ticks(19);
        assertEquals(1, sel());
        Host.ticks(1);
        assertEquals(0, sel());

        hotbar(s("dirt"), s("iron_pickaxe"));
        attack(true);
        hit(p, Blocks.STONE);
        attack(false);
        // Picking a slot by hand cancels the pending swap-back, so slot 4 stays through 25 ticks.
        p.getInventory().setSelectedSlot(4);
        Host.ticks(25);
        assertEquals(4, sel());
    }

    /** A swap made with swap-back off arms the timer with no original slot; turning it on restores -1. */
    @Test
    void swapBackOffKeepsTheToolAlsoAfterItIsTurnedOn() {
        Host.set(Config.AUTOMATION.ENABLE_SWAP_BACK, false);
        hotbar(s("dirt"), s("iron_pickaxe"));
        hit(p, Blocks.STONE);
        attack(false);
        Host.ticks(25);
        // With swap-back off, the tool stays selected past the usual delay.
        assertEquals(1, sel());
        Host.set(Config.AUTOMATION.ENABLE_SWAP_BACK, true);
        Host.ticks(25);
        assertEquals(1, sel());
    }
}
