// Stand-in for Minecraft's Formatting (class_124): text colours.
package net.minecraft;

public enum class_124 {
    field_1060(0x55FF55), // GREEN
    field_1061(0xFF5555); // RED

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
