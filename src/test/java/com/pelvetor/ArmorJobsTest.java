/*
 * Checks the auto-armor mod's key jobs, hand-click reactions and landing check end to end. Each
 * test passes a script of input lines to Game.play, which runs the game in a fresh JVM, then
 * matches substrings of everything that process printed. The JUnit TempDir field gives each test
 * method its own empty working folder. Slot numbers follow clickSlot's player-screen numbering:
 * 5-8 armor from head to feet, 9-35 main inventory, 36-44 hotbar.
 */
package com.pelvetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The key and tick jobs, played through the stand-in game that loads the mod from fabric.mod.json. */
class ArmorJobsTest {
    private static final String[] IRON_SET = {
            "give iron_helmet", "give iron_chestplate", "give iron_leggings", "give iron_boots"};

    @TempDir
    Path dir;

    private String play(String... lines) throws Exception {
        return Game.play(dir, lines);
    }

    @Test
    void loadingTheModRegistersItsKeysAndTickHandler() throws Exception {
        String out = play("key I", "give iron_helmet", "give iron_boots", "key I", "show");
        // Each binding must appear as its translation key and bound key; toggle_auto is expected
        // to have no key.
        for (String key : new String[] {"cycle_set=I", "open_gui=O", "toggle_auto=none", "equip_elytra=Y",
                "best_preset=U", "nether_preset=N"}) {
            assertTrue(out.contains("key.auto_armor." + key), key);
        }
        assertTrue(out.contains("[Auto Armor] No armor sets found in inventory"));
        assertTrue(out.contains("[Auto Armor] Set: iron"));
        assertTrue(out.contains("worn: head=iron_helmet chest=- legs=- feet=iron_boots"));
    }

    @Test
    void cycleStepsThroughSetsInOrderAndTakesOffWhatTheSetLacks() throws Exception {
        String out = play("give iron_helmet", "give diamond_helmet", "give diamond_boots", "give iron_chestplate",
                "key I", "show", "key I", "show", "key I");
        assertTrue(out.contains("Set: diamond\nworn: head=diamond_helmet chest=- legs=- feet=diamond_boots"));
        assertTrue(out.contains("Set: iron\nworn: head=iron_helmet chest=iron_chestplate legs=- feet=-"));
        assertTrue(out.contains("slot 37: diamond_boots"));
        assertTrue(out.endsWith("[Auto Armor] Set: diamond\n"));
    }

    @Test
    void bestTakesTheHighestTierThenTheMostEnchantmentLevels() throws Exception {
        // Tier beats enchantments: the plain netherite helmet wins over the golden one with
        // Protection IV. Between diamond chestplates, 4 + 3 = 7 levels beats 1. Chainmail boots
        // beat leather, and with no leggings given, legs stay empty.
        String out = play("give diamond_chestplate protection=1", "give diamond_chestplate protection=4 unbreaking=3",
                "give golden_helmet protection=4", "give netherite_helmet", "give leather_boots", "give chainmail_boots",
                "key U", "show");
        assertTrue(out.contains("[Auto Armor] Equipped best available set"));
        assertTrue(out.contains("worn: head=netherite_helmet chest=diamond_chestplate protection=4 unbreaking=3 "
                + "legs=- feet=chainmail_boots"));
    }

    @Test
    void netherTakesGoldenHelmetAndBootsWhereThereAreAny() throws Exception {
        // The golden helmet must win over the netherite one; with no golden boots, the iron boots
        // are taken.
        String out = play("give netherite_helmet", "give golden_helmet", "give diamond_chestplate",
                "give iron_leggings", "give iron_boots", "key N", "show");
        assertTrue(out.contains("[Auto Armor] Equipped Nether-safe set (gold helmet/boots preferred)"));
        assertTrue(out.contains("worn: head=golden_helmet chest=diamond_chestplate legs=iron_leggings feet=iron_boots"));
    }

    @Test
    void elytraSwapsInAndTheBestChestplateComesBackOnLanding() throws Exception {
        // After U wears the diamond chestplate, Y swaps in the elytra and a second Y reports it
        // worn; landing must bring back the diamond chestplate rather than the iron one.
        String out = play("key Y", "give elytra", "give iron_chestplate", "give diamond_chestplate", "key U",
                "key Y", "show", "key Y", "glide on", "glide off", "show");
        assertTrue(out.contains("[Auto Armor] No elytra found in inventory"));
        assertTrue(out.contains("[Auto Armor] Elytra equipped\nworn: head=- chest=elytra"));
        assertTrue(out.contains("[Auto Armor] Elytra already equipped"));
        assertTrue(out.contains("[Auto Armor] Landed - switched back to best chestplate\n"
                + "worn: head=- chest=diamond_chestplate"));
    }

    @Test
    void onePieceOnOrOffByHandTakesTheWholeSet() throws Exception {
        List<String> lines = new ArrayList<>(List.of(IRON_SET));
        // Putting the helmet on by hand must pull on the other three pieces. Taking it off again
        // must drop those three into the first free hotbar slots, 36-38.
        lines.addAll(List.of("click 36", "click 5", "show", "click 5", "show", "click 20", "show"));
        String out = play(lines.toArray(String[]::new));
        assertTrue(out.contains("worn: head=iron_helmet chest=iron_chestplate legs=iron_leggings feet=iron_boots"));
        assertTrue(out.contains("worn: head=- chest=- legs=- feet=-\ncursor: iron_helmet\nslot 36: iron_chestplate\n"
                + "slot 37: iron_leggings\nslot 38: iron_boots\n"));
        assertTrue(out.endsWith("slot 20: iron_helmet\n"));

        // with the inventory full, the rest of the set is dropped
        lines = new ArrayList<>(List.of(IRON_SET));
        lines.addAll(Collections.nCopies(32, "give stick"));
        lines.add("key I");
        lines.addAll(Collections.nCopies(4, "give stick"));
        lines.addAll(List.of("click 5", "show"));
        out = play(lines.toArray(String[]::new));
        String after = out.substring(out.indexOf("worn:"));
        assertTrue(after.startsWith("worn: head=- chest=- legs=- feet=-\ncursor: iron_helmet\n"));
        assertFalse(after.contains("iron_chestplate") || after.contains("iron_leggings") || after.contains("iron_boots"));
    }

    @Test
    void toggledOffNeitherSetNorLandingIsTouched() throws Exception {
        // With auto-equip off, a hand-worn helmet must not pull on the boots, and landing must
        // leave the elytra on, though Y still equips it. The first toggle prints OFF because the
        // state starts enabled.
        String out = play("give iron_helmet", "give iron_boots", "give elytra", "give iron_chestplate",
                "key toggle_auto", "click 36", "click 5", "key Y", "glide on", "glide off", "show", "key toggle_auto");
        assertTrue(out.contains("[Auto Armor] Auto-equip/unequip: OFF"));
        assertTrue(out.contains("worn: head=iron_helmet chest=elytra legs=- feet=-"));
        assertFalse(out.contains("Landed"));
        assertTrue(out.endsWith("[Auto Armor] Auto-equip/unequip: ON\n"));
    }

    @Test
    void anotherContainerOpenStopsEveryArmorJob() throws Exception {
        String out = play("give iron_helmet", "give iron_boots", "give elytra", "container open",
                "key I", "key U", "key N", "key Y", "click 36", "click 5", "show");
        // A split limit of -1 keeps a trailing empty piece, so pieces minus one counts every
        // occurrence even at the end of the output. The four come from I, U, N and Y; the hand
        // clicks still put the helmet on but add no boots.
        assertEquals(4, out.split("Close the other inventory first \\(e.g. a chest\\)", -1).length - 1);
        assertTrue(out.contains("worn: head=iron_helmet chest=- legs=- feet=-\nslot 37: iron_boots\nslot 38: elytra\n"));
    }
}
