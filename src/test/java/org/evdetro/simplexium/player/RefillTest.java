/*
 * Builds server players with chosen hands and inventory, ticks their level and checks which stack
 * ends up in an emptied hand, where it was taken from and which sounds played. A refill takes two
 * ticks: useUp ticks once with the hands full, empties them in place and ticks again. The first
 * tick fills the hand cache that the second compares against, as the close check below shows.
 * Tests that change the refill mode, smart comparison or the enable switch set them back at their
 * end. Container open and close and logout events are posted straight to the NeoForge bus to show
 * how they pause or reset refill and eating.
 */
package org.evdetro.simplexium.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Host;
import org.evdetro.simplexium.types.RefillMode;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Auto-refill of an emptied hand from the inventory and from container items, its rules, and
 * the container tracking (open, close, logout) that pauses it and auto-eat.
 */
class RefillTest {
    @BeforeAll
    static void load() {
        Host.startClient();
    }

    private static ServerPlayer player(ItemStack main, ItemStack off) {
        ServerPlayer p = Host.serverPlayer();
        p.getInventory().setItem(0, main);
        p.getInventory().setItem(Inventory.SLOT_OFFHAND, off);
        return p;
    }

    private static void tick(ServerPlayer p) {
        p.level().tick(() -> true);
    }

    /** A tick that sees the hands full, both hands used up, a tick. */
    private static void useUp(ServerPlayer p) {
        // Without this tick there would be no cached hand to refill from.
        tick(p);
        // setCount(0) empties the same stack object the cache saw, rather than replacing it.
        p.getMainHandItem().setCount(0);
        p.getOffhandItem().setCount(0);
        tick(p);
    }

    @Test
    void mainHandRefillsFromFirstInventoryMatchThenFromABox() {
        ServerPlayer p = player(Host.stack("dirt", 1), ItemStack.EMPTY);
        Inventory inv = p.getInventory();
        ItemStack box = new ItemStack(Items.SHULKER_BOX);
        box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(
                List.of(Host.stack("stone", 5), Host.stack("dirt", 7), Host.stack("dirt", 9))));
        ItemStack first = Host.stack("dirt", 10);
        ItemStack second = Host.stack("dirt", 20);
        inv.setItem(1, box);
        inv.setItem(12, first);
        inv.setItem(30, second);

        useUp(p);
        // The whole stack object moves into the hand and leaves slot 12 empty. Inventory stacks
        // win over the box even though the box is in a lower slot.
        assertSame(first, p.getMainHandItem());
        assertTrue(inv.getItem(12).isEmpty());
        useUp(p);
        assertSame(second, p.getMainHandItem());
        assertTrue(inv.getItem(30).isEmpty());
        useUp(p);
        // Once the inventory has no dirt left, the first matching box entry (7) is taken. Its
        // place in the box becomes empty and the other entries stay.
        assertTrue(ItemStack.matches(Host.stack("dirt", 7), p.getMainHandItem()));
        assertEquals(ItemContainerContents.fromItems(List.of(Host.stack("stone", 5), ItemStack.EMPTY, Host.stack("dirt", 9))),
                box.get(DataComponents.CONTAINER));
        // The two refills from the inventory play a pickup sound each, and the refill from the box
        // plays the leather equip sound.
        assertEquals(List.of(SoundEvents.ITEM_PICKUP, SoundEvents.ITEM_PICKUP, SoundEvents.ARMOR_EQUIP_LEATHER.value()),
                p.level().getPlayedSounds().stream().map(Level.PlayedSound::sound).toList());
    }

    @Test
    void offhandRefillsEvenWhenTheSelectedSlotChanges() {
        ServerPlayer p = player(Host.stack("dirt", 1), new ItemStack(Items.APPLE, 1));
        ItemStack apples = new ItemStack(Items.APPLE, 30);
        p.getInventory().setItem(5, apples);
        p.getInventory().setItem(20, Host.stack("dirt", 8));
        tick(p);
        p.getMainHandItem().setCount(0);
        p.getOffhandItem().setCount(0);
        // The selected slot changes between the two ticks.
        p.getInventory().setSelectedSlot(1);
        tick(p);

        assertSame(apples, p.getOffhandItem());
        assertTrue(p.getInventory().getItem(1).isEmpty() && p.getInventory().getItem(0).isEmpty());
        // The main hand is not refilled once the selected slot changes, but the offhand still
        // takes the apples.
        assertEquals(8, p.getInventory().getItem(20).getCount());
    }

    @Test
    void refillModeSkipsTheOtherKind() {
        for (RefillMode mode : List.of(RefillMode.BLOCKS, RefillMode.ITEMS)) {
            Host.set(Config.AUTOMATION.AUTO_REFILL_MODE, mode);
            ServerPlayer p = player(Host.stack("dirt", 1), new ItemStack(Items.APPLE, 1));
            p.getInventory().setItem(5, new ItemStack(Items.APPLE, 30));
            p.getInventory().setItem(6, Host.stack("dirt", 30));
            useUp(p);
            // BLOCKS refills only the dirt main hand and ITEMS only the apple offhand. The mode
            // name labels a failure.
            assertEquals(mode == RefillMode.BLOCKS, p.getMainHandItem().is(Host.item("dirt")), mode.name());
            assertEquals(mode == RefillMode.ITEMS, p.getOffhandItem().is(Items.APPLE), mode.name());
        }
        Host.set(Config.AUTOMATION.AUTO_REFILL_MODE, RefillMode.BOTH);
    }

    @Test
    void onlyStackableOrDamageableUnlistedItemsWithEnoughDurability() {
        ItemStack pick = Host.stack("iron_pickaxe", 1);
        // An iron pickaxe has 250 durability, so damage 249 leaves 1 and the hurtAndBreak below
        // breaks it.
        pick.setDamageValue(249);
        ServerPlayer p = player(pick, Host.stack("glass", 1));
        ItemStack worn = Host.stack("iron_pickaxe", 1);
        // worn keeps 4 durability and is passed over, while usable keeps 5 and is taken.
        worn.setDamageValue(246);
        ItemStack usable = Host.stack("iron_pickaxe", 1);
        usable.setDamageValue(245);
        Inventory inv = p.getInventory();
        inv.setItem(10, worn);
        inv.setItem(11, usable);
        inv.setItem(12, Host.stack("glass", 30));
        tick(p);
        pick.hurtAndBreak(1, p, EquipmentSlot.MAINHAND);
        p.getOffhandItem().setCount(0);
        tick(p);
        assertSame(usable, p.getMainHandItem());
        assertSame(worn, inv.getItem(10));
        assertTrue(p.getOffhandItem().isEmpty());

        // A shulker box stacks only to 1 and has no durability, so an emptied one is not refilled.
        ServerPlayer q = player(new ItemStack(Items.SHULKER_BOX), ItemStack.EMPTY);
        q.getInventory().setItem(10, new ItemStack(Items.SHULKER_BOX));
        useUp(q);
        assertTrue(q.getMainHandItem().isEmpty());
    }

    @Test
    void smartComparisonMatchesComponentsButNotDamage() {
        for (boolean smart : List.of(true, false)) {
            Host.set(Config.AUTOMATION.SMART_REFILL_COMPARISON, smart);
            // The held sword has damage 10 and Sharpness. plain sits first in slot order; sharp
            // has other damage but the same enchantment.
            ServerPlayer p = player(sword(10, true), ItemStack.EMPTY);
            ItemStack plain = sword(0, false);
            ItemStack sharp = sword(100, true);
            p.getInventory().setItem(10, plain);
            p.getInventory().setItem(11, sharp);
            useUp(p);
            // With smart comparison on, the matching enchantment wins and damage is ignored. Off,
            // the first sword in slot order is taken.
            assertSame(smart ? sharp : plain, p.getMainHandItem());
        }
        Host.set(Config.AUTOMATION.SMART_REFILL_COMPARISON, true);
    }

    private static ItemStack sword(int damage, boolean sharp) {
        ItemStack s = Host.stack("iron_sword", 1);
        s.setDamageValue(damage);
        if (sharp) {
            // Sharpness at level 1, looked up from the server's enchantment registry.
            s.enchant(Host.server.overworld().registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                    .getOrThrow(Enchantments.SHARPNESS), 1);
        }
        return s;
    }

    @Test
    void nothingInCreativeOnTheClientOrWhenOff() {
        ServerPlayer creative = player(Host.stack("dirt", 1), ItemStack.EMPTY);
        creative.setGameMode(GameType.CREATIVE);
        creative.getInventory().setItem(5, Host.stack("dirt", 9));
        useUp(creative);
        assertTrue(creative.getMainHandItem().isEmpty());

        Host.set(Config.AUTOMATION.ENABLE_AUTO_REFILL, false);
        ServerPlayer off = player(Host.stack("dirt", 1), ItemStack.EMPTY);
        off.getInventory().setItem(5, Host.stack("dirt", 9));
        useUp(off);
        assertTrue(off.getMainHandItem().isEmpty());
        Host.set(Config.AUTOMATION.ENABLE_AUTO_REFILL, true);

        Inventory local = Host.mc.player.getInventory();
        local.setItem(0, Host.stack("dirt", 1));
        local.setItem(5, Host.stack("dirt", 9));
        Host.ticks(1);
        local.getItem(0).setCount(0);
        Host.ticks(1);
        // Host.ticks runs the client, and the client player's emptied slot 0 stays empty with dirt
        // in slot 5.
        assertTrue(local.getItem(0).isEmpty());
    }

    @Test
    void openContainerPausesRefillAndEatingUntilClosed() {
        ServerPlayer p = player(ItemStack.EMPTY, Host.stack("dirt", 1));
        p.getInventory().setItem(5, Host.stack("dirt", 9));
        ItemStack bread = new ItemStack(Items.BREAD, 3);
        p.getInventory().setItem(8, bread);
        tick(p);
        // While the container is open, neither the emptied offhand nor food level 10 gets any
        // help.
        NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(p, new AbstractContainerMenu(1) {}));
        p.getFoodData().setFoodLevel(10);
        p.getOffhandItem().setCount(0);
        tick(p);
        assertTrue(p.getOffhandItem().isEmpty());
        assertEquals(10, p.getFoodData().getFoodLevel());

        NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Close(p, new AbstractContainerMenu(1) {}));
        tick(p);
        // After the close, eating resumes: 10 + 5 = 15, with one of the 3 breads used.
        assertEquals(15, p.getFoodData().getFoodLevel());
        assertEquals(2, bread.getCount());
        // The close dropped the cache that still held the hand from before the container opened.
        assertTrue(p.getOffhandItem().isEmpty());
        p.getInventory().setItem(Inventory.SLOT_OFFHAND, Host.stack("dirt", 1));
        useUp(p);
        // Once a fresh useUp fills the cache again, the offhand takes all 9 dirt from slot 5.
        assertEquals(9, p.getOffhandItem().getCount());
    }

    @Test
    void logoutUnmarksAndDropsEveryCache() {
        ServerPlayer p = player(ItemStack.EMPTY, Host.stack("dirt", 1));
        p.getInventory().setItem(5, Host.stack("dirt", 9));
        ItemStack bread = new ItemStack(Items.BREAD, 3);
        p.getInventory().setItem(8, bread);
        p.setHealth(10);
        p.getFoodData().setFoodLevel(10);
        // Puts the player to sleep so that logout must also forget the sleep.
        p.startSleeping(p.blockPosition());
        tick(p);
        assertEquals(15, p.getFoodData().getFoodLevel());
        NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(p, new AbstractContainerMenu(1) {}));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));

        p.getFoodData().setFoodLevel(10);
        p.getOffhandItem().setCount(0);
        p.level().setDayTime(5000);
        p.stopSleeping();
        tick(p);
        // Logout clears the open-container mark, so eating works again despite the Open event.
        assertEquals(15, p.getFoodData().getFoodLevel());
        // The hand cache was dropped, so the offhand is not refilled.
        assertTrue(p.getOffhandItem().isEmpty());
        // The sleep recorded before logout is forgotten, so waking gives no heal.
        assertEquals(10, p.getHealth());
    }
}
