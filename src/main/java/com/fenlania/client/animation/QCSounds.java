package com.fenlania.client.animation;

import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * The animation's sound cues, played as UI sounds: clicks and ticks, the charge-up, the craft
 * collapse, the result reveal, one cue per landed ingredient and copy, and the failure puff.
 */
public final class QCSounds {

    /**
     * Static methods only; no instances.
     */
    private QCSounds() {}

    /** Plain button click. */
    public static void click() {
        play(class_3417.field_15015.comp_349(), 1.0f, 0.35f);
    }

    /** Short tick at the given pitch. */
    public static void tick(float pitch) {
        play(class_3417.field_15204.comp_349(), pitch, 0.35f);
    }

    /** The panel opens. */
    public static void open() {
        play(class_3417.field_14561, 1.35f, 0.55f);
    }

    /** One ingredient snaps into the grid; pitch rises with the slot index. */
    public static void slotLand(int index) {
        // Pitch rises by 0.07 per ingredient, so index 3 plays at 1.41.
        play(class_3417.field_15204.comp_349(), 1.2f + index * 0.07f, 0.28f);
    }

    /** The grid starts charging. */
    public static void charge() {
        play(class_3417.field_26980, 1.1f, 1.0f);
    }

    /** The grid collapses: the crafting moment. */
    public static void craft() {
        play(class_3417.field_17710, 1.0f, 0.9f);
    }

    /** The result bursts out of the grid. */
    public static void reveal() {
        play(class_3417.field_14709, 1.9f, 0.22f);
    }

    /** A produced copy docks in its inventory slot; rising note per arrival. */
    public static void land(int index) {
        // Pitch rises by 0.09 per copy, so the fifth copy (index 4) plays at 1.36.
        play(class_3417.field_15197, 1.0f + index * 0.09f, 0.45f);
    }

    /** The craft failed. */
    public static void fizzle() {
        play(class_3417.field_15102, 1.5f, 0.45f);
    }

    /**
     * Every cue goes through here as a UI sound with the given pitch and volume.
     */
    private static void play(class_3414 sound, float pitch, float volume) {
        class_310.method_1551().method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
    }
}
