// Stand-in for Minecraft 1.21.1 SoundEvent.
package net.minecraft;

public class class_3414 {
    public final class_2960 id;

    /**
     * Namespace is always minecraft here, unlike the game's SoundEvent, which takes a full
     * identifier.
     */
    public class_3414(String path) { this.id = class_2960.method_60655("minecraft", path); }
}
