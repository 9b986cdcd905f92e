/*
 * Runs one shared, time-driven crafting-grid animation. start resets all state and stamps the
 * start time, onServerResult later settles the outcome, and update is polled to time out a missing
 * result, expire particles and stop when the timeline ends. Phase boundaries are derived from
 * elapsed milliseconds and the outcome rather than stored, so success-only or fail-only phases
 * report Long.MAX_VALUE until that outcome is known. Renderers read the public fields directly and
 * own the landed counters and fired flags, which this class only resets.
 */
package com.fenlania.client.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1799;

/** Client-side crafting-grid animation, finished according to the server's result. */
public class CraftingGridAnimator {

    /**
     * The private constructor makes this the sole instance, so starting a new craft replaces
     * whatever run is in progress.
     */
    public static final CraftingGridAnimator INSTANCE = new CraftingGridAnimator();

    public record SlotStack(int gridIndex, class_1799 stack, int sourceSlot) {}
    public record Particle(float x, float y, float vx, float vy, float gravity,
                           float size, int rgb, long spawn, long life) {}
    /**
     * PENDING lasts until a server result arrives or update's timeout turns it into FAIL.
     */
    public enum Outcome { PENDING, SUCCESS, FAIL }

    // ── IGNITION ──
    public static final long PANEL_IN      = 240;
    // ── GATHER ──
    public static final long FLY_DELAY     = 110;
    /**
     * Each later slot begins flying 55 ms after the previous one, so order 2 starts at 110 + 2 ×
     * 55 = 220 ms.
     */
    public static final long FLY_STAGGER   = 55;
    public static final long FLY_DUR       = 300;
    public static final long CHARGE_MIN    = 320;
    /**
     * Extra time after the last ingredient lands before a missing server result counts as failure.
     */
    public static final long SERVER_WAIT   = 2500;
    // ── COLLAPSE (success) ──
    public static final long COLLAPSE      = 240;
    // ── REVEAL ──
    public static final long REVEAL        = 480;
    // ── FLIGHT ──
    public static final long FLIGHT_STAGGER = 70;
    public static final long FLIGHT_DUR     = 580;
    public static final long LAND_FX        = 850;
    // ── FIZZLE (fail) ──
    public static final long FIZZLE     = 950;

    /** Cap on the number of flying result copies shown. */
    public static final int MAX_COPIES = 6;

    /**
     * Identifies the current run; onServerResult ignores any result carrying a different number.
     */
    public int seq;
    /** Wall-clock time the animation started; -1 when idle. */
    public long startMs = -1;
    public List<SlotStack> slots = List.of();
    /** Output shown while waiting for the server's result. */
    public class_1799 preview = class_1799.field_8037;
    /** Crafting-grid center on screen. */
    public float gridCx, gridCy;

    public Outcome outcome = Outcome.PENDING;
    /**
     * Elapsed ms when the outcome was decided; zero while pending.
     */
    public long outcomeAt;
    public class_1799 result = class_1799.field_8037;
    /**
     * Crafts reported by the server, which sets the number of flying copies and the produced
     * total.
     */
    public int crafted;
    public int targetSlot = -1;

    public final List<Particle> particles = new ArrayList<>();
    public final Random rng = new Random();

    public int landedIngredients, landedCopies;
    /**
     * Reset by start but never set here; renderers use them to fire each one-shot effect once.
     */
    public boolean chargeFired, collapseFired, burstFired, fizzleFired;

    private CraftingGridAnimator() {}

    public void start(int seq, List<SlotStack> slots, class_1799 preview, int screenW, int screenH) {
        this.seq = seq;
        this.startMs = System.currentTimeMillis();
        // Copied into a new list so later changes to the caller's list cannot shift the timeline.
        this.slots = new ArrayList<>(slots);
        this.preview = preview.method_7972();
        this.gridCx = screenW / 2f;
        // Center sits at 42% of screen height, so a 480-pixel-high screen gives 201.6.
        this.gridCy = screenH * 0.42f;
        this.outcome = Outcome.PENDING;
        this.outcomeAt = 0;
        this.result = class_1799.field_8037;
        this.crafted = 0;
        this.targetSlot = -1;
        particles.clear();
        landedIngredients = 0;
        landedCopies = 0;
        chargeFired = collapseFired = burstFired = fizzleFired = false;
        QCSounds.open();
    }

    /** Applies the server's crafting result if it belongs to the running, still pending animation. */
    public void onServerResult(int seq, boolean success, class_1799 result, int crafted, int targetSlot) {
        // Rejects stale runs, an idle animator, and results that arrive after the timeout already
        // chose FAIL.
        if (seq != this.seq || startMs < 0 || outcome != Outcome.PENDING) return;
        this.outcome = success ? Outcome.SUCCESS : Outcome.FAIL;
        this.outcomeAt = elapsed();
        this.result = result.method_7972();
        this.crafted = crafted;
        this.targetSlot = targetSlot;
    }

    public void update() {
        if (startMs < 0) return;
        long e = elapsed();
        // With 3 slots flyEnd is 520 ms, so a result still missing at 3020 ms becomes a failure.
        if (outcome == Outcome.PENDING && e > flyEnd() + SERVER_WAIT) {
            outcome = Outcome.FAIL;
            outcomeAt = e;
        }
        particles.removeIf(p -> e - p.spawn() > p.life());
        // A pending run's endTime is Long.MAX_VALUE, so it only stops after an outcome exists.
        if (e > endTime()) stop();
    }

    public boolean isActive() { return startMs >= 0; }
    public long elapsed()     { return System.currentTimeMillis() - startMs; }

    public long flyStart(int order) { return FLY_DELAY + order * FLY_STAGGER; }

    /**
     * The max(0, …) keeps an empty slot list from giving a negative stagger; empty yields 410 ms,
     * three slots 520 ms.
     */
    public long flyEnd() { return FLY_DELAY + Math.max(0, slots.size() - 1) * FLY_STAGGER + FLY_DUR; }
    public long chargeEnd()      { return flyEnd() + CHARGE_MIN; }
    /**
     * Collapse waits for both the minimum charge and the result: with 3 slots chargeEnd is 840, a
     * result at 1000 gives collapse 1000, reveal 1240, flight 1720.
     */
    public long collapseStart()  { return outcome == Outcome.SUCCESS ? Math.max(chargeEnd(), outcomeAt) : Long.MAX_VALUE; }
    /**
     * The MAX_VALUE check comes before adding so the unknown-phase marker passes through instead
     * of overflowing.
     */
    public long revealStart()    { return collapseStart() == Long.MAX_VALUE ? Long.MAX_VALUE : collapseStart() + COLLAPSE; }
    public long flightStart()    { return revealStart() == Long.MAX_VALUE ? Long.MAX_VALUE : revealStart() + REVEAL; }
    public long fizzleStart()    { return outcome == Outcome.FAIL ? Math.max(flyEnd(), outcomeAt) : Long.MAX_VALUE; }

    /**
     * Clamped to 1..6, so zero crafts still shows one copy and ten shows six.
     */
    public int copies()                { return Math.max(1, Math.min(MAX_COPIES, crafted)); }
    public long copyStart(int i)       { return flightStart() + i * FLIGHT_STAGGER; }
    public long copyLand(int i)        { return copyStart(i) + FLIGHT_DUR; }
    public int  produced()             { return result.method_7947() * crafted; }

    public long endTime() {
        return switch (outcome) {
            case PENDING -> Long.MAX_VALUE;
            // Ends when the last copy lands plus the landing effect: flight at 1720 with 6 copies
            // lands last at 2650 and ends at 3500.
            case SUCCESS -> copyLand(copies() - 1) + LAND_FX;
            case FAIL    -> fizzleStart() + FIZZLE;
        };
    }

    public void spawn(float x, float y, float vx, float vy, float grav, float size, int rgb, long life) {
        // The spawn time is stamped on the same elapsed clock that update uses to age particles
        // out.
        particles.add(new Particle(x, y, vx, vy, grav, size, rgb, elapsed(), life));
    }

    public void stop() {
        // -1 makes isActive false and update a no-op until the next start.
        startMs = -1;
        slots = List.of();
        particles.clear();
        preview = class_1799.field_8037;
        result = class_1799.field_8037;
    }
}
