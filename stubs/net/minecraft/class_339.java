// Stand-in for Minecraft's ClickableWidget (class_339): position, size and message, drawn as a box with its text.
package net.minecraft;

public abstract class class_339 {
    final int x, y, width, height;
    final class_2561 message;

    class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    class_2561 shown() {
        return message;
    }

    void draw(class_332 context, class_327 textRenderer) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF6F6F6F);
        context.method_27534(textRenderer, shown(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
