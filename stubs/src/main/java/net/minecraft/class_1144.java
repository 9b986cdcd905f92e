// Stand-in for Minecraft 1.21.1 SoundManager: prints each cue instead of playing it.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 sound) {
        System.out.printf("[sound] %s pitch=%.2f volume=%.2f%n", sound.getId(), sound.getPitch(), sound.getVolume());
    }
}
