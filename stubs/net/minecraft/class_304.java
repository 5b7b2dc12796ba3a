// Stand-in for Minecraft's KeyBinding (class_304): counts presses until the mod takes them.
package net.minecraft;

public class class_304 {
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }

    final String translationKey;
    final int code;
    int timesPressed;

    /**
     * Type and category are ignored here; the game keeps both.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    /** wasPressed: true once for each press not yet taken. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
