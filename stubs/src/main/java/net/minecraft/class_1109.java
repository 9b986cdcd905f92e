// Stand-in for Minecraft 1.21.1 PositionedSoundInstance.
package net.minecraft;

public record class_1109(class_2960 getId, float getPitch, float getVolume) implements class_1113 {
    /** A UI sound, not placed in the world. */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound.id, pitch, volume);
    }
}
