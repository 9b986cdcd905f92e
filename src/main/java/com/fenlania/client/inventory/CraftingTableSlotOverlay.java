/*
 * Draws an extra one-item slot on a screen of type class_490 and lets clicks put in or take out
 * the single block item it accepts, storing the value through QCSlot and sending it to the server
 * with SetCraftingSlotC2SPacket. onScreenInit hooks both handlers onto a screen. Each render
 * stores the slot's screen position in static fields, and the click handler hit-tests against
 * those values, so clicks only match after a frame has been drawn. slotHasCT and slotStack are
 * public mirrors that both paths update.
 */
package com.fenlania.client.inventory;

import com.fenlania.data.QCSlot;
import com.fenlania.mixin.AbstractContainerScreenAccessor;
import com.fenlania.network.SetCraftingSlotC2SPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;

public class CraftingTableSlotOverlay {

    /**
     * Top-left corner of the drawn slot in scaled GUI pixels. These stay 0 until the first render.
     */
    private static int screenSlotX, screenSlotY;
    /**
     * Offset of the slot from the container's left and top position.
     */
    private static final int SLOT_X = 154, SLOT_Y = 52;

    public static boolean slotHasCT = false;
    public static class_1799 slotStack = class_1799.field_8037;

    public static void onScreenInit(class_490 screen) {
        ScreenEvents.afterRender(screen).register((s, gfx, mouseX, mouseY, tickDelta) ->
            onRenderPost((class_490) s, gfx));
        // A false return from allowMouseClick cancels the click, so negating the handler means any
        // click it handles never reaches the screen.
        ScreenMouseEvents.allowMouseClick(screen).register((s, mouseX, mouseY, button) ->
            !onMouseClick((int) mouseX, (int) mouseY, button));
    }

    private static void onRenderPost(class_490 screen, class_332 gfx) {
        AbstractContainerScreenAccessor acc = (AbstractContainerScreenAccessor) screen;
        // For example, a leftPos of 100 and a topPos of 50 place the slot at (254, 102).
        int gx = acc.fenlania$getLeftPos() + SLOT_X;
        int gy = acc.fenlania$getTopPos() + SLOT_Y;
        screenSlotX = gx;
        screenSlotY = gy;

        var mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        class_1799 stack = QCSlot.get(mc.field_1724);
        slotHasCT = QCSlot.hasCraftingTable(mc.field_1724);
        slotStack = stack;

        drawSlot(gfx, mc, gx, gy, stack);
    }

    private static void drawSlot(class_332 gfx, class_310 mc, int gx, int gy, class_1799 stack) {
        // The filled or empty look depends only on whether the stack is empty.
        boolean hasCT = !stack.method_7960();

        // Subtle drop shadow
        gfx.method_25294(gx - 2, gy - 2, gx + 18, gy + 18, 0x44000000);

        // Outer frame
        gfx.method_25294(gx - 1, gy - 1, gx + 17, gy + 17, hasCT ? 0xFF1A3320 : 0xFF1A1A1A);
        // Inner slot
        gfx.method_25294(gx, gy, gx + 16, gy + 16, hasCT ? 0xFF1E4D2B : 0xFF2A2A2A);

        // Border
        int border = hasCT ? 0xFF44FF77 : 0xFF555555;
        // These four 1-pixel strips repaint the edges of the outer frame in the border colour.
        gfx.method_25294(gx - 1, gy - 1, gx + 17, gy, border);       // top
        gfx.method_25294(gx - 1, gy + 16, gx + 17, gy + 17, border); // bottom
        gfx.method_25294(gx - 1, gy, gx, gy + 16, border);            // left
        gfx.method_25294(gx + 16, gy, gx + 17, gy + 16, border);      // right

        if (hasCT) {
            gfx.method_51427(stack, gx, gy);
            gfx.method_51431(mc.field_1772, stack, gx, gy);
        } else {
            // Empty: subtle translucent plus hint
            int c = 0x55A0784A; // frame
            int g = 0x33FFFFFF; // plus
            gfx.method_25294(gx + 2, gy + 2, gx + 14, gy + 3, c);
            gfx.method_25294(gx + 2, gy + 13, gx + 14, gy + 14, c);
            gfx.method_25294(gx + 2, gy + 3, gx + 3, gy + 13, c);
            gfx.method_25294(gx + 13, gy + 3, gx + 14, gy + 13, c);
            gfx.method_25294(gx + 7, gy + 4, gx + 9, gy + 13, g);
            gfx.method_25294(gx + 3, gy + 7, gx + 13, gy + 9, g);
        }

        // Hover
        int sw = mc.method_22683().method_4480(), sh = mc.method_22683().method_4507();
        // Skips the hover check when the window has zero size, which avoids dividing by zero.
        if (sw == 0 || sh == 0) return;
        // Converts window pixels to scaled GUI pixels. The cast applies to the raw value before
        // the integer math, so raw x 960 in a 1920-wide window scaled to 480 gives 240.
        int mx = (int) mc.field_1729.method_1603() * mc.method_22683().method_4486() / sw;
        int my = (int) mc.field_1729.method_1604() * mc.method_22683().method_4502() / sh;
        // The hover area is the same 18x18 box as the outer frame and the click test.
        if (mx >= gx - 1 && mx < gx + 17 && my >= gy - 1 && my < gy + 17) {
            if (hasCT) {
                gfx.method_51446(mc.field_1772, stack, mx, my);
            } else {
                gfx.method_51438(mc.field_1772,
                    class_2561.method_43470("Crafting Table Slot").method_27692(class_124.field_1080), mx, my);
            }
        }
    }

    private static boolean onMouseClick(int mx, int my, int button) {
        // Only the left and right buttons count. Any other button passes through to the screen.
        if (button != 0 && button != 1) return false;
        // Uses the position from the last render.
        if (mx < screenSlotX - 1 || mx >= screenSlotX + 17) return false;
        if (my < screenSlotY - 1 || my >= screenSlotY + 17) return false;

        var mc = class_310.method_1551();
        if (mc.field_1724 == null) return true;

        // Works on copies, and writes the result back through the setter calls below.
        class_1799 carried = mc.field_1724.field_7512.method_34255().method_7972();
        class_1799 inSlot = QCSlot.get(mc.field_1724).method_7972();

        if (!carried.method_7960()) {
            // Any other carried item is ignored, but the click is still consumed.
            if (!carried.method_31574(class_2246.field_9980.method_8389())) return true;
            // For example, carrying 5 puts 1 into the slot and leaves 4. If the slot already held
            // 1, its count is added back, so 5 are carried again.
            class_1799 toSlot = carried.method_46651(1);
            carried.method_7934(1);
            QCSlot.set(mc.field_1724, toSlot);
            // Previous slot contents go back onto the leftover carried stack; empty is passed only
            // when nothing is left.
            if (!inSlot.method_7960()) carried.method_7933(inSlot.method_7947());
            if (carried.method_7960()) mc.field_1724.field_7512.method_34254(class_1799.field_8037);
            else mc.field_1724.field_7512.method_34254(carried);
            slotHasCT = true;
            slotStack = toSlot;
            ClientPlayNetworking.send(new SetCraftingSlotC2SPacket(toSlot));
        } else if (!inSlot.method_7960()) {
            QCSlot.set(mc.field_1724, class_1799.field_8037);
            slotHasCT = false;
            slotStack = class_1799.field_8037;
            ClientPlayNetworking.send(new SetCraftingSlotC2SPacket(class_1799.field_8037));
        }
        // Every left or right click inside the box is consumed.
        return true;
    }

}
