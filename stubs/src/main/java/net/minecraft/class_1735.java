// Stand-in for Minecraft 1.21.1 Slot: one inventory index at a position in a screen.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public final int field_7873, field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() { return index; }
    public class_1799 getStack() { return field_7871.method_5438(index); }
    public void setStack(class_1799 stack) { field_7871.method_5447(index, stack); }
}
