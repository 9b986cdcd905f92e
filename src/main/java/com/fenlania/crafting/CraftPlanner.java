package com.fenlania.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;

/**
 * Pure inventory crafting plan. Merges inventory and offhand, greedily satisfies
 * narrow ingredients before broad ones, and reserves each item it uses so no
 * single item counts for more than one ingredient.
 */
public final class CraftPlanner {
    public static final int MAX_CRAFTS = 64;
    private static final int OFFHAND = 40;
    private CraftPlanner() {}

    public record Plan(int crafts, int[] consumed, List<class_1856> missing, int[] firstSources) {}

    /**
     * Inventory slots in fixed matching order: main-inventory rows (9..35), then
     * hotbar (0..8), then offhand. Plain stacks (no component changes) are tried
     * before stacks carrying component changes across all three groups.
     */
    public static int[] slotOrder(class_1661 inventory) {
        // 27 main, 9 hotbar and 1 offhand slot. The two passes are exclusive, so each slot appears
        // at most once.
        int[] ranked = new int[37];
        int n = 0;
        for (boolean wantTagged : new boolean[]{false, true}) {
            for (int s = 9; s < 36; s++) if (matches(inventory, s, wantTagged)) ranked[n++] = s;
            for (int s = 0; s < 9; s++) if (matches(inventory, s, wantTagged)) ranked[n++] = s;
            if (matches(inventory, OFFHAND, wantTagged)) ranked[n++] = OFFHAND;
        }
        return Arrays.copyOf(ranked, n);
    }

    private static boolean matches(class_1661 inventory, int slot, boolean wantTagged) {
        class_1799 stack = inventory.method_5438(slot);
        return !stack.method_7960() && stack.method_57380().method_57848() != wantTagged;
    }

    public static Plan plan(class_1661 inv, List<class_1856> ings, int maxCrafts) {
        int[] order = slotOrder(inv);
        // Sized 41 so the offhand index 40 fits.
        int[] avail = new int[41];
        for (int s : order) avail[s] = inv.method_5438(s).method_7947();

        // Satisfy narrow ingredients before broad ones. Stable: equal counts keep
        // recipe order.
        Integer[] ingOrder = new Integer[ings.size()];
        for (int i = 0; i < ingOrder.length; i++) ingOrder[i] = i;
        Arrays.sort(ingOrder, Comparator.comparingInt(i -> ings.get(i).method_8105().length));

        int[] consumed = new int[41];
        int[] first = new int[ings.size()];
        Arrays.fill(first, -1);
        int[] pick = new int[ings.size()];
        int crafts = 0;
        // Clamped to 0..64. A non-positive maxCrafts yields 0 crafts and a missing list.
        int limit = Math.max(0, Math.min(maxCrafts, MAX_CRAFTS));
        // Each round reserves one item per ingredient. Only a complete round is committed to
        // consumed. first records the slots used by the first craft and stays -1 if none
        // succeeded.
        while (crafts < limit) {
            Arrays.fill(pick, -1);
            boolean ok = true;
            for (int k : ingOrder) {
                int s = find(inv, ings.get(k), avail, order);
                if (s < 0) { ok = false; break; }
                pick[k] = s;
                avail[s]--;
            }
            if (ok) {
                for (int k = 0; k < pick.length; k++) {
                    consumed[pick[k]]++;
                    if (crafts == 0) first[k] = pick[k];
                }
                crafts++;
            } else {
                // Returns the partial round's reservations, so avail reflects only committed
                // crafts.
                for (int s : pick) if (s >= 0) avail[s]++;
                break;
            }
        }
        // Recomputed from full counts and continues past misses, whereas the loop stops at the
        // first one, so every missing ingredient is listed. Example: two of three ingredients
        // absent gives two entries.
        List<class_1856> missing = crafts == 0 ? findMissing(inv, ings, ingOrder, order) : List.of();
        return new Plan(crafts, consumed, missing, first);
    }

    private static List<class_1856> findMissing(class_1661 inv, List<class_1856> ings, Integer[] ingOrder, int[] order) {
        int[] avail = new int[41];
        for (int s : order) avail[s] = inv.method_5438(s).method_7947();
        List<class_1856> missing = new ArrayList<>();
        for (int k : ingOrder) {
            int s = find(inv, ings.get(k), avail, order);
            if (s < 0) missing.add(ings.get(k));
            else avail[s]--;
        }
        return missing;
    }

    private static int find(class_1661 inv, class_1856 ing, int[] avail, int[] order) {
        // Returns the first slot in order that has count left and satisfies method_8093.
        for (int s : order) if (avail[s] > 0 && ing.method_8093(inv.method_5438(s))) return s;
        return -1;
    }

    /**
     * Ingredients needed to craft one batch of {@code recipe}, empty slots already
     * dropped. Several of the same item show up as duplicate entries.
     */
    public static List<class_1856> ingredientsOf(class_1860<?> recipe) {
        List<class_1856> list = new ArrayList<>();
        for (class_1856 ing : recipe.method_8117()) {
            // Entries where method_8103 holds are skipped.
            if (!ing.method_8103()) list.add(ing);
        }
        return list;
    }
}
