// Stand-in for Minecraft 1.21.1 ServerWorld.
package net.minecraft;

public class class_3218 extends class_1937 {
    /**
     * Each world builds its own manager, where the game's server world returns the server's shared
     * one.
     */
    private final class_1863 recipes = new class_1863();

    @Override public class_1863 method_8433() { return recipes; }
}
