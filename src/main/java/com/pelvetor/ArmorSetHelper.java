package com.pelvetor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_636;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_8053;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/**
 * All state is static and shared across calls; it is cleared only when there is no player, and it
 * is only reliable if every equip path goes through this class and refreshes lastArmor afterwards.
 */
public class ArmorSetHelper {

    /**
     * SLOTS, SUFFIXES and ARMOR_SCREEN_SLOTS are parallel: index 0 is the helmet, 1 the
     * chestplate, 2 the leggings and 3 the boots, so reordering one array means reordering all
     * three.
     */
    private static final class_1304[] SLOTS = {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    private static final String[] SUFFIXES = {
            "_helmet",
            "_chestplate",
            "_leggings",
            "_boots"
    };

    // Inventory screen slot indices (InventoryMenu layout)
    // these are all inventory-screen slot indices, used as vanilla container partners for pickup swaps
    private static final int[] ARMOR_SCREEN_SLOTS = {5, 6, 7, 8};

    // snapshot of equipped armor from last tick, used to detect what changed
    private static class_1799[] lastArmor = null;

    // base name of the set last chosen via cycling or equipBase, null = none chosen yet
    private static String currentBase = null;

    // tracked for elytra mode -- true if the player was gliding last tick
    private static boolean wasGliding = false;

    // ---------------------------------------------------------------------------
    // Public API
    // ---------------------------------------------------------------------------

    public static void onClientTick(class_310 client) {
        class_746 player = client.field_1724;
        // Clearing the snapshot means the first tick after a player appears only records armor, so
        // a rejoin is not seen as four newly equipped pieces.
        if (player == null) { lastArmor = null; wasGliding = false; return; }

        // never interfere with the crafting menu or any external container
        if (player.field_7512 != player.field_7498) return;

        // Elytra: detect landing and re-equip armor
        checkElytraLanding(player);

        // Taken before any swaps, so a slot that this loop fills later still compares equal to
        // lastArmor and does not trigger a second completion in the same tick.
        class_1799[] current = snapshot(player);

        // If auto-equip/unequip is on and armor just changed, snap the whole set in one step
        if (lastArmor != null && AutoArmorState.isEnabled()) {
            for (int i = 0; i < 4; i++) {
                boolean gotNewItem = !current[i].method_7960()
                        && !signatureOf(lastArmor[i]).equals(signatureOf(current[i])); // wear alone is no new piece
                boolean wasRemoved = current[i].method_7960() && !lastArmor[i].method_7960();

                if (gotNewItem) {
                    completeSetFrom(player, i);
                } else if (wasRemoved) {
                    // lastArmor[i] is non-empty here because wasRemoved requires it.
                    String base = baseName(lastArmor[i], SUFFIXES[i]);
                    if (base != null) unequipMatchingSet(player, base, i);
                }
            }
        }

        // Re-read after the swaps so the pieces this tick equipped become the baseline and are not
        // treated as new on the next tick.
        lastArmor = snapshot(player);
    }

    // ---------------------------------------------------------------------------
    // Elytra mode
    // ---------------------------------------------------------------------------

    public static void equipElytra(class_746 player) {
        if (!requireOwnInventory(player)) return;

        // Index 1 is the chestplate slot.
        class_1799 chest = player.method_6118(SLOTS[1]);
        if (isElytra(chest)) {
            player.method_7353(
                    class_2561.method_43470("[Auto Armor] Elytra already equipped"), true);
            return;
        }

        // Search the non-equipment inventory (hotbar is indices 0-8)
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_67533().size(); i++) {
            if (isElytra(inv.method_67533().get(i))) {
                swapArmor(player, 1, i);
                lastArmor = snapshot(player); // keep snapshot current after direct swap
                player.method_7353(
                        class_2561.method_43470("[Auto Armor] Elytra equipped"), true);
                return;
            }
        }

        player.method_7353(
                class_2561.method_43470("[Auto Armor] No elytra found in inventory"), true);
    }

    private static boolean isElytra(class_1799 stack) {
        return !stack.method_7960()
                && class_7923.field_41178.method_10221(stack.method_7909()).method_12832().equals("elytra");
    }

    /** Detects elytra glide-stop and swaps back to the chestplate. */
    private static void checkElytraLanding(class_746 player) {
        boolean gliding = player.method_6128();
        class_1799 chest = player.method_6118(SLOTS[1]);

        // Landing detected: was gliding last tick, not gliding now, elytra still equipped
        if (wasGliding && !gliding && isElytra(chest) && AutoArmorState.isEnabled()) {
            // The elytra still in the chest slot never ends with "_chestplate", so only real
            // chestplates can be chosen.
            class_1799 replacement = findBestCandidate(player, 1, null);
            if (replacement != null) {
                equipExactStack(player, 1, replacement);
                player.method_7353(
                        class_2561.method_43470("[Auto Armor] Landed - switched back to best chestplate"), true);
            }
        }

        // Updated even when auto armor is off or no chestplate was found, so a landing is reported
        // once and not on later ticks.
        wasGliding = gliding;
    }

    // ---------------------------------------------------------------------------
    // Set cycling
    // ---------------------------------------------------------------------------

    public static void cycleToNextSet(class_746 player) {
        if (!requireOwnInventory(player)) return;

        List<String> bases = getAvailableBases(player);
        if (bases.isEmpty()) {
            player.method_7353(
                    class_2561.method_43470("[Auto Armor] No armor sets found in inventory"), true);
            return;
        }

        // Example with bases [diamond, iron, netherite]: iron goes to netherite, netherite wraps
        // to diamond, and a currentBase no longer in the list gives indexOf -1, which yields index
        // 0.
        int nextIndex = 0;
        if (currentBase != null) {
            int idx = bases.indexOf(currentBase);
            nextIndex = (idx + 1) % bases.size();
        }
        String nextBase = bases.get(nextIndex);
        equipBase(player, nextBase);
        // equipBase already updates currentBase to nextBase

        // Report which set is now active
        player.method_7353(
                class_2561.method_43470("[Auto Armor] Set: " + nextBase), true);
    }

    public static void equipBase(class_746 player, String base) {
        if (!requireOwnInventory(player)) return;

        for (int i = 0; i < 4; i++) {
            class_1799 equipped = player.method_6118(SLOTS[i]);
            String equippedBase = equipped.method_7960() ? null : baseName(equipped, SUFFIXES[i]);
            // An empty or non-matching slot gives null, which never equals base, so it falls
            // through to the swap.
            if (base.equals(equippedBase)) continue; // already matches

            int foundIndex = findInInventory(player, base + SUFFIXES[i]);
            if (foundIndex != -1) {
                // swapArmor also works when the slot is empty; the second click then just sets the
                // piece down.
                swapArmor(player, i, foundIndex);
            } else if (!equipped.method_7960()) {
                // Set piece not found -- move mismatched item out rather than leaving it on
                moveArmorToInventory(player, i);
            }
        }

        // Set even if no piece of that set was found, so the next cycle continues from this base.
        currentBase = base;
        lastArmor = snapshot(player); // keep snapshot current after direct swaps
    }

    /**
     * Equips items matching exact signatures. Null, blank and "-" entries are left untouched.
     * Returns true if at least one piece was found (already worn or swapped in).
     */
    public static boolean equipProfile(class_746 player, String[] signatures) {
        if (!requireOwnInventory(player)) return false;
        boolean anyMatched = false;

        for (int i = 0; i < 4; i++) {
            String sig = signatures[i];
            // signatures must have at least four entries, one per slot in SLOTS order; a shorter
            // array throws.
            if (sig == null || sig.isBlank() || sig.equals("-")) continue;

            class_1799 equipped = player.method_6118(SLOTS[i]);
            // A piece already worn counts as a match, so a profile that is fully equipped still
            // returns true.
            if (!equipped.method_7960() && signatureOf(equipped).equals(sig)) {
                anyMatched = true; // already correct, no swap needed
                continue;
            }

            int foundIndex = findInInventoryBySignature(player, sig, SUFFIXES[i]);
            if (foundIndex != -1) {
                swapArmor(player, i, foundIndex);
                anyMatched = true;
            }
            // Not found -- leave current item on
        }

        lastArmor = snapshot(player); // keep snapshot current after direct swaps
        return anyMatched;
    }

    // ---------------------------------------------------------------------------
    // Specific variant API (for GUI)
    // ---------------------------------------------------------------------------

    /** A single armor variant -- one enchant and trim combination of one item type. */
    public record VariantInfo(String signature, String label, class_1799 icon) {}

    /**
     * Returns all distinct armor variants available for a single slot, one per unique signature.
     * Covers both inventory and equipped items, de-duplicated by signature.
     */
    public static List<VariantInfo> getAvailableVariants(class_746 player, int slotIndex) {
        // slotIndex must be 0-3.
        String suffix = SUFFIXES[slotIndex];
        LinkedHashMap<String, VariantInfo> map = new LinkedHashMap<>();

        // The equipped piece is added first, so with putIfAbsent its copy wins over an inventory
        // stack with the same signature.
        addVariant(map, player.method_6118(SLOTS[slotIndex]), suffix);
        for (class_1799 stack : player.method_31548().method_67533()) {
            addVariant(map, stack, suffix);
        }

        List<VariantInfo> list = new ArrayList<>(map.values());
        // Sorting by label drops the equipped-first order; the list is ordered by label alone.
        list.sort(Comparator.comparing(VariantInfo::label));
        return list;
    }

    private static void addVariant(Map<String, VariantInfo> map, class_1799 stack, String suffix) {
        if (stack.method_7960()) return;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (!id.method_12832().endsWith(suffix)) return;
        String sig = signatureOf(stack);
        // A copy, so the icon is not changed when the source stack is later moved or altered.
        map.putIfAbsent(sig, new VariantInfo(sig, buildLabel(stack), stack.method_7972()));
    }

    /**
     * Builds a stable signature string for an ItemStack:
     *   "{item_id}|{sorted_enchant_levels}|{trim_pattern}/{trim_material}"
     * Used for exact matching and for building profiles.
     */
    public static String signatureOf(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        // Only the path is used, so items with the same path in different namespaces produce the
        // same signature.
        String base = id.method_12832();

        List<String> extras = new ArrayList<>();

        class_9304 enchants = stack.method_58657();
        if (!enchants.method_57543()) {
            List<String> parts = new ArrayList<>();
            for (var e : enchants.method_57539()) {
                class_2960 enchId = e.getKey().method_40230()
                        .map(class_5321::method_29177).orElse(null);
                // Enchantments whose key cannot be resolved are left out of the signature.
                if (enchId == null) continue;
                parts.add(enchId.method_12832() + ":" + e.getIntValue());
            }
            // Sorted so the order of the enchantment entries does not change the signature;
            // durability is never included.
            Collections.sort(parts);
            extras.add(String.join(",", parts));
        } else {
            // Keeps three fields even without enchantments, e.g. "diamond_helmet||" for a plain,
            // untrimmed item.
            extras.add("");
        }

        extras.add(trimSignature(stack));

        return base + "|" + String.join("|", extras);
    }

    /** Human-readable label shown in the GUI. e.g. "Diamond Helmet (Protection IV, Unbreaking III)" */
    private static String buildLabel(class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String niceBase = niceName(id.method_12832());

        StringBuilder label = new StringBuilder(niceBase);

        class_9304 enchants = stack.method_58657();
        if (!enchants.method_57543()) {
            List<String> parts = new ArrayList<>();
            for (var e : enchants.method_57539()) {
                class_2960 enchId = e.getKey().method_40230()
                        .map(class_5321::method_29177).orElse(null);
                if (enchId == null) continue;
                parts.add(niceName(enchId.method_12832()) + " " + toRoman(e.getIntValue()));
            }
            Collections.sort(parts);
            label.append(" (").append(String.join(", ", parts)).append(")");
        }

        String trimLabel = trimLabel(stack);
        if (!trimLabel.isEmpty()) label.append(" [").append(trimLabel).append("]");

        return label.toString();
    }

    private static String trimSignature(class_1799 stack) {
        class_8053 trim = stack.method_58694(class_9334.field_49607);
        if (trim == null) return "";
        class_2960 patternId = trim.comp_3180().method_40230()
                .map(class_5321::method_29177).orElse(null);
        class_2960 materialId = trim.comp_3179().method_40230()
                .map(class_5321::method_29177).orElse(null);
        // A trim with an unresolved pattern or material gives "", the same as no trim at all.
        if (patternId == null || materialId == null) return "";
        return patternId.method_12832() + "/" + materialId.method_12832();
    }

    private static String trimLabel(class_1799 stack) {
        class_8053 trim = stack.method_58694(class_9334.field_49607);
        if (trim == null) return "";
        class_2960 patternId = trim.comp_3180().method_40230()
                .map(class_5321::method_29177).orElse(null);
        class_2960 materialId = trim.comp_3179().method_40230()
                .map(class_5321::method_29177).orElse(null);
        if (patternId == null || materialId == null) return "";
        return niceName(patternId.method_12832()) + "/" + niceName(materialId.method_12832());
    }

    /** Converts a snake_case path to "Title Case Nice Name". */
    private static String niceName(String path) {
        String[] words = path.split("_");
        StringBuilder sb = new StringBuilder();
        for (String w : words) {
            // Skips empty pieces from leading or doubled underscores; "golden_helmet" becomes
            // "Golden Helmet".
            if (w.isEmpty()) continue;
            if (!sb.isEmpty()) sb.append(' ');
            sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        }
        return sb.toString();
    }

    private static String toRoman(int n) {
        String[] romans = {"", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        // Level 0 gives "", levels above 10 or below 0 are shown as plain numbers, e.g. 11 becomes
        // "11".
        return n >= 0 && n < romans.length ? romans[n] : String.valueOf(n);
    }

    /**
     * Finds the first inventory slot whose item + enchants + trim match the given signature
     * and whose item path ends with the required suffix.
     */
    private static int findInInventoryBySignature(class_746 player, String signature, String suffix) {
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_67533().size(); i++) {
            class_1799 stack = inv.method_67533().get(i);
            if (stack.method_7960()) continue;
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            // The suffix filter runs first so signatures are only built for armor of the wanted
            // slot.
            if (!id.method_12832().endsWith(suffix)) continue;
            if (signatureOf(stack).equals(signature)) return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------------------
    // Presets
    // ---------------------------------------------------------------------------

    // tier priority: lower index = better. Best inventory candidate per slot wins.
    private static final String[] TIER_ORDER =
            {"netherite", "diamond", "iron", "chainmail", "golden", "leather"};

    private static int tierRank(String base) {
        for (int i = 0; i < TIER_ORDER.length; i++)
            if (TIER_ORDER[i].equals(base)) return TIER_ORDER.length - i;
        return 0;
    }

    private static int enchantScore(class_1799 stack) {
        class_9304 enchants = stack.method_58657();
        int sum = 0;
        // Sums levels regardless of which enchantment they are: Protection IV plus Unbreaking III
        // scores 7.
        for (var e : enchants.method_57539()) sum += e.getIntValue();
        return sum;
    }

    /**
     * Scans all inventory armor slots for the same slot type and returns the best candidate:
     * highest tier first, then highest total enchant level. Optionally restricted to a tier name.
     * Includes the item currently in that equipment slot.
     */
    private static class_1799 findBestCandidate(class_746 player, int slotIndex, String requiredBase) {
        String suffix = SUFFIXES[slotIndex];
        class_1799 best = null;
        // Starting at MIN_VALUE lets even a rank-0 item with no enchantments become the first
        // best.
        int bestScore = Integer.MIN_VALUE;

        List<class_1799> candidates = new ArrayList<>();
        // The equipped item goes first and the comparison is strict, so on a tie the worn piece
        // stays best and no swap follows.
        candidates.add(player.method_6118(SLOTS[slotIndex]));
        candidates.addAll(player.method_31548().method_67533());

        for (class_1799 stack : candidates) {
            if (stack.method_7960()) continue;
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (!id.method_12832().endsWith(suffix)) continue;
            String base = baseName(stack, suffix);
            if (base == null) continue;
            if (requiredBase != null && !requiredBase.equals(base)) continue;

            // Tier dominates while the enchantment sum stays below 1000: diamond with 7 levels
            // scores 5007, iron with 20 levels scores 4020.
            int score = tierRank(base) * 1000 + enchantScore(stack);
            if (score > bestScore) {
                bestScore = score;
                best = stack;
            }
        }
        return best;
    }

    /** Finds and equips the exact stack (by signature) in a single slot if it isn't already there. */
    private static void equipExactStack(class_746 player, int slotIndex, class_1799 target) {
        String sig = signatureOf(target);
        class_1799 equipped = player.method_6118(SLOTS[slotIndex]);
        // Matching is by signature, so any inventory stack with the same item, enchantments and
        // trim is taken, regardless of durability.
        if (!equipped.method_7960() && signatureOf(equipped).equals(sig)) return;
        int foundIndex = findInInventoryBySignature(player, sig, SUFFIXES[slotIndex]);
        if (foundIndex != -1) swapArmor(player, slotIndex, foundIndex);
    }

    /** Best Set: for each slot, equip the highest-tier piece in inventory with best enchants. */
    public static void equipBestPreset(class_746 player) {
        if (!requireOwnInventory(player)) return;
        for (int i = 0; i < 4; i++) {
            class_1799 best = findBestCandidate(player, i, null);
            if (best != null) equipExactStack(player, i, best);
        }
        lastArmor = snapshot(player);
        player.method_7353(
                class_2561.method_43470("[Auto Armor] Equipped best available set"), true);
    }

    /**
     * Nether Set: always use gold helmet and boots for piglin protection.
     * Falls back to the best available for those slots only if no gold is in inventory.
     * Chest and legs use the best available regardless of tier.
     */
    public static void equipNetherPreset(class_746 player) {
        if (!requireOwnInventory(player)) return;
        for (int i = 0; i < 4; i++) {
            // Helmet (0) and boots (3): prefer gold, fall back to best available
            class_1799 chosen = null;
            boolean preferGold = (i == 0 || i == 3);
            // Only "golden" pieces qualify here; if none is found the unrestricted search below
            // runs.
            if (preferGold) chosen = findBestCandidate(player, i, "golden");
            if (chosen == null) chosen = findBestCandidate(player, i, null);
            if (chosen != null) equipExactStack(player, i, chosen);
        }
        lastArmor = snapshot(player);
        player.method_7353(
                class_2561.method_43470("[Auto Armor] Equipped Nether-safe set (gold helmet/boots preferred)"), true);
    }

    /**
     * Returns a representative ItemStack for the given base name -- used for GUI icons.
     * Checks equipped items first, then inventory.
     */
    public static class_1799 getRepresentativeStack(class_746 player, String base) {
        for (int i = 0; i < 4; i++) {
            class_1799 equipped = player.method_6118(SLOTS[i]);
            // Worn pieces are checked first, so the icon prefers what the player has on.
            if (!equipped.method_7960() && base.equals(baseName(equipped, SUFFIXES[i])))
                return equipped.method_7972();
        }
        for (int i = 0; i < 4; i++) {
            String suffix = SUFFIXES[i];
            for (class_1799 stack : player.method_31548().method_67533()) {
                if (stack.method_7960()) continue;
                class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                // The inventory search runs helmet first, so the helmet is used as the icon when
                // it is present.
                if (id.method_12832().equals(base + suffix)) return stack.method_7972();
            }
        }
        // No match returns field_8037 rather than null.
        return class_1799.field_8037;
    }

    // ---------------------------------------------------------------------------
    // Internal helpers
    // ---------------------------------------------------------------------------

    /** After slot triggerIndex gained a new item, pull matching pieces from inventory. */
    private static void completeSetFrom(class_746 player, int triggerIndex) {
        class_1799 triggerStack = player.method_6118(SLOTS[triggerIndex]);
        if (triggerStack.method_7960()) return;

        String base = baseName(triggerStack, SUFFIXES[triggerIndex]);
        if (base == null) return;

        for (int i = 0; i < 4; i++) {
            if (i == triggerIndex) continue;
            class_1799 equipped = player.method_6118(SLOTS[i]);
            String equippedBase = equipped.method_7960() ? null : baseName(equipped, SUFFIXES[i]);
            // Slots that already hold a piece of the same base are left alone.
            if (base.equals(equippedBase)) continue; // already from same set

            int foundIndex = findInInventory(player, base + SUFFIXES[i]);
            if (foundIndex != -1) swapArmor(player, i, foundIndex);
            // Not found -- leave this slot as it is
        }
    }

    /**
     * After slot excludeIndex was cleared, unequip all other pieces sharing the same base name.
     */
    private static void unequipMatchingSet(class_746 player, String base, int excludeIndex) {
        for (int i = 0; i < 4; i++) {
            if (i == excludeIndex) continue;
            class_1799 equipped = player.method_6118(SLOTS[i]);
            if (equipped.method_7960()) continue; // already cleared, e.g. both clicked simultaneously
            String equippedBase = baseName(equipped, SUFFIXES[i]);
            if (base.equals(equippedBase)) {
                moveArmorToInventory(player, i); // moves to inventory, or drops it if the inventory is full
            }
        }
    }

    /** Swaps equipment slot slotIdx (0-3) with NonNullList index invIndex via pickup clicks. */
    private static void swapArmor(class_746 player, int slotIdx, int invIndex) {
        // clicks go through the interaction manager, the same as clicking in the GUI
        class_636 im = class_310.method_1551().field_1761;
        if (im == null) return;
        // Uses the currently open menu; callers ensure it is the player's own inventory before
        // clicking.
        int syncId = player.field_7512.field_7763;
        int armorScreenSlot = ARMOR_SCREEN_SLOTS[slotIdx];
        int invScreenSlot = toScreenSlot(invIndex);

        // 3-click pickup swap: armor -> cursor, cursor swapped with inventory item, item -> armor slot
        // if invIndex is empty, the second click places armor into that slot -- armor moves to inventory automatically
        im.method_2906(syncId, armorScreenSlot, 0, class_1713.field_7790, player);
        im.method_2906(syncId, invScreenSlot, 0, class_1713.field_7790, player);
        im.method_2906(syncId, armorScreenSlot, 0, class_1713.field_7790, player);
    }

    /** Moves equipped armor in slot slotIdx (0-3) into a free inventory slot, or drops it if none is free. */
    private static void moveArmorToInventory(class_746 player, int slotIdx) {
        class_636 im = class_310.method_1551().field_1761;
        if (im == null) return;
        int syncId = player.field_7512.field_7763;
        int armorScreenSlot = ARMOR_SCREEN_SLOTS[slotIdx];

        int emptyIndex = findEmptyInventorySlot(player);
        if (emptyIndex == -1) {
            im.method_2906(syncId, armorScreenSlot, 1, class_1713.field_7795, player);
            return;
        }
        int invScreenSlot = toScreenSlot(emptyIndex);
        // the cursor's stack, if any, is set down first and taken back by the last click
        im.method_2906(syncId, invScreenSlot, 0, class_1713.field_7790, player);
        im.method_2906(syncId, armorScreenSlot, 0, class_1713.field_7790, player);
        im.method_2906(syncId, invScreenSlot, 0, class_1713.field_7790, player);
    }

    // hotbar indices 0-8 sit at screen slots 36-44; main inventory indices map to the same screen slot
    private static int toScreenSlot(int invIndex) {
        // Example: hotbar index 3 maps to screen slot 39, and main index 20 stays 20.
        return invIndex < 9 ? 36 + invIndex : invIndex;
    }

    /** Returns false and shows a message if a non-inventory container is open. */
    private static boolean requireOwnInventory(class_746 player) {
        if (player.field_7512 != player.field_7498) {
            player.method_7353(
                    class_2561.method_43470("[Auto Armor] Close the other inventory first (e.g. a chest)"), true);
            return false;
        }
        return true;
    }

    /**
     * Finds the first inventory slot (NonNullList index) whose item path == wantedPath.
     * NonNullList indices 0-8 are hotbar slots, 9-35 are main inventory.
     */
    private static int findInInventory(class_746 player, String wantedPath) {
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_67533().size(); i++) {
            class_1799 stack = inv.method_67533().get(i);
            if (stack.method_7960()) continue;
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (id.method_12832().equals(wantedPath)) return i;
        }
        return -1;
    }

    private static int findEmptyInventorySlot(class_746 player) {
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_67533().size(); i++) {
            if (inv.method_67533().get(i).method_7960()) return i;
        }
        return -1;
    }

    /** Scans inventory + equipped armor, returns all distinct base names (sorted). */
    public static List<String> getAvailableBases(class_746 player) {
        // TreeSet removes duplicates and sorts alphabetically, which fixes the order used by
        // cycleToNextSet.
        Set<String> bases = new TreeSet<>();

        class_1661 inv = player.method_31548();
        for (class_1799 stack : inv.method_67533()) {
            addBaseIfArmor(bases, stack);
        }
        // Equipped pieces are included so the set currently worn stays in the cycle even with
        // nothing of it in the inventory.
        for (class_1304 slot : SLOTS) {
            addBaseIfArmor(bases, player.method_6118(slot));
        }

        return new ArrayList<>(bases);
    }

    private static void addBaseIfArmor(Set<String> bases, class_1799 stack) {
        if (stack.method_7960()) return;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String path = id.method_12832();
        for (String suffix : SUFFIXES) {
            if (path.endsWith(suffix)) {
                bases.add(path.substring(0, path.length() - suffix.length()));
                // Stops at the first matching suffix so each item contributes one base.
                break;
            }
        }
    }

    /** Returns copies so later changes to the equipped stacks cannot affect the snapshot. */
    private static class_1799[] snapshot(class_746 player) {
        class_1799[] arr = new class_1799[4];
        for (int i = 0; i < 4; i++) {
            arr[i] = player.method_6118(SLOTS[i]).method_7972();
        }
        return arr;
    }

    /**
     * Extracts the base name from an armor item's registry path.
     * Returns null if the stack is empty or the path doesn't end with the expected suffix.
     */
    private static String baseName(class_1799 stack, String suffix) {
        // Callers check emptiness first; for a non-empty stack the only null case is a wrong
        // suffix.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String path = id.method_12832();
        if (path.endsWith(suffix)) {
            return path.substring(0, path.length() - suffix.length());
        }
        return null;
    }
}
