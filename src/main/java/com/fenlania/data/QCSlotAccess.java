/*
 * Getter and setter that player entities gain for the slot stack.
 */
package com.fenlania.data;

import net.minecraft.class_1799;

public interface QCSlotAccess {
    class_1799 fenlania$getSlotStack();
    void fenlania$setSlotStack(class_1799 stack);
}
