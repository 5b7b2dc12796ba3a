// Stand-in for Minecraft's TextRenderer (class_327): a fixed 6 pixels a character.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        // The game measures each glyph's own width.
        return text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
