package com.fenlania.mixin;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the (protected) GUI offsets of container screens. */
@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    /**
     * The string names the target field; if it doesn't match, the accessor can't be applied.
     */
    @Accessor("leftPos")
    int fenlania$getLeftPos();

    @Accessor("topPos")
    int fenlania$getTopPos();
}
