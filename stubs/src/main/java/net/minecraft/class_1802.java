// Stand-in for Minecraft 1.21.1 Items: the handful of items the stand-in game knows.
package net.minecraft;

/**
 * Only these items exist here, unlike the game's Items, which holds every vanilla item.
 */
public final class class_1802 {
    private class_1802() {}

    public static final class_1792 AIR = new class_1792("air", 64, 0, null);
    public static final class_1792 OAK_LOG = new class_1792("oak_log", 64, 0x6B5130, null);
    public static final class_1792 OAK_PLANKS = new class_1792("oak_planks", 64, 0xB8945F, null);
    public static final class_1792 STICK = new class_1792("stick", 64, 0x8A6A3A, null);
    public static final class_1792 COAL = new class_1792("coal", 64, 0x2B2B2B, null);
    public static final class_1792 CHARCOAL = new class_1792("charcoal", 64, 0x4A3A2A, null);
    public static final class_1792 TORCH = new class_1792("torch", 64, 0xFFC34A, null);
    public static final class_1792 CRAFTING_TABLE = new class_1792("crafting_table", 64, 0x9C6B3A, null);
    public static final class_1792 BUCKET = new class_1792("bucket", 16, 0xB0B0B8, null);
    public static final class_1792 MILK_BUCKET = new class_1792("milk_bucket", 1, 0xF4F4F4, BUCKET);
    public static final class_1792 SUGAR = new class_1792("sugar", 64, 0xEEEEEE, null);
    public static final class_1792 EGG = new class_1792("egg", 16, 0xE8D8B0, null);
    public static final class_1792 WHEAT = new class_1792("wheat", 64, 0xD8B850, null);
    public static final class_1792 CAKE = new class_1792("cake", 1, 0xF0E0D0, null);
    public static final class_1792 DIRT = new class_1792("dirt", 64, 0x7A5535, null);
}
