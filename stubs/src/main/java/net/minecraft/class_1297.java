// Stand-in for Minecraft 1.21.1 Entity.
package net.minecraft;

public abstract class class_1297 {
    public class_1937 world;
    public double x, y = 64, z;
    public int field_6012;

    /**
     * Takes only the world, unlike the game's Entity constructor, which also takes an entity type.
     */
    protected class_1297(class_1937 world) { this.world = world; }

    public class_5455 method_56673() { return world.method_30349(); }
    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    protected abstract void method_5652(class_2487 nbt);
    protected abstract void method_5749(class_2487 nbt);
}
