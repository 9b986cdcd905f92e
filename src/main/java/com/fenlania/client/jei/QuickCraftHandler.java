/*
 * Checks JEI crafting-recipe transfers against the player's inventory and, when a transfer really
 * happens, starts a crafting-grid animation and sends a quick-craft packet. transferRecipe
 * requires a crafting table, gets a greedy plan from CraftPlanner through planFor, and returns a
 * ready or missing-ingredients result for JEI to show. Plans are cached by recipe id and dropped
 * when the inventory signature changes. seenAt timestamps feed singleVisibleRecipeMax. All state
 * is static, so every handler instance shares it.
 */
package com.fenlania.client.jei;

import com.fenlania.client.animation.CraftingGridAnimator;
import com.fenlania.crafting.CraftPlanner;
import com.fenlania.data.QCSlot;
import com.fenlania.network.QuickCraftC2SPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3917;
import net.minecraft.class_3955;
import net.minecraft.class_8786;

import org.jetbrains.annotations.Nullable;

public class QuickCraftHandler implements IRecipeTransferHandler<class_1723, class_8786<class_3955>> {

    /** Set whenever {@link #transferRecipe} runs. */
    public static long lastValidationMs = 0;

    /** Inventory-driven planning caches; cleared whenever the player's inventory changes. */
    private static final Map<class_2960, CraftPlanner.Plan> planCache = new HashMap<>();
    /** Each recipe validation updates this timestamp map. */
    private static final Map<class_2960, Long> seenAt = new HashMap<>();
    /**
     * Last plan.crafts() per recipe id, read by singleVisibleRecipeMax; it is written on every
     * validation, including zero results.
     */
    private static final Map<class_2960, Integer> maxByRecipe = new HashMap<>();
    /**
     * Compared against a fresh inventorySignature once per tick; a mismatch empties planCache.
     */
    private static int cachedInventorySignature = 0;
    /**
     * Starts at Integer.MIN_VALUE so the first planFor call with any other field_6012 value runs
     * the refresh branch.
     */
    private static int cachedTick = Integer.MIN_VALUE;
    /**
     * Sequence number shared by the animation and the packet of one transfer; it starts at 1 and
     * only advances on real transfers.
     */
    private static int nextSeq = 1;

    @Override
    public Class<? extends class_1723> getContainerClass() {
        return class_1723.class;
    }

    @Override
    public Optional<class_3917<class_1723>> getMenuType() {
        return Optional.empty();
    }

    @Override
    public RecipeType<class_8786<class_3955>> getRecipeType() {
        return RecipeTypes.CRAFTING;
    }

    @Override
    public @Nullable IRecipeTransferError transferRecipe(
            class_1723 container,
            class_8786<class_3955> holder,
            IRecipeSlotsView slotsView,
            class_1657 player,
            boolean maxTransfer,
            boolean doTransfer
    ) {
        long now = System.currentTimeMillis();
        lastValidationMs = now;

        class_3955 recipe = holder.comp_1933();
        class_2960 id = holder.comp_1932();
        // Recorded before the crafting-table check, so a recipe counts as visible even when it is
        // rejected.
        seenAt.put(id, now);

        // 1. Need a crafting table
        if (!hasCraftingTable(player)) return QCTransferError.noCraftingTable();

        class_1799 single = recipe.method_8110(player.method_37908().method_30349());
        if (single.method_7960()) return QCTransferError.unsupported();

        // 2. Plan with greedy ingredient allocation.
        CraftPlanner.Plan plan = planFor(id, recipe, player);
        // Stored before the zero check, so a recipe that cannot be crafted reports 0 rather than
        // keeping an older value.
        maxByRecipe.put(id, plan.crafts());
        if (plan.crafts() == 0) {
            // With zero crafts, CraftPlanner fills missing, and missingSlotViews maps each missing
            // ingredient to one input slot view.
            return QCTransferError.missingIngredients(plan.missing(), missingSlotViews(slotsView, plan.missing()));
        }
        // Max transfer always asks for CraftPlanner.MAX_CRAFTS, the plan's own cap, so the requested
        // count can exceed plan.crafts(); ready() receives both.
        int requested = maxTransfer ? CraftPlanner.MAX_CRAFTS : CraftQuantity.request();
        // JEI calls with doTransfer false to preview; this path only reports and changes no
        // inventory or network state.
        if (!doTransfer) {
            return QCTransferError.ready(single, requested, plan.crafts(), CraftQuantity.isMax());
        }

        // The same seq goes to the animator and the packet, which pairs this animation with its
        // request.
        int seq = nextSeq++;
        class_310 mc = class_310.method_1551();
        CraftingGridAnimator.INSTANCE.start(seq, animationSlots(slotsView, player),
                single, mc.method_22683().method_4486(), mc.method_22683().method_4502());
        mc.method_1507(null);
        sendHeadlessPacket(id, requested, seq);
        // Cleared after sending because the cached plan was built from the inventory as it was
        // before this craft.
        planCache.clear();

        return null;
    }

    public static boolean hasCraftingTable(class_1657 player) {
        return QCSlot.hasCraftingTable(player);
    }

    /** Returns the max-crafts of the unique visible recipe, or -1 if 0 or 2+ are visible. */
    public static int singleVisibleRecipeMax() {
        // A recipe counts as visible if validated within the last 200 ms. For example, two recipes
        // seen 50 ms ago give -1, and one gives its maxByRecipe entry; entries older than 2000 ms
        // are pruned in planFor.
        long now = System.currentTimeMillis();
        class_2960 only = null;
        for (var e : seenAt.entrySet()) {
            if (now - e.getValue() > 200) continue;
            if (only != null) return -1;
            only = e.getKey();
        }
        return only == null ? -1 : maxByRecipe.getOrDefault(only, -1);
    }

    /** Greedy + capped plan, cached until inventory changes. */
    private static CraftPlanner.Plan planFor(class_2960 recipeId, class_3955 recipe, class_1657 player) {
        // The refresh runs at most once per distinct field_6012 value, so repeated validations in
        // one tick skip the inventory hash.
        if (player.field_6012 != cachedTick) {
            cachedTick = player.field_6012;
            int signature = inventorySignature(player.method_31548());
            if (signature != cachedInventorySignature) {
                cachedInventorySignature = signature;
                planCache.clear();
            }
            // Drop stale entries
            long now = System.currentTimeMillis();
            seenAt.values().removeIf(t -> now - t > 2000);
        }
        // Keyed only by recipe id, so an entry stays valid only while the signature check above
        // keeps it fresh.
        return planCache.computeIfAbsent(recipeId,
                id -> CraftPlanner.plan(player.method_31548(), CraftPlanner.ingredientsOf(recipe), CraftPlanner.MAX_CRAFTS));
    }

    /**
     * A rolling hash with multiplier 31 over every slot in index order. Empty slots add 0; others
     * mix the item's hash, the count and the component hash, so moving a stack to another slot
     * also changes the result.
     */
    private static int inventorySignature(class_1661 inventory) {
        int hash = 1;
        for (int s = 0; s < inventory.method_5439(); s++) {
            class_1799 stack = inventory.method_5438(s);
            hash = hash * 31 + (stack.method_7960() ? 0 : ((stack.method_7909().hashCode() * 17 + stack.method_7947()) * 13
                    + stack.method_57380().hashCode()));
        }
        return hash;
    }

    /**
     * Chooses a source slot for each of the first 9 input views, using CraftPlanner's slot order
     * and a local count copy. If a recipe needs three of one item, slot 9 holds 2 and slot 0 holds
     * 1, grid slots get sources 9, 9, 0. If no stack matches, the displayed item is shown with
     * source -1.
     */
    private static List<CraftingGridAnimator.SlotStack> animationSlots(IRecipeSlotsView slotsView, class_1657 player) {
        class_1661 inventory = player.method_31548();
        int[] order = CraftPlanner.slotOrder(inventory);
        int[] available = new int[inventory.method_5439()];
        for (int s : order) available[s] = inventory.method_5438(s).method_7947();

        List<CraftingGridAnimator.SlotStack> slots = new ArrayList<>();
        List<IRecipeSlotView> inputs = slotsView.getSlotViews(RecipeIngredientRole.INPUT);
        for (int gridIndex = 0; gridIndex < Math.min(inputs.size(), 9); gridIndex++) {
            IRecipeSlotView slot = inputs.get(gridIndex);
            if (slot.isEmpty()) continue;
            List<class_1799> candidates = slot.getItemStacks().toList();
            int source = -1;
            for (int s : order) {
                if (available[s] <= 0) continue;
                class_1799 owned = inventory.method_5438(s);
                if (candidates.stream().anyMatch(c -> class_1799.method_7984(c, owned))) {
                    source = s;
                    break;
                }
            }
            class_1799 shown;
            if (source >= 0) {
                available[source]--;
                shown = inventory.method_5438(source).method_46651(1);
            } else {
                shown = slot.getDisplayedItemStack().map(class_1799::method_7972).orElse(class_1799.field_8037);
            }
            if (!shown.method_7960()) slots.add(new CraftingGridAnimator.SlotStack(gridIndex, shown, source));
        }
        return slots;
    }

    /**
     * Each missing ingredient takes the first unused non-empty input view whose stacks match. The
     * used flags stop one view from being reported twice, and an ingredient that matches no view
     * is skipped.
     */
    private static List<IRecipeSlotView> missingSlotViews(IRecipeSlotsView slotsView, List<class_1856> missing) {
        List<IRecipeSlotView> inputs = slotsView.getSlotViews(RecipeIngredientRole.INPUT)
                .stream().filter(slot -> !slot.isEmpty()).toList();
        boolean[] used = new boolean[inputs.size()];
        List<IRecipeSlotView> out = new ArrayList<>();
        for (class_1856 ingredient : missing) {
            for (int index = 0; index < inputs.size(); index++) {
                if (!used[index] && inputs.get(index).getItemStacks().anyMatch(ingredient)) {
                    used[index] = true;
                    out.add(inputs.get(index));
                    break;
                }
            }
        }
        return out;
    }

    /**
     * Carries only the recipe id, the requested quantity and the sequence; no plan or slot data is
     * sent.
     */
    private static void sendHeadlessPacket(class_2960 recipeId, int quantity, int sequence) {
        ClientPlayNetworking.send(
                new QuickCraftC2SPacket(recipeId, quantity, sequence)
        );
    }

}
