/*
 * Checks the screen that key O opens, through Game.play scripts that press buttons by label, type
 * into the name field, scroll, and print widget labels and drawn text with its colour as
 * #AARRGGBB. Profiles are kept in config/auto_armor_profiles.json under the test's TempDir. That
 * file is a JSON object from profile name to four slot strings, head to feet, each either
 * item|enchantments|trim or -.
 */
package com.pelvetor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.Gson;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The P L A T E screen as the O key opens it in the stand-in game. */
class AutoArmorScreenTest {
    /**
     * The picker's label for this stack: levels as Roman numerals, the trim's two parts
     * capitalised in brackets.
     */
    private static final String FANCY_HELMET = "give diamond_helmet protection=4 unbreaking=3 trim=coast/gold";
    private static final String FANCY_LABEL = "Diamond Helmet (Protection IV, Unbreaking III) [Coast/Gold]";

    @TempDir
    Path dir;

    private String play(String... lines) throws Exception {
        return Game.play(dir, lines);
    }

    /**
     * Gson reads the object as a Map and its arrays as Lists, so it equals Map.of/List.of whatever
     * the entry order.
     */
    private Map<?, ?> profilesFile() throws Exception {
        return new Gson().fromJson(Files.readString(dir.resolve("config/auto_armor_profiles.json")), Map.class);
    }

    @Test
    void topRowTogglesAndRunsTheKeyJobs() throws Exception {
        String out = play("give diamond_helmet", "give golden_helmet", "give elytra", "key O",
                "button Auto-equip", "screenshot shot.png", "button Best", "show", "button Nether", "show",
                "button Elytra", "show");
        // The red OFF part keeps the white base's alpha: 0xFF000000 | 0xFF5555 gives #FFFF5555.
        assertTrue(out.contains("OFF #FFFF5555"));
        assertTrue(out.contains("[Auto Armor] Equipped best available set\nworn: head=diamond_helmet"));
        assertTrue(out.contains("[Auto Armor] Equipped Nether-safe set (gold helmet/boots preferred)\n"
                + "worn: head=golden_helmet"));
        assertTrue(out.contains("[Auto Armor] Elytra equipped\nworn: head=golden_helmet chest=elytra"));
        // The top buttons still work with auto-equip off; diamond and golden get detected-set
        // buttons and the elytra does not.
        assertTrue(out.endsWith("  button: Auto-equip: OFF\n  button: Best\n  button: Nether\n  button: Elytra\n"
                + "  button:       diamond\n  button:       golden\n  button: Close\n"));
    }

    @Test
    void detectedSetButtonsEquipTheirSet() throws Exception {
        // Detected sets are listed diamond before iron, and pressing iron wears its helmet and
        // boots.
        String out = play("give iron_helmet", "give diamond_boots", "give iron_boots", "key O", "show",
                "button iron", "show");
        assertTrue(out.contains("  button:       diamond\n  button:       iron\n"));
        assertTrue(out.contains("worn: head=iron_helmet chest=- legs=- feet=iron_boots"));
    }

    @Test
    void pickerSetsASlotAndSaveStoresTheProfile() throws Exception {
        // The typed text, a leading space plus 31 characters, is cut to 24; saving trims the outer
        // spaces to give the profile name. The two equal fancy helmets must appear only once in
        // the picker.
        String out = play(FANCY_HELMET, FANCY_HELMET, "give iron_helmet", "key O", "scroll -5",
                "type  My diamonds and a name too long", "button Helmet: (none)", "show", "screenshot shot.png",
                "button Cancel", "scroll -5", "show", "button Helmet: (none)", "button Diamond Helmet", "scroll -5",
                "show", "scroll -10", "button Save new profile", "show");
        String picker = out.substring(out.indexOf("(none - skip this slot)"), out.indexOf("button: Cancel"));
        assertEquals(picker.indexOf(FANCY_LABEL), picker.lastIndexOf(FANCY_LABEL));
        assertTrue(picker.contains(FANCY_LABEL + "\n  button:       Iron Helmet\n"));
        assertTrue(out.contains("Choose Helmet: #FFE8C27A"));
        // Splitting on worn: starts a new piece at each show, so shows[2] follows Cancel and
        // shows[3] follows the helmet pick.
        String[] shows = out.split("worn:");
        assertTrue(shows[2].contains("button:       Helmet: (none)\n")); // Cancel left the slot unset
        assertTrue(shows[3].contains("button:       Helmet: " + FANCY_LABEL + "\n"));
        assertTrue(shows[3].contains("field:  My diamonds and a name \n")); // 24 characters, kept through the picker
        assertEquals(Map.of("My diamonds and a name", List.of("diamond_helmet|protection:4,unbreaking:3|coast/gold",
                "-", "-", "-")), profilesFile());
        // After saving, the form resets and the field shows its placeholder again.
        assertTrue(out.endsWith("field: profile name\n  button: Save new profile\n  button: Close\n"));
    }

    @Test
    void blankNamesAreNotSavedAndNoneClearsASlot() throws Exception {
        // A name of only spaces must not save: no file is written and the chosen helmet stays in
        // the form.
        String out = play(FANCY_HELMET, "key O", "scroll -5", "button Helmet: (none)", "button Diamond Helmet",
                "scroll -10", "type    ", "button Save new profile", "scroll 10", "scroll -5", "show",
                "button Helmet: Diamond", "button (none - skip this slot)", "show");
        assertFalse(Files.exists(dir.resolve("config/auto_armor_profiles.json")));
        String[] shows = out.split("worn:");
        assertTrue(shows[1].contains("button:       Helmet: " + FANCY_LABEL + "\n")); // the form is kept
        assertTrue(shows[2].contains("button:       Helmet: (none)\n"));
    }

    @Test
    void savedProfilesAreListedEquippedAndDeleted() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/auto_armor_profiles.json"),
                "{\"Fancy\": [\"diamond_helmet|protection:4,unbreaking:3|coast/gold\", \"-\", \"-\", \"iron_boots||\"]}");
        // The profile helmet must match the stack whose enchantments are listed in another order
        // but carries the trim. The Protection IV-only helmet stays in slot 36, and the profile's
        // - for legs leaves the golden leggings, clicked on from slot 39, in place.
        String out = play("give diamond_helmet protection=4", "give diamond_helmet unbreaking=3 protection=4 trim=coast/gold",
                "give iron_boots", "give golden_leggings", "click 39", "click 7", "key O", "show",
                "button Equip", "show", "button Delete", "show");
        assertTrue(out.contains("  button: Fancy\n  button: Equip\n  button: Delete\n"));
        assertTrue(out.contains("worn: head=diamond_helmet unbreaking=3 protection=4 trim=coast/gold chest=- "
                + "legs=golden_leggings feet=iron_boots\nslot 36: diamond_helmet protection=4\n"));
        assertFalse(out.substring(out.lastIndexOf("worn:")).contains("Fancy"));
        // Deleting the only profile leaves an empty JSON object in the file.
        assertEquals(Map.of(), profilesFile());

        // a hand-edited file that is not valid JSON loads as no profiles
        Files.writeString(dir.resolve("config/auto_armor_profiles.json"), "{\"Fancy\": [\"iron_boots||\"");
        // A cut-off file must not stop the screen opening; it shows as with no profiles.
        assertTrue(play("key O", "show").contains("screen: P L A T E \n  button: Auto-equip: ON\n"));
    }

    @Test
    void wheelScrollsLongContentAndCloseClosesTheScreen() throws Exception {
        String out = play("key O", "screenshot shot.png", "scroll -10", "show", "scroll 10", "show",
                "button Close", "show");
        // Negative scroll moves down: only after scroll -10 is Save new profile listed, and scroll
        // 10 removes it again.
        assertTrue(out.contains("(scroll for more) #FF777777"));
        String[] shows = out.split("worn:");
        assertTrue(shows[1].contains("button: Save new profile"));
        assertFalse(shows[2].contains("Save new profile"));
        assertFalse(shows[3].contains("screen:"));
    }

    @Test
    void screenshotDrawsThePanelHeadersButtonsAndItems() throws Exception {
        String out = play("give iron_helmet", "key O", "screenshot shot.png");
        BufferedImage shot = ImageIO.read(dir.resolve("shot.png").toFile());
        assertEquals(0xFF3A2E17, shot.getRGB(62, 100));  // outer border, left of the panel
        assertEquals(0xFFD9A441, shot.getRGB(70, 15));   // top accent line
        // 0xFFC6C6C6 is the inner colour of the 16x16 square the drawing context paints for an
        // item.
        assertEquals(0xFFC6C6C6, shot.getRGB(125, 102)); // the iron set's item placeholder
        for (String text : new String[] {"P L A T E  #FFE8C27A", "Detected sets in inventory #FFE8C27A",
                "Your profiles #FFE8C27A", "New profile - click a slot to pick an item #FFE8C27A", "iron #FFFFFFFF"}) {
            assertTrue(out.contains(text), text);
        }
    }
}
