package com.fenlania.client.animation;

import com.fenlania.mixin.AbstractContainerScreenAccessor;

import net.minecraft.class_1306;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_465;

public final class SlotLocator {
    private SlotLocator() {}

    /**
     * Returns the screen-space position of a player-inventory slot, or null if
     * it cannot be determined. {@code invSlot} is a PlayerInventory index:
     * 0..8 = hotbar, 9..35 = main, 36..39 = armor, 40 = offhand.
     */
    public static float[] locate(int invSlot, int screenW, int screenH) {
        // Negative indices are rejected before any lookup.
        if (invSlot < 0) return null;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return null;

        if (mc.field_1755 instanceof class_465<?> hs) {
            class_1661 inv = mc.field_1724.method_31548();
            for (class_1735 slot : hs.method_17577().field_7761) {
                if (slot.field_7871 == inv && slot.method_34266() == invSlot) {
                    AbstractContainerScreenAccessor acc = (AbstractContainerScreenAccessor) hs;
                    // Adds 8 on each axis: a left edge of 100 plus a slot offset of 8 gives 116.
                    return new float[]{
                        acc.fenlania$getLeftPos() + slot.field_7873 + 8f,
                        acc.fenlania$getTopPos() + slot.field_7872 + 8f
                    };
                }
            }
            // A container screen with no matching slot yields null instead of using the hotbar
            // layout.
            return null;
        }

        // Another screen is open, or the HUD option flag is set.
        if (mc.field_1755 != null || mc.field_1690.field_1842) return null;

        if (invSlot < 9) {
            // Steps 20 per index from 80 left of centre; a width of 320 puts index 0 at 80 and
            // index 8 at 240.
            float x = screenW / 2f - 80f + invSlot * 20f;
            float y = screenH - 11f;
            return new float[]{x, y};
        }

        if (invSlot == 40) {
            // The offhand slot sits left of the hotbar, or right of it when the main arm is the left.
            float x = mc.field_1724.method_6068() == class_1306.field_6182 ? screenW / 2f + 91f + 18f : screenW / 2f - 91f - 18f;
            float y = screenH - 11f;
            return new float[]{x, y};
        }

        // Indices 9..39 and above 40 get no position outside a container screen.
        return null;
    }

    public static float[] bagPoint(int screenW, int screenH) {
        return new float[]{screenW / 2f, screenH - 34f};
    }
}
