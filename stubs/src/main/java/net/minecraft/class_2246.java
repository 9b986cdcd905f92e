// Stand-in for Minecraft 1.21.1 Blocks.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_9980 = new class_2248(class_1802.CRAFTING_TABLE);
}
