/*
 * Client-to-server packet carrying one stack. It is either a Crafting Table to place in the slot
 * or an empty stack to take the table out; the handler in QCPayloads ignores any other item.
 */
package com.fenlania.network;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** C → S: set (place/replace) or clear (retrieve, empty stack) the player's Crafting Table slot. */
public record SetCraftingSlotC2SPacket(class_1799 stack) implements class_8710 {
    public static final class_9154<SetCraftingSlotC2SPacket> TYPE =
            new class_9154<>(class_2960.method_60655("fenlania", "set_crafting_slot"));
    /**
     * The codec encodes only the stack, and decoding rebuilds the record from it.
     */
    public static final class_9139<class_9129, SetCraftingSlotC2SPacket> STREAM_CODEC =
            class_9139.method_56434(
                    class_1799.field_49268, SetCraftingSlotC2SPacket::stack,
                    SetCraftingSlotC2SPacket::new
            );

    @Override
    public class_9154<? extends class_8710> method_56479() { return TYPE; }
}
