// Stand-in for Minecraft's TextFieldWidget (class_342): text kept within its maximum length, and a placeholder.
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Unlike the game's widget, no text predicate or change listener is consulted here.
     */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    class_2561 shown() {
        return text.isEmpty() && placeholder != null ? placeholder : class_2561.method_43470(text);
    }
}
