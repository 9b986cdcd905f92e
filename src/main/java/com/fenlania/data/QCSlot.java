/*
 * Static helpers that read and write a player's Crafting Table slot through the QCSlotAccess
 * methods cast onto the player, and check whether that slot holds a Crafting Table.
 */
package com.fenlania.data;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;

public class QCSlot {
    public static class_1799 get(class_1657 player) {
        return ((QCSlotAccess) player).fenlania$getSlotStack();
    }

    /**
     * A null or empty input is stored as the shared empty stack, so readers never receive null.
     */
    public static void set(class_1657 player, class_1799 stack) {
        ((QCSlotAccess) player).fenlania$setSlotStack(
                stack == null || stack.method_7960() ? class_1799.field_8037 : stack.method_7972());
    }

    /**
     * Compares only the item type, not the count.
     */
    public static boolean hasCraftingTable(class_1657 player) {
        return get(player).method_31574(class_2246.field_9980.method_8389());
    }
}
