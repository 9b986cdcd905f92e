/*
 * Server-to-client packet carrying one stack, the Crafting Table slot contents. It is encoded with
 * the same single-field stack codec shape as the set-slot request.
 */
package com.fenlania.network;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** S → C: carries the Crafting Table slot stack to the client. */
public record SyncCraftingSlotS2CPacket(class_1799 stack) implements class_8710 {
    /**
     * The payload id is fenlania:sync_crafting_slot, and QCPayloads registers it for play-phase
     * traffic from server to client.
     */
    public static final class_9154<SyncCraftingSlotS2CPacket> TYPE =
            new class_9154<>(class_2960.method_60655("fenlania", "sync_crafting_slot"));
    public static final class_9139<class_9129, SyncCraftingSlotS2CPacket> STREAM_CODEC =
            class_9139.method_56434(
                    class_1799.field_49268, SyncCraftingSlotS2CPacket::stack,
                    SyncCraftingSlotS2CPacket::new
            );

    @Override
    public class_9154<? extends class_8710> method_56479() { return TYPE; }
}
