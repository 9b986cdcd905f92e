package com.fenlania.mixin;

import com.fenlania.data.QCSlotAccess;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When a server player is restored from an old instance (e.g. on respawn), copies the Crafting
 * Table slot from the old instance to the new one after restoreFrom completes.
 */
@Mixin(class_3222.class)
public class ServerPlayerMixin {
    /**
     * Runs after restoreFrom finishes, whatever alive is; the old instance's stack object is
     * passed on as-is, not copied.
     */
    @Inject(method = "restoreFrom", at = @At("TAIL"))
    private void fenlania$copySlot(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        ((QCSlotAccess) this).fenlania$setSlotStack(((QCSlotAccess) oldPlayer).fenlania$getSlotStack());
    }
}
