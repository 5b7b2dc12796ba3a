/*
 * Builds a scrollable armor screen with two modes, chosen by pickerSlotIndex. The main view holds
 * the auto-equip toggle, preset buttons, detected sets, saved profiles and a four-slot editor for
 * a new profile. The picker view lists the variants for one slot. Every click and scroll calls
 * refreshInPlace, which rebuilds all widgets from the current state. Rows are placed at their Y
 * minus scrollOffset and added only if they overlap the band from CONTENT_TOP to
 * contentBottomLimit. The build also records header Y values and item icons, which the render
 * method draws over the widgets. A new profile is kept in the pending arrays until Save passes it
 * to ProfileManager.
 */
package com.pelvetor;

import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

public class AutoArmorScreen extends class_437 {
    /**
     * Top of the scrolling band; the toggle at Y 28 and the presets at Y 52 sit above it and never
     * scroll.
     */
    private static final int CONTENT_TOP = 82;
    private static final String[] SLOT_LABELS = {"Helmet", "Chestplate", "Leggings", "Boots"};

    // Colors as 0xAARRGGBB
    private static final int COLOR_PANEL_TOP = 0xCC1A1610;       // panel gradient start
    private static final int COLOR_PANEL_BOTTOM = 0xE00C0A08;    // panel gradient end
    private static final int COLOR_BORDER_OUTER = 0xFF3A2E17;    // outer border
    private static final int COLOR_ACCENT = 0xFFD9A441;          // accent lines and dots
    private static final int COLOR_ACCENT_DIM = 0x66D9A441;      // translucent accent
    private static final int COLOR_HEADER = 0xFFE8C27A;          // header text

    /**
     * Item icons are drawn at this scale, so padForIcon leaves blank space at the start of each
     * label for them.
     */
    private static final float ICON_SCALE = 1.6f;
    private static final int ICON_SIZE = 25;

    /**
     * Indexed by slot 0 to 3 in SLOT_LABELS order; null means no choice yet, and that slot is
     * saved as "-".
     */
    private final String[] pendingSignatures = new String[4];
    private final String[] pendingLabels = new String[4];
    /**
     * Holds the typed profile name across rebuilds, because each build creates a new text field.
     */
    private String pendingName = "";
    /**
     * -1 shows the main view; 0 to 3 shows the picker for that slot.
     */
    private int pickerSlotIndex = -1;
    /**
     * Pixels scrolled, clamped by the scroll handler to the range 0 to contentHeight minus the
     * viewport.
     */
    private int scrollOffset = 0;
    /**
     * Full height of the scrolling content, measured independently of the current scroll position.
     */
    private int contentHeight = 0;
    /**
     * Lower edge of the scrolling band; the Close and Cancel buttons at height minus 28 lie below
     * it and stay fixed.
     */
    private int contentBottomLimit;
    private class_342 nameField;

    // Captured Y of each section header during build, used by render() to draw
    // matching decorative lines under them. Resets every rebuild.
    private int basesHeaderY;
    private int profilesHeaderY;
    private int newProfileHeaderY;
    private int pickerHeaderY;

    /**
     * Filled during build and drawn after the widgets, so each icon appears on top of its button.
     */
    private final java.util.List<IconOverlay> iconOverlays = new java.util.ArrayList<>();

    private record IconOverlay(class_1799 stack, int x, int y) {}

    public AutoArmorScreen() {
        super(class_2561.method_43470("P L A T E "));
    }

    /**
     * The text field is read back before rebuilding; otherwise text typed since the last build
     * would be lost when a new field is created.
     */
    private void refreshInPlace() {
        if (nameField != null) pendingName = nameField.method_1882();
        this.method_37067();
        this.method_25426();
    }

    /**
     * Clears the overlays first, because each build appends only the icons that are visible at the
     * current scroll.
     */
    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        this.contentBottomLimit = this.field_22790 - 34;
        iconOverlays.clear();

        if (pickerSlotIndex >= 0) {
            buildPicker(centerX);
        } else {
            buildMain(centerX);
        }
    }

    /**
     * cy is a running Y cursor; each section adds its header (14), its rows and a 12 px gap, and
     * empty sections still reserve 16 px.
     */
    private void buildMain(int centerX) {
        int cy = 28;

        // Toggle + presets row at top
        boolean enabled = AutoArmorState.isEnabled();
        class_2561 toggleLabel = class_2561.method_43470("Auto-equip: ").method_10852(
                class_2561.method_43470(enabled ? "ON" : "OFF").method_27692(enabled ? class_124.field_1060 : class_124.field_1061));
        this.method_37063(class_4185.method_46430(toggleLabel, b -> { AutoArmorState.toggle(); refreshInPlace(); })
                .method_46434(centerX - 100, cy, 200, 20).method_46431());

        cy = 52;
        // Three preset buttons in a row
        int presetWidth = 64;
        int presetGap = 4;
        // The three 64 px buttons with 4 px gaps span 200 px from centerX - 100, matching the 200
        // px toggle above.
        int px = centerX - 100;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Best"), b -> {
            ArmorSetHelper.equipBestPreset(this.field_22787.field_1724); refreshInPlace();
        }).method_46434(px, cy, presetWidth, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Nether"), b -> {
            ArmorSetHelper.equipNetherPreset(this.field_22787.field_1724); refreshInPlace();
        }).method_46434(px + presetWidth + presetGap, cy, presetWidth, 18).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Elytra"), b -> {
            ArmorSetHelper.equipElytra(this.field_22787.field_1724); refreshInPlace();
        }).method_46434(px + (presetWidth + presetGap) * 2, cy, presetWidth, 18).method_46431());

        // Content starts at CONTENT_TOP shifted up by the scroll; with scrollOffset 40 the first
        // header lands at 42 and is hidden.
        cy = CONTENT_TOP - scrollOffset;

        // Detected sets header
        class_746 player = this.field_22787.field_1724;
        // With no player the list is empty and only the placeholder gap is reserved.
        java.util.List<String> bases = player != null ? ArmorSetHelper.getAvailableBases(player) : java.util.List.of();
        basesHeaderY = cy; cy += 14;
        if (!bases.isEmpty()) {
            for (String base : bases) {
                int by = cy;
                addIfVisible(class_4185.method_46430(class_2561.method_43470(padForIcon(base)), b -> {
                    ArmorSetHelper.equipBase(this.field_22787.field_1724, base); refreshInPlace();
                }).method_46434(centerX - 100, by, 200, 20).method_46431(), by, 20);
                // Same visibility test as addIfVisible, so an icon never appears without its
                // button.
                if (player != null && by + 20 >= CONTENT_TOP && by <= contentBottomLimit) {
                    class_1799 icon = ArmorSetHelper.getRepresentativeStack(player, base);
                    if (!icon.method_7960()) iconOverlays.add(new IconOverlay(icon, centerX - 96, by - 2));
                }
                cy += 22;
            }
        } else { cy += 16; }

        cy += 12;

        // Saved profiles header
        profilesHeaderY = cy; cy += 14;
        Map<String, String[]> profiles = ProfileManager.listProfiles();
        if (!profiles.isEmpty()) {
            for (var entry : profiles.entrySet()) {
                String name = entry.getKey();
                int rowY = cy;
                // The name button has an empty action and serves only as a label.
                addIfVisible(class_4185.method_46430(class_2561.method_43470(name), b -> {})
                        .method_46434(centerX - 131, rowY, 110, 18).method_46431(), rowY, 18);
                addIfVisible(class_4185.method_46430(class_2561.method_43470("Equip"), b -> {
                    // The profile can be null if it was removed after this row was built;
                    // equipping is then skipped, but the screen still refreshes.
                    var sig = ProfileManager.getProfile(name);
                    if (sig != null) ArmorSetHelper.equipProfile(this.field_22787.field_1724, sig);
                    refreshInPlace();
                }).method_46434(centerX - 15, rowY, 70, 18).method_46431(), rowY, 18);
                addIfVisible(class_4185.method_46430(class_2561.method_43470("Delete"), b -> {
                    ProfileManager.deleteProfile(name); refreshInPlace();
                }).method_46434(centerX + 61, rowY, 70, 18).method_46431(), rowY, 18);
                cy += 20;
            }
        } else { cy += 16; }

        cy += 12;

        // New profile section
        newProfileHeaderY = cy; cy += 14;
        // Each slot button opens the picker for that slot; the label shows the chosen variant or
        // "(none)".
        for (int i = 0; i < 4; i++) {
            String label = SLOT_LABELS[i] + ": " + (pendingLabels[i] != null ? pendingLabels[i] : "(none)");
            int slotIndex = i;
            int by = cy;
            addIfVisible(class_4185.method_46430(class_2561.method_43470(padForIcon(label)), b -> {
                if (nameField != null) pendingName = nameField.method_1882();
                pickerSlotIndex = slotIndex;
                // The picker starts at the top, and returning to the main view also resets the
                // scroll to zero.
                scrollOffset = 0;
                refreshInPlace();
            }).method_46434(centerX - 100, by, 200, 20).method_46431(), by, 20);
            // Only slots with a pending choice get an icon, looked up again from the player's
            // current variants.
            if (pendingSignatures[i] != null && player != null && by + 20 >= CONTENT_TOP && by <= contentBottomLimit) {
                class_1799 iconStack = findIconForSignature(player, i, pendingSignatures[i]);
                if (!iconStack.method_7960()) iconOverlays.add(new IconOverlay(iconStack, centerX - 96, by + 2));
            }
            cy += 22;
        }

        cy += 8;

        // Name field + save button
        int nameY = cy;
        // A new field is created on each build, limited to 24 characters and pre-filled from
        // pendingName.
        nameField = new class_342(this.field_22793, centerX - 80, nameY, 160, 18, class_2561.method_43470("name"));
        nameField.method_1880(24);
        nameField.method_47404(class_2561.method_43470("profile name"));
        nameField.method_1852(pendingName);
        // If the field is scrolled out of view it is not added, but nameField still refers to it
        // for Save.
        addIfVisible(nameField, nameY, 18);

        cy += 24;
        int saveY = cy;
        addIfVisible(class_4185.method_46430(class_2561.method_43470("Save new profile"), b -> {
            // Blank names are ignored; because createProfile puts the entry into the map, an
            // existing name is overwritten.
            String trimmed = nameField.method_1882().trim();
            if (trimmed.isEmpty()) return;
            String[] toSave = new String[4];
            for (int slot = 0; slot < 4; slot++) {
                toSave[slot] = pendingSignatures[slot] != null ? pendingSignatures[slot] : "-";
            }
            ProfileManager.createProfile(trimmed, toSave);
            // After a save the pending choices are cleared, so the editor starts empty.
            java.util.Arrays.fill(pendingSignatures, null);
            java.util.Arrays.fill(pendingLabels, null);
            nameField.method_1852(""); // refreshInPlace reads the name back from the field
            refreshInPlace();
        }).method_46434(centerX - 100, saveY, 200, 20).method_46431(), saveY, 20);

        cy += 28;
        // Adding scrollOffset back makes the height independent of scroll; for example, a cursor
        // at 250 with scrollOffset 40 gives 250 + 40 - 82 = 208.
        this.contentHeight = cy + this.scrollOffset - CONTENT_TOP;

        // Added directly rather than through addIfVisible, so it does not scroll.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> this.method_25419())
                .method_46434(centerX - 50, this.field_22790 - 28, 100, 20).method_46431());
    }

    /**
     * The picker shares the scroll logic; it sets contentHeight from its own rows and writes the
     * chosen slot, then returns to the main view.
     */
    private void buildPicker(int centerX) {
        class_746 player = this.field_22787.field_1724;
        java.util.List<ArmorSetHelper.VariantInfo> variants = player != null
                ? ArmorSetHelper.getAvailableVariants(player, pickerSlotIndex) : java.util.List.of();

        int cy = CONTENT_TOP - scrollOffset;
        pickerHeaderY = cy; cy += 14;

        // None option
        addIfVisible(class_4185.method_46430(class_2561.method_43470("(none - skip this slot)"), b -> {
            // Choosing none clears both pending entries for the slot.
            pendingSignatures[pickerSlotIndex] = null;
            pendingLabels[pickerSlotIndex] = null;
            pickerSlotIndex = -1;
            scrollOffset = 0;
            refreshInPlace();
        }).method_46434(centerX - 130, cy, 260, 18).method_46431(), cy, 18);
        cy += 24;

        for (ArmorSetHelper.VariantInfo v : variants) {
            int by = cy;
            addIfVisible(class_4185.method_46430(class_2561.method_43470(padForIcon(v.label())), b -> {
                // Stores the variant signature for saving and its label for the slot button.
                pendingSignatures[pickerSlotIndex] = v.signature();
                pendingLabels[pickerSlotIndex] = v.label();
                pickerSlotIndex = -1;
                scrollOffset = 0;
                refreshInPlace();
            }).method_46434(centerX - 130, by, 260, 22).method_46431(), by, 22);
            // Rows are 22 px tall with a 24 px stride; the icon sits 3 px down and 4 px in from
            // the button edge.
            if (by + 22 >= CONTENT_TOP && by <= contentBottomLimit && !v.icon().method_7960()) {
                iconOverlays.add(new IconOverlay(v.icon(), centerX - 126, by + 3));
            }
            cy += 24;
        }
        // Keeps a gap under the none option when the player has no variants.
        if (variants.isEmpty()) cy += 16;
        this.contentHeight = cy + this.scrollOffset - CONTENT_TOP;

        // Cancel leaves the earlier choice for the slot unchanged.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> {
            pickerSlotIndex = -1;
            scrollOffset = 0;
            refreshInPlace();
        }).method_46434(centerX - 50, this.field_22790 - 28, 100, 20).method_46431());
    }

    /**
     * Six leading spaces move the text right so the icon drawn at the button's left edge does not
     * cover it.
     */
    private static String padForIcon(String text) {
        return "      " + text;
    }

    /**
     * Searches the player's current variants again; when no signature matches, it returns
     * class_1799.field_8037, which callers skip via method_7960.
     */
    private class_1799 findIconForSignature(class_746 player, int slotIndex, String signature) {
        for (ArmorSetHelper.VariantInfo v : ArmorSetHelper.getAvailableVariants(player, slotIndex)) {
            if (v.signature().equals(signature)) return v.icon();
        }
        return class_1799.field_8037;
    }

    /**
     * A widget is added if any part overlaps the band; for example, y 70 with h 20 gives 90 >= 82,
     * so a partly clipped row is still added.
     */
    private <T extends class_339> void addIfVisible(
            T widget, int y, int h) {
        if (y + h >= CONTENT_TOP && y <= contentBottomLimit) {
            this.method_37063(widget);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each notch moves 20 px; for example, contentHeight 300 and a viewport of 124 give a
        // maxScroll of 176, so a notch at offset 170 stops at 176.
        int viewport = Math.max(1, contentBottomLimit - CONTENT_TOP);
        int maxScroll = Math.max(0, contentHeight - viewport);
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int)(verticalAmount * 20)));
        refreshInPlace();
        // Returning true marks the scroll as handled after the rebuild.
        return true;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        // A 300 px wide panel centered on the screen, running from Y 15 to 4 px above the bottom
        // edge.
        int left = centerX - 150;
        int right = centerX + 150;
        int top = 15;
        int bottom = this.field_22790 - 4;

        // Vertical gradient body
        context.method_25296(left, top, right, bottom, COLOR_PANEL_TOP, COLOR_PANEL_BOTTOM);

        // Outer 1-px border
        context.method_25294(left - 1, top - 1, right + 1, top, COLOR_BORDER_OUTER);
        context.method_25294(left - 1, bottom, right + 1, bottom + 1, COLOR_BORDER_OUTER);
        context.method_25294(left - 1, top - 1, left, bottom + 1, COLOR_BORDER_OUTER);
        context.method_25294(right, top - 1, right + 1, bottom + 1, COLOR_BORDER_OUTER);

        // Top + bottom accent lines (full width)
        context.method_25294(left, top, right, top + 1, COLOR_ACCENT);
        context.method_25294(left, bottom - 1, right, bottom, COLOR_ACCENT);

        // Dim vertical accents just inside the border
        context.method_25294(left, top + 1, left + 1, bottom - 1, COLOR_ACCENT_DIM);
        context.method_25294(right - 1, top + 1, right, bottom - 1, COLOR_ACCENT_DIM);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Widgets are drawn first, then the icons over their buttons, then the headers at the Y
        // values captured by the last build.
        super.method_25394(context, mouseX, mouseY, delta);

        for (IconOverlay overlay : iconOverlays) {
            drawScaledIcon(context, overlay.stack(), overlay.x(), overlay.y());
        }

        int centerX = this.field_22789 / 2;

        // Title with a thin separator line below
        context.method_27534(this.field_22793, this.field_22785, centerX, 8, COLOR_HEADER);
        int titleUnderlineY = 19;
        int underlineHalf = 60;
        context.method_25294(centerX - underlineHalf, titleUnderlineY,
            centerX + underlineHalf, titleUnderlineY + 1, COLOR_ACCENT_DIM);

        // Header Y values are only those from the current mode's build; headers from the other
        // mode are stale and are not drawn.
        if (pickerSlotIndex >= 0) {
            String slotName = SLOT_LABELS[pickerSlotIndex];
            drawSectionHeader(context, "Choose " + slotName + ":", centerX, pickerHeaderY);
        } else {
            // Section headers with decorative lines
            drawSectionHeader(context, "Detected sets in inventory", centerX, basesHeaderY);
            drawSectionHeader(context, "Your profiles", centerX, profilesHeaderY);
            drawSectionHeader(context, "New profile - click a slot to pick an item", centerX, newProfileHeaderY);
        }

        // Scroll hint text
        if (contentHeight > contentBottomLimit - CONTENT_TOP) {
            // This holds whenever maxScroll in the scroll handler is above zero, which means more
            // content lies below the band.
            context.method_27534(this.field_22793,
                class_2561.method_43470("(scroll for more)"), centerX, this.field_22790 - 44, 0xFF777777);
        }
    }

    /** Draws a centered section header with a decorative line and end dots below it. */
    private void drawSectionHeader(class_332 context, String text, int centerX, int y) {
        if (y < CONTENT_TOP || y > contentBottomLimit) return; // scrolled out of view, like the widgets
        // The header text itself
        context.method_27534(this.field_22793,
            class_2561.method_43470(text), centerX, y, COLOR_HEADER);

        // Horizontal line on either side of the text center
        int textWidth = this.field_22793.method_1727(text);
        // For text 100 px wide, halfLine is 54, so the line spans centerX ± 54 at y + 10, with 3
        // px dots from 59 to 56 px out on each side.
        int lineY = y + 10;
        int halfLine = textWidth / 2 + 4;
        // Left half of the line
        context.method_25296(centerX - halfLine, lineY, centerX, lineY + 1,
            COLOR_ACCENT_DIM, COLOR_ACCENT);
        // Right half of the line
        context.method_25296(centerX, lineY, centerX + halfLine, lineY + 1,
            COLOR_ACCENT, COLOR_ACCENT_DIM);
        // Small accent dots just beyond the outer ends
        context.method_25294(centerX - halfLine - 5, lineY - 2, centerX - halfLine - 2, lineY + 1, COLOR_ACCENT);
        context.method_25294(centerX + halfLine + 2, lineY - 2, centerX + halfLine + 5, lineY + 1, COLOR_ACCENT);
    }

    /**
     * Push and pop keep the translate and scale off the rest of the frame; translating before
     * scaling keeps the corner at x, y.
     */
    private void drawScaledIcon(class_332 context, class_1799 stack, int x, int y) {
        context.method_51448().pushMatrix();
        context.method_51448().translate(x, y);
        context.method_51448().scale(ICON_SCALE, ICON_SCALE);
        context.method_51427(stack, 0, 0);
        context.method_51448().popMatrix();
    }

    @Override
    public boolean method_25421() { return false; }
}
