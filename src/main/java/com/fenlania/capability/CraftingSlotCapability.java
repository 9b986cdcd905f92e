/*
 * Keeps a single ItemStack field that setStack replaces and getStack returns, and writes it to or
 * reads it from a CompoundTag under the key "stack". hasCraftingTable checks that field against
 * the Blocks.f_50091_ item.
 */
package com.fenlania.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.util.INBTSerializable;

public class CraftingSlotCapability implements INBTSerializable<CompoundTag> {

    private ItemStack stack = ItemStack.f_41583_;

    public ItemStack getStack() {
        return stack;
    }

    public void setStack(ItemStack newStack) {
        // Null input, or a stack for which m_41619_ is true, is stored as f_41583_, so setStack
        // never stores null.
        this.stack = newStack != null && !newStack.m_41619_() ? newStack.m_41777_() : ItemStack.f_41583_;
    }

    public boolean hasCraftingTable() {
        return stack.m_150930_(Blocks.f_50091_.m_5456_());
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        if (!stack.m_41619_()) {
            tag.m_128365_("stack", stack.serializeNBT());
        }
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // A tag without "stack", as serializeNBT writes for such stacks, restores f_41583_.
        stack = nbt.m_128441_("stack") ? ItemStack.m_41712_(nbt.m_128469_("stack")) : ItemStack.f_41583_;
    }
}
