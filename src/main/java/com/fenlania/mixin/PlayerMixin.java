/*
 * Adds one slot-stack field to the player class and implements QCSlotAccess over it. It hooks the
 * end of save-data writing and reading so the stack persists under the key
 * "fenlania_crafting_slot". The initializer, the setter and the load path all fall back to the
 * empty stack, so the field is never null.
 */
package com.fenlania.mixin;

import com.fenlania.data.QCSlotAccess;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the single Crafting Table slot stack on every player entity and saves/loads it with
 * the player data.
 */
@Mixin(class_1657.class)
public class PlayerMixin implements QCSlotAccess {
    @Unique
    private class_1799 fenlania$slotStack = class_1799.field_8037;

    @Override
    public class_1799 fenlania$getSlotStack() { return this.fenlania$slotStack; }

    @Override
    public void fenlania$setSlotStack(class_1799 stack) {
        // Unlike QCSlot.set, this keeps an empty non-null stack exactly as given.
        this.fenlania$slotStack = (stack == null) ? class_1799.field_8037 : stack;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void fenlania$save(class_2487 tag, CallbackInfo ci) {
        // An empty slot writes no key, and the load path reads a missing key back as empty.
        if (!this.fenlania$slotStack.method_7960()) {
            tag.method_10566("fenlania_crafting_slot",
                    this.fenlania$slotStack.method_57358(((class_1657) (Object) this).method_56673()));
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void fenlania$load(class_2487 tag, CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        if (tag.method_10545("fenlania_crafting_slot")) {
            // If the stored tag cannot be parsed, orElse falls back to the empty stack.
            this.fenlania$slotStack = class_1799.method_57360(self.method_56673(),
                    tag.method_10562("fenlania_crafting_slot")).orElse(class_1799.field_8037);
        } else {
            // The slot is cleared even when the key is absent, so loading data onto an existing
            // player leaves no earlier stack behind.
            this.fenlania$slotStack = class_1799.field_8037;
        }
    }
}
