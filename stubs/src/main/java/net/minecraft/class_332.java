// Stand-in for Minecraft 1.21.1 DrawContext: draws into a Java2D image of the window through the pose stack.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.joml.Matrix4f;

public class class_332 {
    private final BufferedImage image;
    private final int scale;
    private final class_4587 matrices = new class_4587();
    private final Deque<Rectangle> scissors = new ArrayDeque<>();
    /** The getString() of every text drawn (drawText, each tooltip line), in order. */
    public final List<String> drawnText = new ArrayList<>();

    public class_332(BufferedImage image, int guiScale) {
        this.image = image;
        this.scale = guiScale;
    }

    public class_4587 method_51448() { return matrices; }

    /** Graphics in GUI units: clip in image pixels, then GUI scale, then the pose (its 2D affine part). */
    private Graphics2D graphics() {
        Graphics2D g = class_327.hints(image.createGraphics());
        if (!scissors.isEmpty()) g.setClip(scissors.peek());
        g.scale(scale, scale);
        Matrix4f m = matrices.method_23760().method_23761();
        g.transform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        return g;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        Graphics2D g = graphics();
        g.setColor(new Color(argb, true));
        g.fill(new Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
        g.dispose();
    }

    /**
     * Draws a coloured square with the first letter of the item's name in place of the item model
     * the game renders.
     */
    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        Graphics2D g = graphics();
        Color c = new Color(stack.method_7909().color);
        g.setColor(c.darker());
        g.fillRect(x, y, 16, 16);
        g.setColor(c);
        g.fillRect(x + 1, y + 1, 14, 14);
        String initial = stack.method_7909().name().substring(0, 1);
        float lx = x + 8 - class_327.advance(initial, true) / 2;
        g.setFont(class_327.BOLD);
        g.setColor(Color.DARK_GRAY);
        g.drawString(initial, lx + 0.5f, y + 11.5f);
        g.setColor(Color.WHITE);
        g.drawString(initial, lx, y + 11);
        g.dispose();
    }

    /**
     * Draws only the count; the game also draws the damage bar and the cooldown overlay here.
     */
    public void method_51431(class_327 tr, class_1799 stack, int x, int y) {
        if (stack.method_7960() || stack.method_7947() <= 1) return;
        String s = String.valueOf(stack.method_7947());
        method_51433(tr, s, x + 19 - 2 - tr.method_1727(s), y + 6 + 3, 0xFFFFFF, true);
    }

    /**
     * The tooltip is the stack's name alone, where the game builds the full item tooltip with lore
     * and other lines.
     */
    public void method_51446(class_327 tr, class_1799 stack, int x, int y) { method_51438(tr, stack.method_7964(), x, y); }

    public void method_51438(class_327 tr, class_2561 text, int x, int y) { method_51434(tr, List.of(text), x, y); }

    public void method_51434(class_327 tr, List<class_2561> lines, int x, int y) {
        if (lines.isEmpty()) return;
        int w = 0, h = lines.size() * 10 - 2;
        for (class_2561 l : lines) w = Math.max(w, tr.method_27525(l));
        int sw = image.getWidth() / scale, sh = image.getHeight() / scale;
        int tx = x + 12, ty = y - 12;
        if (tx + w + 4 > sw) tx = Math.max(x - 12 - w, 4);
        if (ty + h + 4 > sh) ty = sh - h - 4;
        ty = Math.max(ty, 4);
        int bg = 0xF0100010, top = 0x505000FF, bottom = 0x5028007F;
        method_25294(tx - 3, ty - 4, tx + w + 3, ty + h + 4, bg);
        method_25294(tx - 4, ty - 3, tx - 3, ty + h + 3, bg);
        method_25294(tx + w + 3, ty - 3, tx + w + 4, ty + h + 3, bg);
        method_25294(tx - 3, ty - 3, tx + w + 3, ty - 2, top);
        method_25294(tx - 3, ty + h + 2, tx + w + 3, ty + h + 3, bottom);
        method_25294(tx - 3, ty - 2, tx - 2, ty + h + 2, top);
        method_25294(tx + w + 2, ty - 2, tx + w + 3, ty + h + 2, top);
        for (int i = 0; i < lines.size(); i++) method_51439(tr, lines.get(i), tx, ty + i * 10, 0xFFFFFFFF, true);
    }

    /** Pixel rect = GUI rect × scale (not posed), intersected with the enclosing scissor. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle r = new Rectangle(x1 * scale, y1 * scale, (x2 - x1) * scale, (y2 - y1) * scale);
        if (!scissors.isEmpty()) r = r.intersection(scissors.peek());
        scissors.push(r.isEmpty() ? new Rectangle() : r);
    }

    public void method_44380() {
        if (scissors.isEmpty()) throw new IllegalStateException("Scissor stack underflow");
        scissors.pop();
    }

    public int method_51439(class_327 tr, class_2561 text, int x, int y, int color, boolean shadow) {
        drawnText.add(text.getString());
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        Graphics2D g = graphics();
        if (shadow) class_327.walk(g, text, x + 1, y + 1, color, false, true);
        class_327.walk(g, text, x, y, color, false, false);
        g.dispose();
        return x + tr.method_27525(text) + (shadow ? 1 : 0);
    }

    public int method_51433(class_327 tr, String text, int x, int y, int color, boolean shadow) {
        return method_51439(tr, class_2561.method_43470(text), x, y, color, shadow);
    }
}
