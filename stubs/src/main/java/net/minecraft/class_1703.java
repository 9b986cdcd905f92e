// Stand-in for Minecraft 1.21.1 ScreenHandler: slots, the cursor stack and vanilla pick-up clicks.
package net.minecraft;

import java.util.function.Consumer;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    private class_1799 cursor = class_1799.field_8037;
    /** Set by the stand-in server: mirrors this handler's inventory and cursor to the client. */
    public Consumer<class_1703> syncer;

    public class_1799 method_34255() { return cursor; }
    public void method_34254(class_1799 stack) { cursor = stack; }

    public void method_7623() { if (syncer != null) syncer.accept(this); }

    /** A left (button 0) or right (button 1) pick-up click on a slot, as the game applies it. */
    public void clickSlot(int slotIndex, int button) {
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 inSlot = slot.getStack();
        if (cursor.method_7960()) {
            if (inSlot.method_7960()) return;
            int take = button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
            cursor = inSlot.method_46651(take);
            inSlot.method_7934(take);
            if (inSlot.method_7960()) slot.setStack(class_1799.field_8037);
        } else if (inSlot.method_7960() || class_1799.areItemsAndComponentsEqual(inSlot, cursor)) {
            int have = inSlot.method_7947();
            int put = Math.min(button == 0 ? cursor.method_7947() : 1, cursor.method_7914() - have);
            if (put <= 0) return;
            slot.setStack(cursor.method_46651(have + put));
            cursor.method_7934(put);
            if (cursor.method_7960()) cursor = class_1799.field_8037;
        } else {
            slot.setStack(cursor);
            cursor = inSlot;
        }
    }
}
