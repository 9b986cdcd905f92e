// Stand-in for Minecraft 1.21.1 Mouse: the cursor in window pixels.
package net.minecraft;

public class class_312 {
    public double x, y;

    public double method_1603() { return x; }
    public double method_1604() { return y; }
}
