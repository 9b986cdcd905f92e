/*
 * Keeps one ItemStack per player as a NeoForge data attachment, saved with the player and kept
 * across death. The accessors read it, store a copy (null or empty becomes ItemStack.EMPTY) and
 * test whether it holds a crafting table item.
 */
package com.fenlania.data;

import java.util.function.Supplier;

import com.fenlania.FenlaNia;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class QCAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, FenlaNia.MOD_ID);

    /**
     * Defaults to EMPTY; OPTIONAL_CODEC is used because it can serialize empty stacks, which the
     * plain item codec rejects.
     */
    public static final Supplier<AttachmentType<ItemStack>> CRAFTING_SLOT =
            ATTACHMENT_TYPES.register("crafting_slot", () ->
                    AttachmentType.<ItemStack>builder(() -> ItemStack.EMPTY)
                            .serialize(ItemStack.OPTIONAL_CODEC)
                            .copyOnDeath()
                            .build()
            );

    public static ItemStack getSlotStack(Player player) {
        return player.getData(CRAFTING_SLOT);
    }

    public static void setSlotStack(Player player, ItemStack stack) {
        // Storing a copy means later changes to the caller's stack do not alter the attached one.
        player.setData(CRAFTING_SLOT, stack == null || stack.isEmpty() ? ItemStack.EMPTY : stack.copy());
    }

    public static boolean hasCraftingTable(Player player) {
        return getSlotStack(player).is(Blocks.CRAFTING_TABLE.asItem());
    }
}
