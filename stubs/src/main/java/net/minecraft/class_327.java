// Stand-in for Minecraft 1.21.1 TextRenderer: the JDK sans-serif font at 8 GUI units.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class class_327 {
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8), BOLD = FONT.deriveFont(Font.BOLD);
    private static final Graphics2D SCRATCH = hints(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics());
    private static final FontMetrics PLAIN_M = SCRATCH.getFontMetrics(FONT), BOLD_M = SCRATCH.getFontMetrics(BOLD);

    static Graphics2D hints(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        return g;
    }

    public int method_1727(String s) { return (int) Math.ceil(advance(s, false)); }

    public int method_27525(class_5348 t) {
        return (int) Math.ceil(t instanceof class_2561 text ? walk(null, text, 0, 0, 0, false, false) : advance(t.getString(), false));
    }

    static float advance(String s, boolean bold) {
        return (float) (bold ? BOLD_M : PLAIN_M).getStringBounds(s, SCRATCH).getWidth();
    }

    /** Draws (g != null) or measures a text: its own part, then its siblings, which inherit colour and bold as in the game. Shadow: colour darkened to 1/4. Returns the x after it. */
    static float walk(Graphics2D g, class_2561 t, float x, float y, int argb, boolean bold, boolean shadow) {
        if (t.color() >= 0) argb = argb & 0xFF000000 | t.color();
        bold |= t.bold();
        String s = t.content();
        if (g != null && !s.isEmpty()) {
            g.setFont(bold ? BOLD : FONT);
            g.setColor(new Color(shadow ? (argb & 0xFCFCFC) >> 2 | argb & 0xFF000000 : argb, true));
            g.drawString(s, x, y + 7);
        }
        x += advance(s, bold);
        for (class_2561 c : t.siblings()) x = walk(g, c, x, y, argb, bold, shadow);
        return x;
    }
}
