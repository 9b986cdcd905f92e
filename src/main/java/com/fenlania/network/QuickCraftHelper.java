package com.fenlania.network;

import com.fenlania.crafting.CraftPlanner;
import com.fenlania.data.QCSlot;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3955;

/** Server-side quick-craft planning and execution. */
public class QuickCraftHelper {

    /**
     * Craft up to {@code requested} of {@code recipe} for {@code player}:
     * plan -> remove materials -> give result -> notify client. Safe partial crafting (only as many
     * as materials allow). Output goes to the inventory (bypasses the player's cursor).
     */
    public static void performCraft(class_3222 player, class_3955 recipe, int requested, int seq) {
        // Checked before any recipe work, so nothing is planned or consumed without the slot item.
        if (!QCSlot.hasCraftingTable(player)) { fail(player, seq, "Quick Craft: put a Crafting Table in the CT slot"); return; }

        // Output of one craft; its count is multiplied by crafts below.
        class_1799 single = recipe.method_8110(player.method_37908().method_30349());
        if (single.method_7960()) { fail(player, seq, "Quick Craft: this recipe can't be quick-crafted"); return; }

        class_1661 inv = player.method_31548();
        // consumed() is indexed by inventory slot; crafts is how many are possible and may be
        // below requested.
        CraftPlanner.Plan plan = CraftPlanner.plan(inv, CraftPlanner.ingredientsOf(recipe), requested);
        int crafts = plan.crafts();
        if (crafts == 0) { fail(player, seq, "Quick Craft: Missing ingredients!"); return; }

        // --- Consume materials. Remainder items (e.g. empty buckets) are collected as leftovers and given back after the outputs. ---
        List<class_1799> leftovers = new ArrayList<>();
        int[] consumed = plan.consumed();
        for (int s = 0; s < consumed.length; s++) {
            int take = consumed[s];
            if (take == 0) continue;
            class_1799 stack = inv.method_5438(s);
            // One remainder per consumed item, e.g. taking 3 water buckets yields 3 empty buckets.
            if (stack.method_7909().method_7857()) {
                class_1799 rem = new class_1799(stack.method_7909().method_7858());
                for (int i = 0; i < take && !rem.method_7960(); i++) leftovers.add(rem.method_7972());
            }
            // The count is reduced on the inventory's own stack; a slot emptied this way is reset
            // to the shared empty stack.
            stack.method_7934(take);
            if (stack.method_7960()) inv.method_5447(s, class_1799.field_8037);
        }

        // --- Produce outputs (split into legal stack sizes). The first landing slot is reported to the client. ---
        int total = single.method_7947() * crafts;
        int targetSlot = -1;
        boolean first = true;
        while (total > 0) {
            int give = Math.min(total, single.method_7914());
            class_1799 toGive = single.method_46651(give);
            toGive.method_7982(player.method_37908(), player, give);
            // Looked up before giveOrDrop moves the items, so it is a prediction: a matching
            // stack's slot, else a free slot, else -1.
            if (first) { targetSlot = inv.method_7390(toGive); if (targetSlot == -1) targetSlot = inv.method_7376(); first = false; }
            giveOrDrop(player, toGive);
            total -= give;
        }
        leftovers.forEach(stack -> giveOrDrop(player, stack));

        player.field_7512.method_7623();
        ServerPlayNetworking.send(player,
                new QuickCraftResultS2CPacket(seq, true, single, crafts, targetSlot));
        // A partial craft still reports success = true; the overlay then reads e.g. "Quick Craft:
        // 5/8 - not enough materials".
        if (crafts < requested) {
            player.method_7353(class_2561.method_43470("Quick Craft: " + crafts + "/" + requested + " - not enough materials")
                    .method_27692(class_124.field_1054), true);
        }
    }

    /** Overlay warning for a hard failure + a failed result packet for the client. */
    public static void fail(class_3222 player, int seq, String message) {
        player.method_7353(class_2561.method_43470(message).method_27692(class_124.field_1061), true);
        ServerPlayNetworking.send(player,
                new QuickCraftResultS2CPacket(seq, false, class_1799.field_8037, 0, -1));
    }

    /** Give items to the inventory; anything that doesn't fit is dropped at the player. */
    private static void giveOrDrop(class_3222 player, class_1799 stack) {
        if (player.method_31548().method_7394(stack)) return;
        // Insertion may take part of the stack; only what's left is dropped.
        if (!stack.method_7960()) player.method_7328(stack, false);
    }
}
