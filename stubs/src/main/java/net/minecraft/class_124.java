// Stand-in for Minecraft 1.21.1 Formatting: the colours and styles the mod uses.
package net.minecraft;

public enum class_124 {
    field_1063(0x555555), field_1065(0xFFAA00), field_1080(0xAAAAAA), field_1060(0x55FF55), field_1075(0x55FFFF),
    field_1061(0xFF5555), field_1054(0xFFFF55), field_1068(0xFFFFFF), field_1067(-1);

    /** RGB colour, or -1 for a style such as bold. */
    public final int color;

    class_124(int color) { this.color = color; }
}
