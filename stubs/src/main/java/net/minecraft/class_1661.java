// Stand-in for Minecraft 1.21.1 PlayerInventory: 0..8 hotbar, 9..35 main, 36..39 armor, 40 offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    public static final int OFFHAND = 40;
    private final class_1799[] stacks = new class_1799[41];

    public class_1661() { Arrays.fill(stacks, class_1799.field_8037); }

    @Override public int method_5439() { return stacks.length; }
    @Override public class_1799 method_5438(int slot) { return stacks[slot]; }
    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }

    private boolean hasRoomFor(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.areItemsAndComponentsEqual(existing, stack)
                && existing.method_7947() < existing.method_7914();
    }

    /** The selected hotbar slot (always 0 here), the offhand, then main slots, holding the same item with room. */
    public int method_7390(class_1799 stack) {
        if (hasRoomFor(stacks[0], stack)) return 0;
        if (hasRoomFor(stacks[OFFHAND], stack)) return OFFHAND;
        for (int i = 0; i < 36; i++) if (hasRoomFor(stacks[i], stack)) return i;
        return -1;
    }

    public int method_7376() {
        for (int i = 0; i < 36; i++) if (stacks[i].method_7960()) return i;
        return -1;
    }

    /** Moves as much of stack in as fits (it shrinks); true when all of it went in. */
    public boolean method_7394(class_1799 stack) {
        // This returns false whenever some of the stack is left over, even after a partial insert.
        // The game's insertStack returns true as soon as any part of the stack went in.
        while (!stack.method_7960()) {
            int slot = method_7390(stack);
            if (slot < 0) slot = method_7376();
            if (slot < 0) return false;
            if (stacks[slot].method_7960()) {
                int n = Math.min(stack.method_7947(), stack.method_7914());
                stacks[slot] = stack.method_46651(n);
                stack.method_7934(n);
            } else {
                int n = Math.min(stack.method_7947(), stacks[slot].method_7914() - stacks[slot].method_7947());
                stacks[slot].setCount(stacks[slot].method_7947() + n);
                stack.method_7934(n);
            }
        }
        return true;
    }

    public void copyFrom(class_1661 other) {
        for (int i = 0; i < stacks.length; i++) stacks[i] = other.stacks[i].method_7972();
    }
}
