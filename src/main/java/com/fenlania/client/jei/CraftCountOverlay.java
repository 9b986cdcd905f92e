/*
 * Shows a small draggable panel over JEI recipe screens for picking the Quick Craft amount stored
 * in CraftQuantity. onScreenInit attaches per-screen close, after-render, click, release and
 * scroll hooks, but only to IRecipesGui screens. Each render fades the panel in or out depending
 * on how recently QuickCraftHandler validated, advances hover, press and label-roll animations,
 * then draws every part from layout(). Clicks and scrolls inside the panel change CraftQuantity
 * and are consumed, so JEI never receives them. Dragging moves the shared static position, which
 * is saved to a properties file on release and read back lazily on the first render.
 */
package com.fenlania.client.jei;

import com.fenlania.client.animation.QCSounds;
import com.fenlania.client.render.RenderUtil;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.List;
import java.util.Properties;

import mezz.jei.api.runtime.IRecipesGui;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import org.joml.Matrix4f;

/**
 * A small draggable HUD docked over the JEI recipe window: hold a craft
 * quantity (+/- 1, shift +/- 10, MAX) used by the next Quick Craft
 * transfer. Owns the screen, lifecycle and input hooks (Fabric API); the
 * rest is plain drawing.
 */
public class CraftCountOverlay {

    // -----------------------------------------------------------------
    // Layout (logical pixels). The panel is a dark, softly rounded tile
    // with a grab-handle row on top for moving it (left-drag the grip,
    // or right-drag anywhere inside).
    // -----------------------------------------------------------------

    private static final int W = 38;
    private static final int PAD = 3;
    private static final int GRIP = 8;
    private static final int GAP = 2;
    private static final int H_MAX = 13;
    private static final int H_STEP = 14;
    private static final int H_COUNT = 22;
    private static final int H_ONE = 13;
    /**
     * Stacked heights sum to 88 (GRIP 8 + MAX 13 + GAP 2 + STEP 14 + COUNT 22 + STEP 14 + GAP 2 +
     * ONE 13), so 91 leaves a 3 px bottom margin; changing any row height means updating this
     * total, because inPanel and screen clamping use H.
     */
    private static final int H = 91;

    // Palette
    private static final int C_PANEL = 0x0E1318;
    private static final int C_EDGE = 0x2C3A48;
    private static final int C_SHADOW = 0x000000;
    private static final int C_BTN = 0x1B232C;
    private static final int C_BTN_HOV = 0x2B3947;
    private static final int C_GLYPH = 0xE8EEF4;
    private static final int C_ACCENT = 0x4FD18B;
    private static final int C_GOLD = 0xFFC940;
    private static final int C_GOLD_BG = 0x5A4210;
    private static final int C_WARN = 0xFFB347;
    private static final int C_MUTED = 0x8A96A3;

    /**
     * The panel counts as wanted only while the last recipe validation is under 500 ms old, so it
     * fades out soon after validations stop.
     */
    private static final long SHOW_TIMEOUT_MS = 500L;
    /**
     * Visibility gains dt*1000/160 per frame: at 16 ms frames that is +0.1, so a full fade takes
     * about ten frames.
     */
    private static final long FADE_MS = 160L;
    private static final long ROLL_MS = 170L;
    private static final long PRESS_MS = 160L;

    // -----------------------------------------------------------------
    // State
    // -----------------------------------------------------------------

    private enum Part { GRIP, MAX, PLUS, COUNT, MINUS, ONE }

    /**
     * Hit test is half-open: a 38-wide rect at x=8 covers 8 through 45 and excludes 46, so
     * adjacent rows never both claim a pixel.
     */
    private record Rect(Part part, int x, int y, int w, int h) {
        boolean contains(double mx, double my) {
            return mx >= x && mx < x + w && my >= y && my < y + h;
        }
    }

    /**
     * Top-left corner of the panel in GUI pixels; shared by every recipe screen and overwritten by
     * loadPosition on the first render.
     */
    private static int wx = 8;
    private static int wy = 8;
    private static boolean positionLoaded = false;
    /**
     * While dragging, each render sets the corner to mouse minus these offsets so the grabbed
     * point stays under the cursor.
     */
    private static boolean dragging = false;
    private static int dragOffX;
    private static int dragOffY;

    /**
     * Fade level from 0 to 1; at 0 the render hook exits early and draws nothing.
     */
    private static float visibility = 0f;
    /**
     * Zero means no frame yet, which makes the first frame's dt 0.
     */
    private static long lastFrameMs = 0L;

    /**
     * Time the mouse entered the panel, or -1 when outside; the help tooltip appears after 650 ms
     * of continuous hover.
     */
    private static long hoverSinceMs = -1L;
    /**
     * Indexed by Part ordinal: hoverT holds a 0..1 hover blend and pressedAt a press timestamp,
     * with 0 meaning never pressed.
     */
    private static final float[] hoverT = new float[Part.values().length];
    private static final long[] pressedAt = new long[Part.values().length];

    /**
     * shownLabel is the current count text and fromLabel the one rolling out; rollStart -1 means
     * no roll has run, and rollDir picks the roll direction.
     */
    private static String shownLabel = "×1";
    private static String fromLabel = "×1";
    private static long rollStart = -1L;
    private static int rollDir = 1;

    // -----------------------------------------------------------------
    // Registration
    // -----------------------------------------------------------------

    public static void onScreenInit(class_437 screen) {
        // Every other screen gets no hooks at all, so the overlay has no effect there.
        if (!(screen instanceof IRecipesGui)) {
            return;
        }
        ScreenEvents.remove(screen).register(CraftCountOverlay::onScreenClose);
        ScreenEvents.afterRender(screen).register(
                (s, gfx, mouseX, mouseY, tickDelta) -> onRenderPost(s, gfx, mouseX, mouseY));
        // Fabric's allow callbacks cancel the event on false, so the negation swallows any click,
        // release or scroll this class reports as handled.
        ScreenMouseEvents.allowMouseClick(screen).register((s, mouseX, mouseY, button) -> !onClick(s, mouseX, mouseY, button));
        ScreenMouseEvents.allowMouseRelease(screen).register((s, mouseX, mouseY, button) -> !onMouseReleased());
        ScreenMouseEvents.allowMouseScroll(screen).register((s, mouseX, mouseY, horizontal, vertical) -> !onScroll(s, mouseX, mouseY, vertical));
    }

    /**
     * Clears drag, fade and label state and resets the quantity to 1, so each newly opened recipe
     * screen starts from ×1.
     */
    private static void onScreenClose(class_437 screen) {
        dragging = false;
        visibility = 0f;
        CraftQuantity.reset();
        fromLabel = "×1";
        shownLabel = "×1";
        rollStart = -1L;
    }

    private static boolean shouldShow(class_437 screen) {
        return screen instanceof IRecipesGui
                && System.currentTimeMillis() - QuickCraftHandler.lastValidationMs < SHOW_TIMEOUT_MS;
    }

    // -----------------------------------------------------------------
    // Rendering
    // -----------------------------------------------------------------

    private static void onRenderPost(class_437 screen, class_332 gfx, int mx, int my) {
        if (!positionLoaded) {
            loadPosition();
            positionLoaded = true;
        }

        long now = System.currentTimeMillis();
        // dt is capped at 0.1 s so a stalled frame cannot jump an animation to its end in a single
        // step.
        float dt = lastFrameMs == 0 ? 0f : Math.min(0.1f, (now - lastFrameMs) / 1000f);
        lastFrameMs = now;

        boolean show = shouldShow(screen);
        visibility = RenderUtil.clamp01(visibility + (show ? 1 : -1) * dt * 1000f / FADE_MS);
        // Once fully faded, hover tracking is cleared and no drawing, clamping or hit state is
        // updated.
        if (visibility <= 0f) {
            hoverSinceMs = -1L;
            return;
        }

        class_310 mc = class_310.method_1551();
        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();

        if (dragging) {
            wx = mx - dragOffX;
            wy = my - dragOffY;
        }
        // Keeps the panel fully on screen: with a width of 320, wx is limited to 0..282. If the
        // screen is narrower than the panel, min goes negative and max pins it to 0.
        wx = Math.max(0, Math.min(sw - W, wx));
        wy = Math.max(0, Math.min(sh - H, wy));

        // Hover only counts while the panel is wanted, so a fading-out panel shows no highlight or
        // tooltip.
        boolean overPanel = show && inPanel(mx, my);
        if (overPanel) {
            if (hoverSinceMs < 0) hoverSinceMs = now;
        } else {
            hoverSinceMs = -1L;
        }

        for (Rect r : layout()) {
            // The count slot is never hover-highlighted. The blend moves 9 per second, so it
            // reaches full in about 110 ms.
            boolean hov = show && r.contains(mx, my) && r.part() != Part.COUNT;
            int i = r.part().ordinal();
            hoverT[i] = RenderUtil.clamp01(hoverT[i] + (hov ? 1 : -1) * dt * 9f);
        }

        String label = CraftQuantity.isMax() ? "MAX" : "×" + CraftQuantity.amount();
        if (!label.equals(shownLabel)) {
            // MAX ranks as Integer.MAX_VALUE, so entering MAX rolls upward and leaving it rolls
            // downward. Going from ×5 to ×4 compares 4 >= 5, which is false, giving -1.
            rollDir = labelValue(label) >= labelValue(shownLabel) ? 1 : -1;
            fromLabel = shownLabel;
            shownLabel = label;
            rollStart = now;
        }

        class_4587 pose = gfx.method_51448();
        float appear = RenderUtil.easeOutCubic(visibility);
        pose.method_22903();
        // Slides in from 8 px left (offset -8 at appear 0, none at 1). The z of 400 lifts the
        // panel above the recipe screen; everything below draws relative to the panel corner until
        // the matching pop.
        pose.method_46416(wx + (1f - appear) * -8f, wy, 400f);

        RenderUtil.glowRounded(gfx, 0, 0, W, H, 5, 4, C_SHADOW, appear * 0.9f);
        RenderUtil.fillRounded(gfx, 0, 0, W, H, 5, RenderUtil.argb(C_PANEL, appear * 0.94f));
        RenderUtil.borderRounded(gfx, 0, 0, W, H, 5, RenderUtil.argb(dragging ? C_ACCENT : C_EDGE, appear));

        // layout() is rebuilt from the clamped position, so drawn parts line up with the hit tests
        // used on click.
        for (Rect r : layout()) {
            drawPart(gfx, mc, r, appear, now);
        }
        pose.method_22909();

        // The help tooltip waits for 650 ms of hover and never shows mid-drag.
        if (show && hoverSinceMs >= 0 && now - hoverSinceMs > 650 && !dragging) {
            gfx.method_51434(mc.field_1772, List.of(
                    class_2561.method_43470("Quick Craft amount").method_27692(class_124.field_1060),
                    class_2561.method_43470("Scroll: ±1   Shift+Scroll: ±10").method_27692(class_124.field_1080),
                    class_2561.method_43470("Shift-click +/−: ±10").method_27692(class_124.field_1080),
                    class_2561.method_43470("MAX: craft as many as possible").method_27692(class_124.field_1080),
                    class_2561.method_43470("Drag the top grip (or right-drag) to move").method_27692(class_124.field_1063)
            ), mx, my);
        }
    }

    private static void drawPart(class_332 gfx, class_310 mc, Rect r, float alpha, long now) {
        class_4587 pose = gfx.method_51448();
        float hov = hoverT[r.part().ordinal()];
        // A part never pressed gets progress 1, which means no squish.
        float press = pressedAt[r.part().ordinal()] == 0
                ? 1f : RenderUtil.progress(now, pressedAt[r.part().ordinal()], PRESS_MS);
        // A press shrinks the part to 86% and springs it back with easeOutBack over PRESS_MS;
        // after that the scale stays exactly 1.
        float squish = press >= 1f ? 1f : 0.86f + 0.14f * RenderUtil.easeOutBack(press);

        pose.method_22903();
        // The panel corner is subtracted because the outer pose already sits there. Translating to
        // the part's centre makes the squish scale about the centre, so drawing then starts at
        // -w/2, -h/2.
        pose.method_46416(r.x() - wx + r.w() / 2f, r.y() - wy + r.h() / 2f, 0f);
        pose.method_22905(squish, squish, 1f);
        int x = -r.w() / 2;
        int y = -r.h() / 2;
        int w = r.w();
        int h = r.h();

        switch (r.part()) {
            case GRIP -> {
                int c = RenderUtil.argb(RenderUtil.lerpRgb(C_MUTED, C_ACCENT,
                        Math.max(hov, dragging ? 1f : 0f)), alpha);
                // Three 2x2 dots centred at x = -4, 0 and 4; the grip lights fully while dragging
                // even without hover.
                for (int i = -1; i <= 1; i++) {
                    gfx.method_25294(i * 4 - 1, -1, i * 4 + 1, 1, c);
                }
            }
            case MAX -> {
                boolean on = CraftQuantity.isMax();
                // In MAX mode the button switches to the gold palette and gets a gold border.
                int bg = on ? RenderUtil.lerpRgb(C_GOLD_BG, 0x7A5A18, hov)
                        : RenderUtil.lerpRgb(C_BTN, C_BTN_HOV, hov);
                RenderUtil.fillRounded(gfx, x, y, w, h, 3, RenderUtil.argb(bg, alpha));
                if (on) {
                    RenderUtil.borderRounded(gfx, x, y, w, h, 3, RenderUtil.argb(C_GOLD, alpha * 0.8f));
                }
                RenderUtil.textCentered(gfx, mc.field_1772, class_2561.method_43470("MAX"), 0, -3.5f, 0.75f,
                        on ? C_GOLD : RenderUtil.lerpRgb(C_MUTED, C_GLYPH, hov), alpha);
            }
            case PLUS, MINUS -> {
                RenderUtil.fillRounded(gfx, x, y, w, h, 3,
                        RenderUtil.argb(RenderUtil.lerpRgb(C_BTN, C_BTN_HOV, hov), alpha));
                int c = RenderUtil.argb(RenderUtil.lerpRgb(C_GLYPH, C_ACCENT, hov), alpha);
                // An 8x2 bar forms the minus; PLUS adds a 2x8 bar across it.
                gfx.method_25294(-4, -1, 4, 1, c);
                if (r.part() == Part.PLUS) {
                    gfx.method_25294(-1, -4, 1, 4, c);
                }
            }
            case COUNT -> drawCount(gfx, mc, x, y, w, h, alpha, now);
            case ONE -> {
                RenderUtil.fillRounded(gfx, x, y, w, h, 3,
                        RenderUtil.argb(RenderUtil.lerpRgb(C_BTN, C_BTN_HOV, hov), alpha));
                RenderUtil.textCentered(gfx, mc.field_1772, class_2561.method_43470("RESET"), 0, -3.5f, 0.75f,
                        RenderUtil.lerpRgb(C_MUTED, C_GLYPH, hov), alpha);
            }
        }
        pose.method_22909();
    }

    // -----------------------------------------------------------------
    // Count display: rolling digits + "max N" readout
    // -----------------------------------------------------------------

    private static void drawCount(class_332 gfx, class_310 mc, int x, int y, int w, int h, float alpha, long now) {
        // A negative value means no single-recipe limit is known, which hides the "max N" readout
        // and the over-limit warning.
        int visibleMax = QuickCraftHandler.singleVisibleRecipeMax();
        // Over-limit only applies outside MAX: an amount of 12 against a visible max of 8 turns
        // the count amber and the subtext to "only 8".
        boolean over = !CraftQuantity.isMax() && visibleMax >= 0 && CraftQuantity.amount() > visibleMax;
        int color = CraftQuantity.isMax() ? C_GOLD : over ? C_WARN
                : CraftQuantity.amount() > 1 ? 0xFFFFFF : C_MUTED;
        // The label scales to 1.22 right after a change and eases back to 1 over 260 ms.
        float pulse = 1f + 0.22f * (1f - RenderUtil.easeOutCubic(
                RenderUtil.progress(now, CraftQuantity.changedAtMs(), 260L)));
        float roll = rollStart < 0 ? 1f : RenderUtil.easeOutCubic(RenderUtil.progress(now, rollStart, ROLL_MS));

        class_4587 pose = gfx.method_51448();
        // Clip the digits to their slot while rolling.
        Matrix4f m = pose.method_23760().method_23761();
        // The clip area is given in screen coordinates, so the pose translation is added by hand.
        // The squish scale is not applied, and the bottom 6 px are left outside the clip for the
        // subtext.
        int sx = (int) (m.m30() + x);
        int sy = (int) (m.m31() + y);
        gfx.method_44379(sx, sy, sx + w, sy + h - 6);
        if (roll < 1f) {
            // Both labels move 11 px together: at roll 0.5 with rollDir 1, the old label sits at y
            // -11.5 fading out and the new one at -0.5 fading in, settling at -6.
            float off = 11f * roll;
            RenderUtil.textCentered(gfx, mc.field_1772, class_2561.method_43470(fromLabel),
                    0, -6f - off * rollDir, pulse, color, alpha * (1f - roll));
            RenderUtil.textCentered(gfx, mc.field_1772, class_2561.method_43470(shownLabel),
                    0, -6f + (11f - off) * rollDir, pulse, color, alpha * roll);
        } else {
            RenderUtil.textCentered(gfx, mc.field_1772, class_2561.method_43470(shownLabel),
                    0, -6f, pulse, color, alpha);
        }
        gfx.method_44380();

        if (visibleMax >= 0) {
            String sub = over ? "only " + visibleMax : "max " + visibleMax;
            RenderUtil.textCentered(gfx, mc.field_1772, class_2561.method_43470(sub),
                    0, 5f, 0.5f, over ? C_WARN : C_MUTED, alpha);
        }
    }

    /**
     * Drops the leading "×" before parsing; "MAX" ranks highest, and any unparseable label counts
     * as 0.
     */
    private static int labelValue(String label) {
        if (label.equals("MAX")) return Integer.MAX_VALUE;
        try {
            return Integer.parseInt(label.substring(1));
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    // -----------------------------------------------------------------
    // Layout + input
    // -----------------------------------------------------------------

    private static List<Rect> layout() {
        // Rows stack top to bottom from the panel corner. The grip spans the full 38 px, while
        // buttons are inset by PAD to 32 px wide.
        int cx = wx + PAD;
        int cw = W - PAD * 2;
        int y = wy;
        Rect grip = new Rect(Part.GRIP, wx, y, W, GRIP);
        y += GRIP;
        Rect max = new Rect(Part.MAX, cx, y, cw, H_MAX);
        y += H_MAX + GAP;
        Rect plus = new Rect(Part.PLUS, cx, y, cw, H_STEP);
        y += H_STEP;
        Rect count = new Rect(Part.COUNT, cx, y, cw, H_COUNT);
        y += H_COUNT;
        Rect minus = new Rect(Part.MINUS, cx, y, cw, H_STEP);
        y += H_STEP + GAP;
        Rect one = new Rect(Part.ONE, cx, y, cw, H_ONE);
        return List.of(grip, max, plus, count, minus, one);
    }

    /**
     * Outside the panel, or with no vertical movement, the scroll passes through to JEI. Otherwise
     * one notch changes the amount by ±1, or ±10 with shift.
     */
    private static boolean onScroll(class_437 screen, double mx, double my, double vertical) {
        if (!shouldShow(screen) || !inPanel(mx, my) || vertical == 0) {
            return false;
        }
        int delta = (vertical > 0 ? 1 : -1) * (class_437.method_25442() ? 10 : 1);
        CraftQuantity.add(delta);
        // A higher tick pitch marks an increase, a lower one a decrease.
        QCSounds.tick(delta > 0 ? 1.25f : 1.05f);
        return true;
    }

    private static boolean onClick(class_437 screen, double mx, double my, int button) {
        if (!shouldShow(screen) || !inPanel(mx, my)) {
            return false;
        }
        // Right-drag starts anywhere inside the panel, not just on the grip.
        if (button == 1) {
            startDrag(mx, my);
            return true;
        }
        // Other mouse buttons inside the panel are swallowed with no effect.
        if (button != 0) {
            return true;
        }
        for (Rect r : layout()) {
            if (!r.contains(mx, my)) continue;
            int step = class_437.method_25442() ? 10 : 1;
            switch (r.part()) {
                case GRIP -> {
                    startDrag(mx, my);
                    return true;
                }
                case MAX -> CraftQuantity.toggleMax();
                case PLUS -> CraftQuantity.add(step);
                // The count slot consumes the click but records no press and plays no sound.
                case COUNT -> { return true; }
                case MINUS -> CraftQuantity.add(-step);
                case ONE -> CraftQuantity.set(1);
            }
            // Stamps the press time that drives drawPart's squish animation.
            pressedAt[r.part().ordinal()] = System.currentTimeMillis();
            QCSounds.click();
            return true;
        }
        // Clicks landing in the padding or gap rows are still consumed, so nothing under the panel
        // reacts.
        return true;
    }

    /**
     * A release is consumed, and the position saved, only when it ends a drag.
     */
    private static boolean onMouseReleased() {
        if (!dragging) {
            return false;
        }
        dragging = false;
        savePosition();
        return true;
    }

    private static void startDrag(double mx, double my) {
        dragging = true;
        // Offset of the grab point from the panel corner, truncated to whole pixels.
        dragOffX = (int) mx - wx;
        dragOffY = (int) my - wy;
    }

    private static boolean inPanel(double mx, double my) {
        return mx >= wx && mx < wx + W && my >= wy && my < wy + H;
    }

    // -----------------------------------------------------------------
    // Config persistence
    // -----------------------------------------------------------------

    private static File getConfigFile() {
        File gameDir = class_310.method_1551().field_1697;
        return new File(gameDir, "config/fenlania_hud.properties");
    }

    /**
     * A missing file keeps the 8,8 defaults. Any read or parse failure is ignored, possibly after
     * x was already applied; the next render clamps whatever is loaded.
     */
    private static void loadPosition() {
        try {
            File file = getConfigFile();
            if (!file.exists()) return;
            Properties props = new Properties();
            try (FileReader reader = new FileReader(file)) {
                props.load(reader);
            }
            wx = Integer.parseInt(props.getProperty("x", "8"));
            wy = Integer.parseInt(props.getProperty("y", "8"));
        } catch (Exception ignored) {}
    }

    /**
     * Writes both coordinates as a properties file, creating the config directory if needed; write
     * failures are ignored.
     */
    private static void savePosition() {
        try {
            File file = getConfigFile();
            file.getParentFile().mkdirs();
            Properties props = new Properties();
            props.setProperty("x", String.valueOf(wx));
            props.setProperty("y", String.valueOf(wy));
            try (FileWriter writer = new FileWriter(file)) {
                props.store(writer, "JEI QuickCraft HUD position");
            }
        } catch (Exception ignored) {}
    }
}
