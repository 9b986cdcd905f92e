package com.fenlania.network;

import com.fenlania.data.QCSlot;

import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_3222;
import net.minecraft.class_3955;
import net.minecraft.class_8786;

public class QCPayloads {
    /**
     * Codecs for all four payloads are registered here, before the receivers below can handle any
     * of them.
     */
    public static void register() {
        PayloadTypeRegistry.playC2S().register(QuickCraftC2SPacket.TYPE, QuickCraftC2SPacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(SetCraftingSlotC2SPacket.TYPE, SetCraftingSlotC2SPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(QuickCraftResultS2CPacket.TYPE, QuickCraftResultS2CPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SyncCraftingSlotS2CPacket.TYPE, SyncCraftingSlotS2CPacket.STREAM_CODEC);

        // Quick-craft request for [count] of a crafting recipe; the server crafts as many as the materials allow.
        ServerPlayNetworking.registerGlobalReceiver(QuickCraftC2SPacket.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            // Only crafting-table recipes pass the filter; any other recipe with this id is
            // reported as unknown.
            Optional<class_8786<?>> recipeOpt = player.method_51469().method_8433()
                    .method_8130(payload.recipeId())
                    .filter(h -> h.comp_1933() instanceof class_3955);
            if (recipeOpt.isEmpty()) { QuickCraftHelper.fail(player, payload.seq(), "Quick Craft: unknown recipe"); return; }
            // The unchecked cast rests on the instanceof filter above.
            @SuppressWarnings("unchecked")
            class_8786<class_3955> holder = (class_8786<class_3955>) recipeOpt.get();
            QuickCraftHelper.performCraft(player, holder.comp_1933(), payload.count(), payload.seq());
        });

        // Drive the Crafting Table slot: place a Crafting Table (taken out of the cursor) or
        // retrieve it (empty stack clears the slot, returning the item).
        ServerPlayNetworking.registerGlobalReceiver(SetCraftingSlotC2SPacket.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            class_1799 incoming = payload.stack();
            // Any stack other than empty or a Crafting Table is dropped with no reply.
            if (!incoming.method_7960() && !incoming.method_31574(class_2246.field_9980.method_8389())) return;

            // An empty request while the slot is already empty does nothing.
            if (incoming.method_7960() && !QCSlot.get(player).method_7960()) {
                // Retrieve: return the slot item to the inventory (or drop it) and clear the slot.
                class_1799 old = QCSlot.get(player).method_7972();
                QCSlot.set(player, class_1799.field_8037);
                // If the inventory can't take the item, it is spawned as an item entity at the
                // player's position.
                if (!player.method_31548().method_7394(old)) {
                    player.method_37908().method_8649(new class_1542(
                            player.method_37908(), player.method_23317(), player.method_23318(), player.method_23321(), old));
                }
            } else if (!incoming.method_7960()) {
                // Place: the item is leaving the cursor -> remove one from it; if it was the last, empty the cursor.
                class_1799 cursor = player.field_7512.method_34255();
                // The packet's stack only picks the action; what gets placed always comes from the
                // server-side cursor.
                if (!cursor.method_31574(class_2246.field_9980.method_8389()) || cursor.method_7947() <= 0) return;
                // placed is a one-item copy; the cursor then loses that one item, e.g. 3 becomes
                // 2.
                class_1799 placed = cursor.method_46651(1);
                cursor.method_7934(1);
                // A table already in the slot goes back onto the cursor, as on the client.
                cursor.method_7933(QCSlot.get(player).method_7947());
                if (cursor.method_7960()) player.field_7512.method_34254(class_1799.field_8037);
                QCSlot.set(player, placed);
            }
        });
    }
}
