// Stand-in for Minecraft 1.21.1 ItemEntity: a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    public final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(world);
        this.x = x;
        this.y = y;
        this.z = z;
        this.stack = stack;
    }

    @Override protected void method_5652(class_2487 nbt) {}
    @Override protected void method_5749(class_2487 nbt) {}
}
