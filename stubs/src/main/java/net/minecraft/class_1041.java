// Stand-in for Minecraft 1.21.1 Window: 854x480 pixels at GUI scale 2.
package net.minecraft;

public final class class_1041 {
    public static final int WIDTH = 854, HEIGHT = 480, SCALE = 2;

    public int method_4486() { return WIDTH / SCALE; }
    public int method_4502() { return HEIGHT / SCALE; }
    public int method_4480() { return WIDTH; }
    public int method_4507() { return HEIGHT; }
}
