/*
 * Client-to-server request holding a recipe id, a craft count and a sequence number. The codec
 * writes these three fields in that order and builds the record through its compact constructor.
 */
package com.fenlania.network;

import com.fenlania.crafting.CraftPlanner;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** C → S: request to craft {@code count} (clamped to 1..64) items of {@code recipeId}. */
public record QuickCraftC2SPacket(class_2960 recipeId, int count, int seq) implements class_8710 {
    public static final class_9154<QuickCraftC2SPacket> TYPE =
            new class_9154<>(class_2960.method_60655("fenlania", "quick_craft"));
    public static final class_9139<class_9129, QuickCraftC2SPacket> STREAM_CODEC =
            class_9139.method_56436(
                    class_2960.field_48267, QuickCraftC2SPacket::recipeId,
                    class_9135.field_48550, QuickCraftC2SPacket::count,
                    class_9135.field_48550, QuickCraftC2SPacket::seq,
                    QuickCraftC2SPacket::new
            );

    public QuickCraftC2SPacket {
        // Because decoding also goes through this constructor, the clamp applies on both sides to
        // 1..CraftPlanner.MAX_CRAFTS. For example, -3 becomes 1, and any count above MAX_CRAFTS
        // becomes MAX_CRAFTS.
        count = Math.max(1, Math.min(CraftPlanner.MAX_CRAFTS, count));
    }

    @Override
    public class_9154<? extends class_8710> method_56479() { return TYPE; }
}
