// Stand-in for Minecraft's DrawContext (class_332): draws onto a BufferedImage through a JOML matrix stack.
// Item art is not rebuilt: an item draws as a blank placeholder square. Colours are 0xAARRGGBB; alpha 0 draws nothing.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;

public class class_332 {
    private final Graphics2D g;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    final List<String> drawnText = new ArrayList<>();

    public class_332(BufferedImage image) {
        g = image.createGraphics();
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    private Graphics2D transformed() {
        g.setTransform(new AffineTransform(matrices.m00(), matrices.m01(), matrices.m10(), matrices.m11(),
                matrices.m20(), matrices.m21()));
        return g;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        transformed().setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** fillGradient: top colour to bottom colour. */
    public void method_25296(int x1, int y1, int x2, int y2, int argbTop, int argbBottom) {
        transformed().setPaint(new GradientPaint(0, y1, new Color(argbTop, true), 0, y2, new Color(argbBottom, true)));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** drawCenteredTextWithShadow: each part in its own colour, the alpha taken from argb. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int argb) {
        if (argb >>> 24 == 0) return;
        int x = centerX - textRenderer.method_27525(text) / 2;
        List<class_2561> parts = new ArrayList<>(List.of(text));
        parts.addAll(text.siblings);
        for (class_2561 part : parts) {
            int color = part.formatting == null ? argb : argb & 0xFF000000 | part.formatting.rgb;
            drawnText.add(String.format("%s #%08X", part.text, color));
            transformed().setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            g.drawString(part.text, x + 1, y + 9);
            g.setColor(new Color(color, true));
            g.drawString(part.text, x, y + 8);
            x += textRenderer.method_1727(part.text);
        }
    }

    /** drawItem: a 16x16 placeholder square. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        method_25294(x, y, x + 16, y + 16, 0xFF8B8B8B);
        method_25294(x + 2, y + 2, x + 14, y + 14, 0xFFC6C6C6);
    }
}
