/*
 * Checks auto-eat on server players by ticking each player's level directly. player() builds a
 * fresh survival player with the chosen health, food level and inventory slots. The assertions
 * then read the food level, saturation, stack counts and the sounds played. Any test that changes
 * a config switch sets it back at its end. The last check ticks the client instead, to show the
 * client player is not fed.
 */
package org.evdetro.simplexium.player;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import org.evdetro.simplexium.Config;
import org.evdetro.simplexium.Host;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Auto-eat: when a player eats, which food is picked, the wait between meals, the blacklist and
 * where it does not run.
 */
class AutoEatTest {
    @BeforeAll
    static void load() {
        Host.startClient();
    }

    /** A survival player (slot 0 selected) with the given stacks in slots 1, 2, ... */
    private static ServerPlayer player(float health, int food, ItemStack... stacks) {
        ServerPlayer p = Host.serverPlayer();
        p.setHealth(health);
        p.getFoodData().setFoodLevel(food);
        for (int i = 0; i < stacks.length; i++) {
            p.getInventory().setItem(i + 1, stacks[i]);
        }
        return p;
    }

    private static void tick(ServerPlayer p, int n) {
        for (int i = 0; i < n; i++) {
            p.level().tick(() -> true);
        }
    }

    private static ItemStack two(Item item) {
        return new ItemStack(item, 2);
    }

    /** Whether a player with bread in slot 1 eats one on the next tick. */
    private static boolean eats(float health, int food) {
        ServerPlayer p = player(health, food, two(Items.BREAD));
        tick(p, 1);
        // Eating one bread leaves 1 of the 2 in slot 1.
        return p.getInventory().getItem(1).getCount() == 1;
    }

    @Test
    void hungryPlayerEatsOneFoodWithABurp() {
        ItemStack bread = two(Items.BREAD);
        ServerPlayer p = player(20, 10, bread);
        tick(p, 1);
        // Food level 10 plus bread's 5 gives 15.
        assertEquals(15, p.getFoodData().getFoodLevel());
        assertEquals(11.0f, p.getFoodData().getSaturationLevel());
        assertEquals(1, bread.getCount());
        assertEquals(List.of(SoundEvents.PLAYER_BURP), p.level().getPlayedSounds().stream().map(Level.PlayedSound::sound).toList());
    }

    @Test
    void nextMealWaits35TicksOr40WhenNothingWasFound() {
        ServerPlayer p = player(20, 10, two(Items.BREAD));
        tick(p, 1);
        p.getFoodData().setFoodLevel(10);
        // The meal happened on the first tick. The next 35 ticks eat nothing even at food 10, and
        // the 36th tick eats again.
        tick(p, 35);
        assertEquals(10, p.getFoodData().getFoodLevel());
        tick(p, 1);
        assertEquals(15, p.getFoodData().getFoodLevel());

        ServerPlayer q = player(20, 10);
        tick(q, 1);
        q.getInventory().setItem(1, two(Items.BREAD));
        // The first tick found no food, so bread added afterwards waits out 40 ticks and is eaten
        // on the 41st.
        tick(q, 40);
        assertEquals(10, q.getFoodData().getFoodLevel());
        tick(q, 1);
        assertEquals(15, q.getFoodData().getFoodLevel());
    }

    @Test
    void picksTheBestAllowedFood() {
        // 5 missing: beef (8) is too much; bread (5) beats apple (4); the selected slot is kept.
        ServerPlayer p = player(20, 15, two(Items.APPLE), two(Items.COOKED_BEEF), two(Items.BREAD));
        p.getInventory().setItem(0, two(Items.GOLDEN_CARROT));
        tick(p, 1);
        assertEquals(List.of(2, 2, 2, 1), counts(p, 0, 1, 2, 3));

        // The offhand is scored first and an equal score does not replace it.
        ServerPlayer q = player(20, 10, two(Items.APPLE));
        q.getInventory().setItem(Inventory.SLOT_OFFHAND, two(Items.APPLE));
        tick(q, 1);
        // The offhand apple is eaten (1 left) and the equal apple in slot 1 is untouched.
        assertEquals(List.of(1, 2), counts(q, Inventory.SLOT_OFFHAND, 1));

        // Injured: saturation counts (carrot 3 + 3.6 beats apple 4 + 2.4) and overeating is allowed.
        ServerPlayer r = player(10, 16, two(Items.APPLE), two(Items.CARROT));
        tick(r, 1);
        assertEquals(List.of(2, 1), counts(r, 1, 2));
        ServerPlayer s = player(10, 16, two(Items.COOKED_BEEF));
        tick(s, 1);
        // Beef's 8 on top of 16 is capped at the maximum of 20.
        assertEquals(20, s.getFoodData().getFoodLevel());
    }

    private static List<Integer> counts(ServerPlayer p, int... slots) {
        return java.util.Arrays.stream(slots).mapToObj(i -> p.getInventory().getItem(i).getCount()).toList();
    }

    @Test
    void eatsAtOrBelowThresholdOrWhenHealingModeAndInjured() {
        // At full health, food 16 eats and food 17 does not. An injured player at 18 does not eat
        // while healing mode is off.
        assertEquals(List.of(true, false, false), List.of(eats(20, 16), eats(20, 17), eats(15, 18)));
        Host.set(Config.INTERACTION.ENABLE_AUTO_EAT_FOR_HEALING, true);
        // With healing mode on, an injured player at 18 eats. Full health at 18 does not eat, and
        // neither does food 20, where nothing is missing.
        assertEquals(List.of(true, false, false), List.of(eats(15, 18), eats(20, 18), eats(15, 20)));
        Host.set(Config.INTERACTION.ENABLE_AUTO_EAT_FOR_HEALING, false);
    }

    @Test
    void nothingEatenWhenBlacklistedInCreativeOnTheClientOrWhenOff() {
        ServerPlayer p = player(20, 5, two(Items.ROTTEN_FLESH), two(Items.CHICKEN));
        tick(p, 1);
        // Neither blacklisted stack is touched, even at food level 5.
        assertEquals(List.of(2, 2), counts(p, 1, 2));

        ServerPlayer creative = player(20, 5, two(Items.BREAD));
        creative.setGameMode(GameType.CREATIVE);
        tick(creative, 1);
        assertEquals(5, creative.getFoodData().getFoodLevel());

        Host.set(Config.INTERACTION.ENABLE_AUTO_EAT, false);
        assertEquals(false, eats(20, 5));
        Host.set(Config.INTERACTION.ENABLE_AUTO_EAT, true);

        Host.mc.player.getFoodData().setFoodLevel(5);
        Host.mc.player.getInventory().setItem(1, two(Items.BREAD));
        // Host.ticks runs the client, and the client player's food level stays at 5 with bread in
        // reach.
        Host.ticks(1);
        assertEquals(5, Host.mc.player.getFoodData().getFoodLevel());
    }
}
