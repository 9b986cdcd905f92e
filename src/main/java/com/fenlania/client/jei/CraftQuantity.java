package com.fenlania.client.jei;

import com.fenlania.crafting.CraftPlanner;

/**
 * The shared "how many" used by every new Quick Craft transfer. The
 * craft-count HUD writes it. Client-side and never persisted.
 */
public final class CraftQuantity {

    private static int amount = 1;
    private static boolean max = false;
    private static long changedAtMs = 0L;

    private CraftQuantity() {}

    /** The preferred count (1..64); meaningless while {@link #isMax()}. */
    public static int amount() {
        return amount;
    }

    /** MAX mode: craft as many as possible (up to 64). */
    public static boolean isMax() {
        return max;
    }

    /** When the count last changed — drives the HUD's pulse animation. */
    public static long changedAtMs() {
        return changedAtMs;
    }

    /** Crafts requested by the next transfer. */
    public static int request() {
        // MAX always asks for 64, the same ceiling set() enforces.
        return max ? CraftPlanner.MAX_CRAFTS : amount;
    }

    public static void set(int value) {
        int clamped = Math.max(1, Math.min(CraftPlanner.MAX_CRAFTS, value));
        // Returning early keeps changedAtMs untouched, so clicks at a limit do not pulse the HUD.
        if (clamped == amount && !max) {
            return; // nothing changes at the limit
        }
        amount = clamped;
        max = false;
        changedAtMs = System.currentTimeMillis();
    }

    public static void add(int delta) {
        set((max ? CraftPlanner.MAX_CRAFTS : amount) + delta);
    }

    public static void toggleMax() {
        max = !max;
        changedAtMs = System.currentTimeMillis();
    }

    /**
     * Does not touch changedAtMs, so a reset plays no pulse.
     */
    public static void reset() {
        amount = 1;
        max = false;
    }
}
