package com.fenlania.network;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S → C: outcome of a quick-craft request. On failure ({@code success} = false, {@code crafted} = 0)
 * no items were crafted. On success (full or partial) {@code targetSlot} is the inventory slot the
 * first output stack was expected to land in.
 */
public record QuickCraftResultS2CPacket(int seq, boolean success, class_1799 result, int crafted, int targetSlot) implements class_8710 {
    public static final class_9154<QuickCraftResultS2CPacket> TYPE =
            new class_9154<>(class_2960.method_60655("fenlania", "quick_craft_result"));
    /**
     * Codec order is the wire order; both sides must list these five fields identically. result is
     * one craft's output, so crafted × its count is the total, e.g. 4 × 20 = 80.
     */
    public static final class_9139<class_9129, QuickCraftResultS2CPacket> STREAM_CODEC =
            class_9139.method_56906(
                    class_9135.field_48550, QuickCraftResultS2CPacket::seq,
                    class_9135.field_48547, QuickCraftResultS2CPacket::success,
                    class_1799.field_49268, QuickCraftResultS2CPacket::result,
                    class_9135.field_48550, QuickCraftResultS2CPacket::crafted,
                    class_9135.field_48550, QuickCraftResultS2CPacket::targetSlot,
                    QuickCraftResultS2CPacket::new
            );

    @Override
    public class_9154<? extends class_8710> method_56479() { return TYPE; }
}
