/*
 * Draws one frame of a crafting animation each time render is called: it advances the singleton
 * animator, returns early when it is inactive, and otherwise draws the grid, reveal, copy flight,
 * landing, failure text and particles in that order inside one pushed pose raised to the base Z
 * layer. All timing comes from elapsed milliseconds compared against the animator's phase starts,
 * where Long.MAX_VALUE marks a phase that is not scheduled. The renderer also writes back into the
 * animator: one-shot flags and landed counters make sounds and bursts fire once, and spawned
 * particles go into the shared pool that drawParticles reads last. On-screen slot positions come
 * from SlotLocator, with bagPoint used when a slot cannot be located.
 */
package com.fenlania.client.animation;

import com.fenlania.client.render.RenderUtil;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

/**
 * Renders every frame of the "Quick Craft" animation in GUI-scaled screen pixels, in this order:
 *
 *  1) Crafting grid   - panel that scales in, fills with the ingredients, pulses while the craft
 *                       charges, flashes on collapse, or shakes and drops its items on failure.
 *  2) Reveal burst    - the result pops in with a particle burst, glow, rays and expanding rings.
 *  3) Copy flight     - each produced copy arcs from the grid to its inventory slot with a trail.
 *  4) Landing         - target slot highlight, a ring per arrival and a rising "+N item" text.
 *  5) Fizzle text     - failure message and a puff of smoke.
 *  6) Particles       - the shared particle pool (bursts, sparkles, smoke).
 */
public class CraftingGridRenderer {

    // ---------- Layout (grid cell = 18px, card inset 9px) ------------------------------------

    private static final int SLOT = 18;
    /**
     * Inset from the card edge to the first slot; slot i's top-left corner is PAD plus its column
     * or row times SLOT, in card-local pixels.
     */
    private static final int PAD = 9;
    private static final int PANEL = PAD * 2 + SLOT * 3; // 72px square card
    /**
     * Corner radius of the card; also the horizontal inset of the one-pixel inner highlight.
     */
    private static final int RADIUS = 6;

    // ---------- Palette ----------------------------------------------------------------------

    private static final int C_BG = 0x0B1018;
    private static final int C_SLOT = 0x05070C;
    private static final int C_SLOT_EDGE = 0x223245;
    private static final int C_ACCENT = 0x3A9FD8;
    private static final int C_HOT = 0x9BE7FF;
    private static final int C_WHITE = 0xFFFFFF;
    private static final int C_GOLD = 0xFFD45A;
    private static final int C_FAIL = 0xFF4A4A;
    private static final int C_GREEN = 0x5CFF9A;
    private static final int C_SMOKE = 0x6A6A6A;

    // Z layers: base UI < effects < text; particles sit just below the text layer.
    private static final float Z_BASE = 200f;
    private static final float Z_FX = 300f;
    private static final float Z_TEXT = 340f;

    public static void render(class_332 gfx) {
        CraftingGridAnimator anim = CraftingGridAnimator.INSTANCE;
        // update runs before the isActive check so the active state and elapsed time reflect the
        // current frame.
        anim.update();
        if (!anim.isActive()) {
            return;
        }

        class_310 mc = class_310.method_1551();
        // Scaled window size, passed down so SlotLocator can place inventory slots and the bag
        // point in the same GUI pixel space.
        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();
        long e = anim.elapsed();

        class_4587 pose = gfx.method_51448();
        pose.method_22903();
        // Every nested translation in fx, textAt and drawParticles adds to this base offset, so
        // effects end up at Z_BASE + Z_FX and text at Z_BASE + Z_TEXT.
        pose.method_46416(0, 0, Z_BASE);

        // Each draw method checks its own phase window and returns early when that phase has not
        // started, so calling all six every frame is cheap outside their windows.
        drawGrid(gfx, mc, anim, e, sw, sh);
        drawReveal(gfx, mc, anim, e);
        drawFlight(gfx, anim, e, sw, sh);
        drawLanding(gfx, mc, anim, e, sw, sh);
        drawFizzleText(gfx, mc, anim, e);
        drawParticles(gfx, anim, e);

        // Pops the push at the top of render; every draw method balances its own pushes, so the
        // caller's pose is restored.
        pose.method_22909();
    }

    // -------------------------------------------------------------------------------------------
    // 1) Crafting grid (panel, item filling, charge-up pulse, collapse, fizzle) ---------------------
    // -------------------------------------------------------------------------------------------

    private static void drawGrid(class_332 gfx, class_310 mc, CraftingGridAnimator anim, long e, int sw, int sh) {
        // Each of these three phase starts is Long.MAX_VALUE until the animator schedules it, so
        // it must be tested before being used in time arithmetic.
        long cs = anim.collapseStart();
        long fz = anim.fizzleStart();
        long fe = anim.flyEnd();

        float appear = RenderUtil.progress(e, 0L, CraftingGridAnimator.PANEL_IN);
        // Without the sentinel check, progress would be asked about a start of Long.MAX_VALUE;
        // here collapseT simply stays 0 until a collapse is scheduled.
        float collapseT = cs == Long.MAX_VALUE ? 0f : RenderUtil.progress(e, cs, CraftingGridAnimator.COLLAPSE);
        boolean failing = fz != Long.MAX_VALUE && e >= fz;

        // Three factors: easeOutBack overshoots slightly while the card appears, the collapse
        // shrinks it to zero, and on failure a second shrink begins 550ms after the fizzle and
        // lasts 350ms, so a failed grid is gone by fz + 900ms.
        float scale = RenderUtil.easeOutBack(appear) * (1f - RenderUtil.easeInCubic(collapseT))
                * (failing ? 1f - RenderUtil.easeInCubic(RenderUtil.progress(e, fz + 550L, 350L)) : 1f);
        // Returning here also skips the ingredient loop, so no ingredient is drawn and no landing
        // cue fires once the card has shrunk away.
        if (scale <= 0.01f) {
            return;
        }
        // Failure shake: damped oscillation starting the instant the craft fizzles.
        float shake = failing ? (float) Math.sin((e - fz) / 16.0) * 5f * (1f - RenderUtil.progress(e, fz, 450L)) : 0f;
        // Only x is shaken; the ingredients below use cx, so they shake with the card.
        float cx = anim.gridCx + shake;
        float cy = anim.gridCy;

        // Charge-up pulse: once all ingredients have landed, the grid heats up with a heartbeat.
        boolean charging = e >= fe && collapseT == 0f && !failing;
        // pulse swings between 0 and 1 with a period of about 534ms (2π times 85).
        float pulse = 0.5f + 0.5f * (float) Math.sin((e - fe) / 85.0);
        // heat ramps from 0 to 1 over CHARGE_MIN after the last ingredient lands, then is scaled
        // by 0.55 to 1.0 with the pulse; e.g. halfway through the ramp at a pulse trough, heat is
        // 0.5 × 0.55 = 0.275.
        float heat = charging
                ? RenderUtil.progress(e, fe, CraftingGridAnimator.CHARGE_MIN) * (0.55f + 0.45f * pulse) : 0f;
        // The flag lives on the animator and persists across frames, so the charge sound plays
        // once per run even though this check is made every frame.
        if (charging && !anim.chargeFired) {
            anim.chargeFired = true;
            QCSounds.charge();
        }
        // Same one-shot pattern, keyed to the scheduled collapse start rather than to collapseT,
        // so the cue fires on the first frame at or past cs.
        if (cs != Long.MAX_VALUE && e >= cs && !anim.collapseFired) {
            anim.collapseFired = true;
            QCSounds.craft(); // the crafting moment, at the start of the collapse
        }

        // Border colour priority: failing fades from accent to red over 120ms; otherwise
        // collapsing fades from hot to white; otherwise heat moves it from accent toward hot.
        int border = failing ? RenderUtil.lerpRgb(C_ACCENT, C_FAIL, RenderUtil.progress(e, fz, 120L))
                : collapseT > 0f ? RenderUtil.lerpRgb(C_HOT, C_WHITE, collapseT)
                : RenderUtil.lerpRgb(C_ACCENT, C_HOT, heat);
        // Global fade-in over the first 90ms; the card, slots and header all multiply their alpha
        // by a.
        float a = RenderUtil.progress(e, 0L, 90L);

        // Panel (whole card scales about its center)
        class_4587 pose = gfx.method_51448();
        pose.method_22903();
        // Translate to the centre, scale, then shift back by half the panel, so the card scales
        // about its centre and everything up to the pop draws in card-local 0..72 coordinates.
        pose.method_46416(cx, cy, 0);
        pose.method_22905(scale, scale, 1f);
        pose.method_46416(-PANEL / 2f, -PANEL / 2f, 0);

        // The glow sits at 35% of its strength at rest and rises to full as either heat or the
        // collapse reaches 1.
        RenderUtil.glowRounded(gfx, 0, 0, PANEL, PANEL, RADIUS, 7,
                border, a * (0.35f + 0.65f * Math.max(heat, collapseT)));
        RenderUtil.fillRounded(gfx, 0, 0, PANEL, PANEL, RADIUS, RenderUtil.argb(C_BG, 0.93f * a));
        gfx.method_25294(RADIUS, 1, PANEL - RADIUS, 2, RenderUtil.argb(C_WHITE, 0.07f * a)); // inner highlight
        RenderUtil.borderRounded(gfx, 0, 0, PANEL, PANEL, RADIUS, RenderUtil.argb(border, a));

        // Header label above the panel.
        RenderUtil.textCentered(gfx, mc.field_1772, class_2561.method_43470("QUICK CRAFT"), PANEL / 2f, -9f, 0.55f,
                failing ? C_FAIL : RenderUtil.lerpRgb(C_ACCENT, C_HOT, heat), a * 0.9f);

        // 3x3 input slots.
        for (int i = 0; i < 9; i++) {
            // Example: i = 5 gives column 2 and row 1, a top-left corner of (45, 27); each slot is
            // drawn 16px square, leaving a 2px gap to the next.
            int bx = PAD + (i % 3) * SLOT;
            int by = PAD + (i / 3) * SLOT;
            RenderUtil.fillRounded(gfx, bx, by, SLOT - 2, SLOT - 2, 2, RenderUtil.argb(C_SLOT, 0.85f * a));
            RenderUtil.borderRounded(gfx, bx, by, SLOT - 2, SLOT - 2, 2, RenderUtil.argb(C_SLOT_EDGE, 0.9f * a));
            if (heat > 0) { // charged slots catch the heartbeat
                // The heat overlay is inset one pixel on every side, 14px square, so the slot edge
                // stays visible.
                RenderUtil.fillRounded(gfx, bx + 1, by + 1, SLOT - 4, SLOT - 4, 2, RenderUtil.argb(C_HOT, 0.16f * heat));
            }
        }
        // From here on, positions are in screen space, so the items and motes below apply scale by
        // hand instead of through the pose.
        pose.method_22909();

        // Charge-up motes orbit the panel while heat builds.
        if (charging) {
            // Ten motes spaced 36° apart complete one orbit every 380ms on a radius of about
            // 44.6px (0.62 × 72) that wobbles by ±3px, squashed to 85% vertically.
            for (int i = 0; i < 10; i++) {
                double ang = (e - fe) / 380.0 * 2 * Math.PI + i * 2 * Math.PI / 10.0;
                float rad = PANEL * 0.62f + 3f * (float) Math.sin((e - fe) / 120.0 + i);
                float mx = cx + (float) Math.cos(ang) * rad;
                float my = cy + (float) Math.sin(ang) * rad * 0.85f;
                gfx.method_51448().method_22903();
                gfx.method_51448().method_46416(0f, 0f, Z_FX);
                RenderUtil.square(gfx, mx, my, 2.2f,
                        RenderUtil.argb(i % 2 == 0 ? C_HOT : C_WHITE, 0.75f * heat + 0.15f));
                gfx.method_51448().method_22909();
            }
        }

        // Ingredients flying from their inventory slots (or the bag point) into the grid.
        for (int k = 0; k < anim.slots.size(); k++) {
            CraftingGridAnimator.SlotStack s = anim.slots.get(k);
            // Ingredients start flying at staggered times from flyStart(k); those not yet launched
            // are neither drawn nor counted.
            long fs = anim.flyStart(k);
            if (e < fs) {
                continue;
            }
            float t = RenderUtil.progress(e, fs, CraftingGridAnimator.FLY_DUR);
            int col = s.gridIndex() % 3;
            int row = s.gridIndex() / 3;
            // Reproduces the card transform in screen space: the slot's top-left plus 8 (the
            // centre of its 16px square) minus half the panel, times scale, plus the centre.
            // Example: grid index 4 gives 9 + 18 + 8 − 36 = −1, so dx = cx − scale.
            float dx = cx + (PAD + col * SLOT + 8 - PANEL / 2f) * scale;
            float dy = cy + (PAD + row * SLOT + 8 - PANEL / 2f) * scale;

            float x;
            float y;
            float itemScale;
            if (t < 1f) {
                float[] located = SlotLocator.locate(s.sourceSlot(), sw, sh);
                // A null from locate means the source slot is not on screen, so the item starts at
                // the bag point and grows from a small size.
                boolean fromBag = located == null;
                float[] src = fromBag ? SlotLocator.bagPoint(sw, sh) : located;
                // Alternating sides with a growing offset fan the arcs apart: k = 0 gives −18px, k
                // = 1 gives +22px, k = 2 gives −26px.
                float side = (k % 2 == 0 ? -1 : 1) * (18 + k * 4);
                float ctrlX = (src[0] + dx) / 2f + side;
                // Smaller y is higher on screen, so the control point sits 45px above whichever
                // endpoint is higher and every ingredient arcs upward.
                float ctrlY = Math.min(src[1], dy) - 45f;
                float te = RenderUtil.easeInOutCubic(t);
                x = bez(src[0], ctrlX, dx, te);
                y = bez(src[1], ctrlY, dy, te);
                // Items from the bag grow from 0.2 to 1; items from a visible slot go from 0.75 to
                // 1; both are multiplied by the card's scale.
                itemScale = (fromBag ? (0.2f + 0.8f * te) : (0.75f + 0.25f * te)) * scale;
                // Short streaks trailing each ingredient.
                for (int j = 1; j <= 4; j++) {
                    // Each trail point lags 0.05 behind in eased time, clamped at 0, so early in
                    // the flight the trail bunches at the source.
                    float tj = Math.max(0f, te - j * 0.05f);
                    float px = bez(src[0], ctrlX, dx, tj);
                    float py = bez(src[1], ctrlY, dy, tj);
                    // Sizes 2.0, 1.6, 1.2 and 0.8 with alphas 0.36, 0.27, 0.18 and 0.09 toward the
                    // tail.
                    float size = 2.4f - j * 0.4f;
                    int color = RenderUtil.argb(C_HOT, 0.45f * (1f - j / 5f));
                    fx(gfx, () -> RenderUtil.square(gfx, px, py, size, color));
                }
            } else {
                // Landed: sparkle once, settle with a small pop, bob while the craft charges.
                if (k == anim.landedIngredients) {
                    anim.landedIngredients++;
                    QCSounds.slotLand(k);
                    for (int p = 0; p < 4; p++) {
                        sparkle(anim, dx, dy, 15f, 35f, C_HOT, 260);
                    }
                }
                x = dx;
                // While charging, landed items bob by up to 0.8 × heat pixels, each with a phase
                // offset of k.
                y = dy + (heat > 0 ? (float) Math.sin(e / 70.0 + k) * 0.8f * heat : 0f);
                // On landing the item pops to 1.28 times its size and eases back to 1 over 180ms.
                itemScale = (1f + 0.28f * (1f - RenderUtil.easeOutCubic(
                        RenderUtil.progress(e, fs + CraftingGridAnimator.FLY_DUR, 180)))) * scale;
            }

            if (failing) {
                // Ballistic drop in seconds since the fizzle: y first rises about 4.3px, peaking
                // near 0.14s, then falls about 101px by 0.85s, when the scale reaches 0.
                float tf = (e - fz) / 1000f; // time since fizzle
                y += 210f * tf * tf - 60f * tf;
                // (k × 37) mod 7 − 3 gives each ingredient its own horizontal drift: k = 0 drifts
                // at −54px/s, k = 1 at −18px/s, k = 2 at +18px/s.
                x += (k * 37 % 7 - 3) * 18f * tf;
                itemScale *= 1f - RenderUtil.clamp01(tf / 0.85f);
            }
            if (itemScale > 0.02f) {
                drawItem(gfx, s.stack(), x, y, itemScale, 0f);
            }
        }

        // Flash at the grid center while the panel collapses.
        if (collapseT > 0f && collapseT < 1f) {
            // sin(π t) is 0 at both ends of the collapse and peaks at its midpoint, so the flash
            // swells and fades once.
            float flash = (float) Math.sin(collapseT * Math.PI);
            fx(gfx, () -> {
                // The radii shrink with the card's scale and keep a constant margin, so a small
                // flash remains while the card vanishes.
                RenderUtil.fillCircle(gfx, cx, cy, PANEL * 0.55f * scale + 6f, RenderUtil.argb(C_WHITE, 0.55f * flash));
                RenderUtil.fillCircle(gfx, cx, cy, PANEL * 0.3f * scale + 3f, RenderUtil.argb(C_WHITE, 0.35f * flash));
            });
        }
    }

    // -------------------------------------------------------------------------------------------
    // 2) Reveal burst (result pops in, count and name shown)
    // -------------------------------------------------------------------------------------------

    private static void drawReveal(class_332 gfx, class_310 mc, CraftingGridAnimator anim, long e) {
        long rs = anim.revealStart();
        // The reveal is skipped when it is not scheduled or the result stack is empty.
        if (rs == Long.MAX_VALUE || e < rs || anim.result.method_7960()) {
            return;
        }

        float cx = anim.gridCx;
        float cy = anim.gridCy;

        // One burst of 30 particles cycling gold, white and hot; speeds run from 45 to 155px/s
        // with a 30px/s upward bias, and lifetimes from 550 to 949ms.
        if (!anim.burstFired) {
            anim.burstFired = true;
            QCSounds.reveal();
            int[] palette = {C_GOLD, C_WHITE, C_HOT};
            for (int i = 0; i < 30; i++) {
                double ang = anim.rng.nextDouble() * Math.PI * 2;
                float speed = 45f + anim.rng.nextFloat() * 110f;
                anim.spawn(cx, cy, (float) Math.cos(ang) * speed, (float) Math.sin(ang) * speed - 30f,
                        170f, 1.5f + anim.rng.nextFloat() * 1.8f, palette[i % 3],
                        550 + anim.rng.nextInt(400));
            }
        }

        int copies = anim.copies();
        // departed counts copies whose flight start has passed; it drives both the shrinking of
        // the big result and when it disappears.
        int departed = 0; // copies that have already left the grid
        for (int i = 0; i < copies; i++) {
            if (e >= anim.copyStart(i)) {
                departed++;
            }
        }
        // Glow and rays fade out once the last copy has left.
        float lastLeave = RenderUtil.progress(e, anim.copyStart(copies - 1), 220L);
        // The reveal's own timeline, 420ms long, drives the glow and rays growing and the result
        // popping in.
        float rt = RenderUtil.progress(e, rs, 420L);
        // Glow alpha is full by 40% of rt (168ms) and fades to 0 over the 220ms after the last
        // copy leaves.
        float glowA = Math.min(1f, rt * 2.5f) * (1f - lastLeave);
        if (glowA > 0.01f) {
            RenderUtil.fillCircle(gfx, cx, cy, 30f * RenderUtil.easeOutCubic(rt), RenderUtil.argb(C_GOLD, 0.07f * glowA));
            RenderUtil.fillCircle(gfx, cx, cy, 21f * RenderUtil.easeOutCubic(rt), RenderUtil.argb(C_GOLD, 0.10f * glowA));
            RenderUtil.fillCircle(gfx, cx, cy, 13f * RenderUtil.easeOutCubic(rt), RenderUtil.argb(C_WHITE, 0.14f * glowA));
            RenderUtil.rays(gfx, cx, cy, 12, 38f * RenderUtil.easeOutCubic(rt), (e - rs) * 0.05f, C_GOLD, glowA);
        }
        for (int j = 0; j < 2; j++) {
            // Two rings, white then gold, start 110ms apart and each expand over 520ms from 8px to
            // 68px while thinning from 2.5px to 0.7px.
            float p = RenderUtil.progress(e, rs + j * 110L, 520L);
            if (p > 0f && p < 1f) {
                int c = j == 0 ? C_WHITE : C_GOLD;
                fx(gfx, () -> RenderUtil.ring(gfx, cx, cy, 8f + 60f * RenderUtil.easeOutCubic(p),
                        0.7f + 1.8f * (1f - p), RenderUtil.argb(c, (1f - p) * 0.9f)));
            }
        }

        // The result is drawn large while copies remain on the grid.
        if (departed < copies) {
            // Example: with 4 copies and 1 departed, remain = 0.75, the size factor is 0.9 and the
            // settled size is 2.2 × 0.9 = 1.98.
            float remain = 1f - (float) departed / copies; // shrinks as copies depart
            float big = 2.2f * RenderUtil.easeOutBack(rt) * (0.6f + 0.4f * remain);
            float bob = (float) Math.sin((e - rs) / 190.0) * 1.5f;
            drawItem(gfx, anim.result, cx, cy + bob, big, 0f);

            // "×N" counter when more than one craft ran.
            if (anim.crafted > 1) {
                // The counter pops in with an overshoot starting 140ms after the reveal and
                // lasting 260ms.
                float bt = RenderUtil.easeOutBack(RenderUtil.progress(e, rs + 140, 260));
                textAt(gfx, mc, class_2561.method_43470("×" + anim.crafted), cx + 14, cy + 8, 0.9f * bt, C_GOLD, 1f);
            }
        }

        // Produced count and item name under the result.
        float labelA = RenderUtil.progress(e, rs + 120, 200)
                * (1f - RenderUtil.progress(e, anim.copyStart(copies - 1) + 250, 300));
        // The label fades in 120ms after the reveal and fades out over the 300ms starting 250ms
        // after the last copy leaves.
        class_2561 item = class_2561.method_43470(anim.produced() + "× ").method_27692(class_124.field_1068)
                .method_10852(anim.result.method_7964().method_27661().method_27692(class_124.field_1065));
        // The label sits 28px below the centre and settles up by 4px as it appears.
        textAt(gfx, mc, item, cx,
                cy + 28f + 4f * (1f - RenderUtil.easeOutCubic(RenderUtil.progress(e, rs + 120, 260))), 1f, C_WHITE, labelA);
    }

    // -------------------------------------------------------------------------------------------
    // 3) Copy flight (every copy arcs from the grid to its inventory slot, shrinking)
    // -------------------------------------------------------------------------------------------

    private static void drawFlight(class_332 gfx, CraftingGridAnimator anim, long e, int sw, int sh) {
        if (anim.flightStart() == Long.MAX_VALUE || anim.result.method_7960()) {
            return;
        }

        float cx = anim.gridCx;
        float cy = anim.gridCy;
        // When the target slot is off screen, copies fly to the bag point instead and shrink
        // further as they arrive.
        float[] target = SlotLocator.locate(anim.targetSlot, sw, sh);
        boolean visible = target != null;
        float[] dst = visible ? target : SlotLocator.bagPoint(sw, sh);

        for (int i = 0; i < anim.copies(); i++) {
            long st = anim.copyStart(i);
            if (e < st) {
                continue;
            }
            // Once a copy's flight reaches 1 it is no longer drawn; its docking burst fires once,
            // in copy order, through the landedCopies cursor.
            float t = RenderUtil.progress(e, st, CraftingGridAnimator.FLIGHT_DUR);
            if (t >= 1f) {
                if (i == anim.landedCopies) { // docking: impact burst
                    anim.landedCopies++;
                    QCSounds.land(i);
                    // Nine sparkles alternating gold and white, at 25 to 75px/s, living 480 to
                    // 629ms.
                    for (int p = 0; p < 9; p++) {
                        sparkle(anim, dst[0], dst[1], 25f, 75f,
                                p % 2 == 0 ? C_GOLD : C_WHITE, 480);
                    }
                }
                continue;
            }

            int dir = i % 2 == 0 ? 1 : -1;
            // Copies alternate sides and later ones arc wider and higher; e.g. i = 2 bends 44px to
            // the right and peaks 80px above the higher endpoint.
            float ctrlX = (cx + dst[0]) / 2f + dir * (26 + i * 9);
            float ctrlY = Math.min(cy, dst[1]) - 70f - i * 5;
            float te = RenderUtil.easeInOutCubic(t);
            float x = bez(cx, ctrlX, dst[0], te);
            float y = bez(cy, ctrlY, dst[1], te);
            // Scale goes from 1.8 at the grid to 1.0 at a visible slot, or to 0.35 at the bag
            // point.
            float s = 1.8f + ((visible ? 1.0f : 0.35f) - 1.8f) * te; // copies shrink as they dock
            // Tilt is 0 at both ends and peaks at ±22° mid-flight, leaning to the side the arc
            // bends.
            float rot = (float) Math.sin(t * Math.PI) * 22f * dir;

            for (int j = 1; j <= 6; j++) { // gold trail that fades to white toward the tail
                // Trail points lag 0.028 each in eased time; sizes fall from 2.8 to 0.8, alpha
                // from about 0.47 to 0.08, and the colour reaches pure white at the last point.
                float tj = Math.max(0f, te - j * 0.028f);
                float px = bez(cx, ctrlX, dst[0], tj);
                float py = bez(cy, ctrlY, dst[1], tj);
                int c = RenderUtil.lerpRgb(C_GOLD, C_WHITE, j / 6f);
                float size = 3.2f - j * 0.4f;
                float alpha = 0.55f * (1f - j / 7f);
                fx(gfx, () -> RenderUtil.square(gfx, px, py, size, RenderUtil.argb(c, alpha)));
            }

            drawItem(gfx, anim.result, x, y, s, rot);
        }
    }

    // -------------------------------------------------------------------------------------------
    // 4) Landing (slot highlight, ring per arrival, rising text)
    // -------------------------------------------------------------------------------------------

    private static void drawLanding(class_332 gfx, class_310 mc, CraftingGridAnimator anim,
                                    long e, int sw, int sh) {
        // Landing effects begin when the first copy docks, at copyLand(0).
        if (anim.flightStart() == Long.MAX_VALUE || anim.result.method_7960() || e < anim.copyLand(0)) {
            return;
        }

        float[] target = SlotLocator.locate(anim.targetSlot, sw, sh);
        boolean visible = target != null;
        float[] dst = visible ? target : SlotLocator.bagPoint(sw, sh);
        // lt is a single LAND_FX-long timeline from the first landing; it drives the slot glow and
        // the rising text.
        float lt = RenderUtil.progress(e, anim.copyLand(0), CraftingGridAnimator.LAND_FX);

        if (visible) { // highlight the target slot when it is on screen
            float glow = 1f - RenderUtil.easeInCubic(lt);
            // The 16px slot is centred on the target point, with the border drawn one pixel
            // outside it at 18px.
            int bx = Math.round(dst[0] - 8);
            int by = Math.round(dst[1] - 8);
            fx(gfx, () -> {
                RenderUtil.glowRounded(gfx, bx, by, 16, 16, 3, 4, C_GOLD, glow);
                RenderUtil.borderRounded(gfx, bx - 1, by - 1, 18, 18, 3, RenderUtil.argb(C_GOLD, glow));
            });
        }

        for (int i = 0; i < anim.copies(); i++) { // one ring pop per landed copy
            // One ring per copy, each 380ms long from its own landing time, growing from 5px to
            // 20px; the first is gold and the rest white.
            float p = RenderUtil.progress(e, anim.copyLand(i), 380L);
            if (p <= 0f || p >= 1f) {
                continue;
            }
            int c = i == 0 ? C_GOLD : C_WHITE;
            fx(gfx, () -> RenderUtil.ring(gfx, dst[0], dst[1], 5f + 15f * RenderUtil.easeOutCubic(p), 1.4f,
                    RenderUtil.argb(c, (1f - p) * 0.9f)));
        }

        // Rising, fading "+N item" readout over the landing spot.
        float alpha = lt < 0.65f ? Math.min(1f, lt * 6f) : 1f - (lt - 0.65f) / 0.35f;
        class_2561 text = class_2561.method_43470("+" + anim.produced() + " ").method_27692(class_124.field_1060)
                .method_10852(anim.result.method_7964().method_27661().method_27692(class_124.field_1068));
        // The text rises 14px from 36px above the slot; its alpha is full by lt ≈ 0.17, holds
        // until 0.65, then falls linearly to 0 at 1.
        textAt(gfx, mc, text, dst[0], dst[1] - 36f - 14f * RenderUtil.easeOutCubic(lt), 0.9f, C_WHITE, alpha);
    }

    // -------------------------------------------------------------------------------------------
    // 5) Fizzle text (failure message and smoke puff)
    // -------------------------------------------------------------------------------------------

    private static void drawFizzleText(class_332 gfx, class_310 mc, CraftingGridAnimator anim, long e) {
        long fz = anim.fizzleStart();
        if (fz == Long.MAX_VALUE || e < fz) {
            return;
        }

        // One-shot on the first failing frame: 14 smoke particles scattered over the panel's 72px
        // square, drifting upward with negative gravity, in two greys.
        if (!anim.fizzleFired) {
            anim.fizzleFired = true;
            QCSounds.fizzle();
            for (int i = 0; i < 14; i++) { // plus a puff of smoke from the collapsing grid
                float px = anim.gridCx + (anim.rng.nextFloat() - 0.5f) * PANEL;
                float py = anim.gridCy + (anim.rng.nextFloat() - 0.5f) * PANEL;
                anim.spawn(px, py, (anim.rng.nextFloat() - 0.5f) * 30f,
                        -20f - anim.rng.nextFloat() * 30f, -10f,
                        2f + anim.rng.nextFloat() * 2f,
                        anim.rng.nextBoolean() ? C_SMOKE : 0x9A9A9A, 650 + anim.rng.nextInt(300));
            }
        }

        float ft = RenderUtil.progress(e, fz, CraftingGridAnimator.FIZZLE);
        // Fades in over the first 15% of the FIZZLE window, holds, and fades out over the last
        // 30%; e.g. ft = 0.85 gives alpha 0.5.
        float alpha = ft < 0.15f ? ft / 0.15f : 1f - RenderUtil.clamp01((ft - 0.7f) / 0.3f);
        // Placed 44px below the grid centre (half the panel plus 8) and not scaled, so it stays
        // put while the card shrinks away.
        textAt(gfx, mc, class_2561.method_43470("✖ Craft failed").method_27692(class_124.field_1061),
                anim.gridCx, anim.gridCy + PANEL / 2f + 8f, 1f, C_FAIL, alpha);
    }

    // -------------------------------------------------------------------------------------------
    // 6) Particles (shared physics pool: sparkles, burst debris, smoke puffs)
    // -------------------------------------------------------------------------------------------

    private static void drawParticles(class_332 gfx, CraftingGridAnimator anim, long e) {
        class_4587 pose = gfx.method_51448();
        pose.method_22903();
        // At Z_FX + 20 particles draw over the fx effects but stay below text drawn at Z_TEXT.
        pose.method_46416(0, 0, Z_FX + 20f);
        for (CraftingGridAnimator.Particle p : anim.particles) {
            long ageMs = e - p.spawn();
            // Particles whose spawn time is still ahead are skipped until it arrives.
            if (ageMs < 0) {
                continue;
            }
            float age = ageMs / 1000f;
            // Example: 300ms into a 600ms life gives life = 0.5, drawn at 75% size with alpha
            // 0.75.
            float life = RenderUtil.clamp01((float) ageMs / p.life());
            float x = p.x() + p.vx() * age;
            // Position is computed from spawn state rather than stepped, so it is exact at any
            // frame rate; positive gravity pulls down the screen.
            float y = p.y() + p.vy() * age + 0.5f * p.gravity() * age * age;
            RenderUtil.square(gfx, x, y, p.size() * (1f - 0.5f * life), RenderUtil.argb(p.rgb(), 1f - life * life));
        }
        pose.method_22909();
    }

    // -------------------------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------------------------

    /** One sparkle particle with a random outward velocity. */
    private static void sparkle(CraftingGridAnimator anim, float x, float y,
                                float minSpeed, float maxSpeed, int rgb, long life) {
        double ang = anim.rng.nextDouble() * Math.PI * 2;
        float speed = minSpeed + anim.rng.nextFloat() * (maxSpeed - minSpeed);
        // Speeds are uniform between minSpeed and maxSpeed with a 35px/s upward bias and gravity
        // 200; sizes run from 1.2 to 2.2, and life is extended by up to 149ms so sparkles in one
        // burst fade at staggered times.
        anim.spawn(x, y, (float) Math.cos(ang) * speed, (float) Math.sin(ang) * speed - 35f,
                200f, 1.2f + anim.rng.nextFloat(), rgb, life + anim.rng.nextInt(150));
    }

    /**
     * Translate to (x, y), optionally rotate, scale, then draw at (−8, −8) so the 16px item is
     * centred on the point and rotates and scales about its centre.
     */
    private static void drawItem(class_332 gfx, class_1799 stack, float x, float y,
                                 float scale, float rotDeg) {
        class_4587 pose = gfx.method_51448();
        pose.method_22903();
        pose.method_46416(x, y, 0);
        if (rotDeg != 0f) {
            pose.method_22907(class_7833.field_40718.rotationDegrees(rotDeg));
        }
        pose.method_22905(scale, scale, 1f);
        gfx.method_51427(stack, -8, -8);
        pose.method_22909();
    }

    private static void textAt(class_332 gfx, class_310 mc, class_2561 text, float cx, float y,
                               float scale, int rgb, float alpha) {
        class_4587 pose = gfx.method_51448();
        pose.method_22903();
        // Text is pushed to Z_TEXT so labels stay above effects and particles; textCentered
        // handles the centring and scaling.
        pose.method_46416(0, 0, Z_TEXT);
        RenderUtil.textCentered(gfx, mc.field_1772, text, cx, y, scale, rgb, alpha);
        pose.method_22909();
    }

    /** Runs the draw call on the effects layer. */
    private static void fx(class_332 gfx, Runnable draw) {
        class_4587 pose = gfx.method_51448();
        pose.method_22903();
        pose.method_46416(0, 0, Z_FX);
        // The runnable executes immediately inside the push and pop, so the Z offset never leaks
        // to later draws.
        draw.run();
        pose.method_22909();
    }

    /**
     * Quadratic Bézier from a to b bent toward control point c; t = 0 gives a, t = 1 gives b, and
     * t = 0.5 gives (a + 2c + b) / 4, e.g. a = 0, c = 10, b = 20 gives 10.
     */
    private static float bez(float a, float c, float b, float t) {
        float u = 1f - t;
        return u * u * a + 2f * u * t * c + t * t * b;
    }
}
