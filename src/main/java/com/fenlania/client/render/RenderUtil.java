package com.fenlania.client.render;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

/**
 * Easing and drawing helpers for the Quick Craft animation and the JEI count HUD. Everything is
 * plain fills in GUI pixels, relative to the current pose.
 */
public final class RenderUtil {

    /** Static methods only; no instances. */
    private RenderUtil() {}

    // ---------- Timing and easing ------------------------

    /** Fraction of {@code duration} elapsed since {@code start}, clamped to 0..1. */
    public static float progress(long now, long start, long duration) {
        if (duration <= 0) {
            return now >= start ? 1f : 0f;
        }
        return clamp01((float) (now - start) / duration);
    }

    /** Clamps to 0..1. */
    public static float clamp01(float t) {
        return t < 0f ? 0f : t > 1f ? 1f : t;
    }

    /** Fast start, gentle stop. */
    public static float easeOutCubic(float t) {
        float u = 1f - clamp01(t);
        return 1f - u * u * u;
    }

    /** Gentle start, fast finish. */
    public static float easeInCubic(float t) {
        t = clamp01(t);
        return t * t * t;
    }

    /** Gentle at both ends. */
    public static float easeInOutCubic(float t) {
        t = clamp01(t);
        float u = 2f - 2f * t;
        return t < 0.5f ? 4f * t * t * t : 1f - u * u * u / 2f;
    }

    /** Overshoots to about 1.1 near t = 0.6, then settles at exactly 1. */
    public static float easeOutBack(float t) {
        float u = clamp01(t) - 1f;
        float c1 = 1.70158f;
        return 1f + (c1 + 1f) * u * u * u + c1 * u * u;
    }

    // ---------- Colour -----------------------------------

    /** Packs a 0xRRGGBB colour with an alpha of 0..1 into 0xAARRGGBB. */
    public static int argb(int rgb, float alpha) {
        return alphaByte(alpha) << 24 | (rgb & 0xFFFFFF);
    }

    /** Channel-wise blend of two 0xRRGGBB colours; t = 0 gives a, t = 1 gives b. */
    public static int lerpRgb(int a, int b, float t) {
        t = clamp01(t);
        int out = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int ca = a >> shift & 0xFF;
            int cb = b >> shift & 0xFF;
            out |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return out;
    }

    // ---------- Rounded rectangles -----------------------

    /** Filled rectangle with rounded corners. */
    public static void fillRounded(class_332 gfx, int x, int y, int w, int h, int radius, int argb) {
        rows(gfx, x, y, w, h, radius, false, argb);
    }

    /** 1px outline of the same shape {@link #fillRounded} draws. */
    public static void borderRounded(class_332 gfx, int x, int y, int w, int h, int radius, int argb) {
        rows(gfx, x, y, w, h, radius, true, argb);
    }

    /** Soft glow: {@code spread} 1px outlines around the rect, each 1px further out and fainter. */
    public static void glowRounded(class_332 gfx, int x, int y, int w, int h, int radius, int spread,
                                   int rgb, float alpha) {
        // Outline i has outline i - 1 as its hole, so the rings tile without gaps or overlaps.
        for (int i = 1; i <= spread; i++) {
            float f = 1f - (i - 0.5f) / spread;
            borderRounded(gfx, x - i, y - i, w + 2 * i, h + 2 * i, radius + i, argb(rgb, alpha * 0.45f * f * f));
        }
    }

    // ---------- Shapes at float positions ----------------

    /** Square of side {@code size} centred on (cx, cy), placed with sub-pixel precision. */
    public static void square(class_332 gfx, float cx, float cy, float size, int argb) {
        if (size <= 0f || argb >>> 24 == 0) {
            return;
        }
        class_4587 pose = gfx.method_51448();
        pose.method_22903();
        pose.method_46416(cx - size / 2f, cy - size / 2f, 0f);
        pose.method_22905(size, size, 1f);
        gfx.method_25294(0, 0, 1, 1, argb);
        pose.method_22909();
    }

    /** Filled disc, one fill per pixel row. */
    public static void fillCircle(class_332 gfx, float cx, float cy, float r, int argb) {
        ring(gfx, cx, cy, r / 2f, r, argb); // a ring with no hole: inner radius 0, outer r
    }

    /** Ring of the given thickness centred on radius r; rows never overlap. */
    public static void ring(class_332 gfx, float cx, float cy, float r, float thickness, int argb) {
        float ro = r + thickness / 2f;
        float ri = r - thickness / 2f;
        if (ro <= 0f || argb >>> 24 == 0) {
            return;
        }
        for (int py = (int) Math.floor(cy - ro); py < cy + ro; py++) {
            float dy = Math.abs(py + 0.5f - cy);
            if (dy >= ro) continue;
            // Hole sampled at the row's far edge, so thin rings stay closed at top and bottom.
            float far = Math.max(Math.abs(py - cy), Math.abs(py + 1 - cy));
            float ho = (float) Math.sqrt(ro * ro - dy * dy);
            float hi = ri > 0f && far < ri ? (float) Math.sqrt(ri * ri - far * far) : 0f;
            int l0 = Math.round(cx - ho);
            int r1 = Math.max(l0 + 1, Math.round(cx + ho));
            int l1 = Math.max(l0 + 1, Math.round(cx - hi));
            int r0 = Math.min(r1 - 1, Math.round(cx + hi));
            if (hi <= 0f || r0 <= l1) {
                gfx.method_25294(l0, py, r1, py + 1, argb);
            } else {
                gfx.method_25294(l0, py, l1, py + 1, argb);
                gfx.method_25294(r0, py, r1, py + 1, argb);
            }
        }
    }

    /** {@code count} evenly spaced light rays around (cx, cy), turned by angleDegrees. */
    public static void rays(class_332 gfx, float cx, float cy, int count, float length, float angleDegrees,
                            int rgb, float alpha) {
        if (count <= 0 || length <= 0f || alphaByte(alpha) == 0) {
            return;
        }
        class_4587 pose = gfx.method_51448();
        for (int i = 0; i < count; i++) {
            pose.method_22903();
            pose.method_46416(cx, cy, 0f);
            pose.method_22907(class_7833.field_40718.rotationDegrees(angleDegrees + i * 360f / count));
            // Each ray is 2px wide, starts a fifth of the way out and fades in four steps.
            for (int j = 0; j < 4; j++) {
                int x0 = Math.round(length * (0.2f + 0.2f * j));
                int x1 = Math.round(length * (0.4f + 0.2f * j));
                if (x1 > x0) {
                    gfx.method_25294(x0, -1, x1, 1, argb(rgb, alpha * 0.5f * (1f - j / 4f)));
                }
            }
            pose.method_22909();
        }
    }

    // ---------- Text -------------------------------------

    /** Text centred on cx with its top at y, scaled about that anchor. */
    public static void textCentered(class_332 gfx, class_327 font, class_2561 text, float cx, float y,
                                    float scale, int rgb, float alpha) {
        int a = alphaByte(alpha);
        // The font treats alpha under 4 as opaque, so fully faded text is skipped.
        if (a < 4 || scale <= 0f) {
            return;
        }
        class_4587 pose = gfx.method_51448();
        pose.method_22903();
        pose.method_46416(cx, y, 0f);
        pose.method_22905(scale, scale, 1f);
        gfx.method_51439(font, text, -font.method_27525(text) / 2, 0, a << 24 | (rgb & 0xFFFFFF), true);
        pose.method_22909();
    }

    private static int alphaByte(float alpha) {
        return Math.round(clamp01(alpha) * 255f);
    }

    /** Rounded rect, or with hollow its 1px outline (minus the rect shrunk 1px, radius - 1). */
    private static void rows(class_332 gfx, int x, int y, int w, int h, int radius, boolean hollow, int argb) {
        if (w <= 0 || h <= 0 || argb >>> 24 == 0) {
            return;
        }
        int start = 0;
        int runIn = -1;
        int runHole = -1;
        for (int k = 0; k <= h; k++) {
            int in = k < h ? inset(k, w, h, radius) : -2; // -2 flushes the last run
            // Hole start from the left edge; w means none. Equal rows merge into one fill.
            int hole = hollow && k > 0 && k < h - 1 && w > 2
                    ? Math.max(in, inset(k - 1, w - 2, h - 2, radius - 1) + 1) : w;
            if (in == runIn && hole == runHole) {
                continue;
            }
            if (runIn >= 0) {
                if (runHole >= w - runHole) {
                    gfx.method_25294(x + runIn, y + start, x + w - runIn, y + k, argb);
                } else {
                    gfx.method_25294(x + runIn, y + start, x + runHole, y + k, argb);
                    gfx.method_25294(x + w - runHole, y + start, x + w - runIn, y + k, argb);
                }
            }
            start = k;
            runIn = in;
            runHole = hole;
        }
    }

    /** Left/right inset of pixel row {@code row} in a w x h rect with corner radius (clamped). */
    private static int inset(int row, int w, int h, int radius) {
        int r = Math.max(0, Math.min(radius, Math.min(w, h) / 2));
        int i = Math.min(row, h - 1 - row);
        if (i >= r) {
            return 0;
        }
        double dy = r - i - 0.5;
        return (int) Math.round(r - Math.sqrt(r * r - dy * dy));
    }
}
