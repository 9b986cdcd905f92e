/*
 * Builds the states JEI shows on the Quick Craft transfer button and hands them back through
 * IRecipeTransferError. The static factories fix each state's type, tooltip lines, button
 * highlight and slots to outline. The unavailable states are USER_FACING, and only
 * missingIngredients carries slots. The fillable state, from ready, is COSMETIC and carries a
 * green or amber highlight. JEI then reads getType, getButtonHighlightColor and getTooltip, and
 * calls showError to outline the missing slots.
 */
package com.fenlania.client.jei;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4587;

/**
 * The Quick Craft transfer-button states: unavailable with the reason or
 * the list of what is missing (missing slots get highlighted), or a
 * cosmetic tooltip showing the craft plan.
 */
public class QCTransferError implements IRecipeTransferError {

    // Translucent ARGB highlight colours.
    private static final int READY_HIGHLIGHT = 0x5530C060;
    private static final int PARTIAL_HIGHLIGHT = 0x55D0A020;
    private static final int MISSING_SLOT = 0x66FF3030;
    private static final int NO_HIGHLIGHT = 0x00000000;

    private final IRecipeTransferError.Type type;
    private final List<class_2561> lines;
    private final int highlight;
    private final List<IRecipeSlotView> missingSlots;

    /**
     * Private, so every instance comes from one of the factories below.
     */
    private QCTransferError(IRecipeTransferError.Type type, List<class_2561> lines,
                            int highlight, List<IRecipeSlotView> missingSlots) {
        this.type = type;
        this.lines = lines;
        this.highlight = highlight;
        this.missingSlots = missingSlots;
    }

    public static QCTransferError noCraftingTable() {
        return new QCTransferError(IRecipeTransferError.Type.USER_FACING, List.of(
                class_2561.method_43470("Quick Craft").method_27692(class_124.field_1065),
                class_2561.method_43470("Put a Crafting Table in the CT slot").method_27692(class_124.field_1080),
                class_2561.method_43470("(next to your inventory crafting grid)").method_27692(class_124.field_1063)
        ), NO_HIGHLIGHT, List.of());
    }

    public static QCTransferError unsupported() {
        return new QCTransferError(IRecipeTransferError.Type.USER_FACING, List.of(
                class_2561.method_43470("Quick Craft").method_27692(class_124.field_1065),
                class_2561.method_43470("This recipe can't be quick-crafted").method_27692(class_124.field_1080)
        ), NO_HIGHLIGHT, List.of());
    }

    /**
     * The tooltip for a fillable recipe: crafts to run, the resulting item
     * count, MAX mode or a shortfall note, and the shift hint. The button
     * highlight turns to the partial colour when fewer than the requested
     * crafts fit outside MAX mode.
     */
    public static QCTransferError ready(class_1799 single, int requested, int possible, boolean maxMode) {
        // Crafts run is the smaller of requested and possible. With a 4-item result, 10 requested
        // and 6 possible, it reads "Craft 6× → 24" and takes the partial highlight.
        int crafts = Math.min(requested, possible);
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43470("Quick Craft")
                .method_27695(class_124.field_1060, class_124.field_1067));
        lines.add(class_2561.method_43470("Craft ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(crafts + "×")
                        .method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470("  →  ").method_27692(class_124.field_1063))
                .method_10852(class_2561.method_43470(single.method_7947() * crafts + " ")
                        .method_27692(class_124.field_1068))
                .method_10852(single.method_7964().method_27661().method_27692(class_124.field_1075)));
        // MAX mode shows its own note in place of the shortfall line, even if materials run short.
        if (maxMode) {
            lines.add(class_2561.method_43470("MAX mode: as many as possible (limit 64)")
                    .method_27692(class_124.field_1065));
        } else if (requested > possible) {
            lines.add(class_2561.method_43470("Materials for only " + possible + " of " + requested)
                    .method_27692(class_124.field_1054));
        }
        lines.add(class_2561.method_43470("Shift-click: craft max")
                .method_27692(class_124.field_1063));
        int color = (!maxMode && requested > possible) ? PARTIAL_HIGHLIGHT : READY_HIGHLIGHT;
        return new QCTransferError(IRecipeTransferError.Type.COSMETIC, lines,
                color, List.of());
    }

    public static QCTransferError missingIngredients(
            List<class_1856> missing,
            List<IRecipeSlotView> slots) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43470("Quick Craft - missing:").method_27692(class_124.field_1061));
        // Group duplicates so a 2x-material recipe reads cleanly.
        LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
        // Missing ingredients are grouped by the display name of their first matching stack, or
        // "?" when it has none, keeping first-seen order. Two entries with the same name become
        // one line ending in "×2".
        for (class_1856 ing : missing) {
            class_1799[] items = ing.method_8105();
            String name = items.length == 0 ? "?" : items[0].method_7964().getString();
            counts.merge(name, 1, Integer::sum);
        }
        counts.forEach((itemName, count) -> lines.add(
                class_2561.method_43470("  • " + itemName + (count > 1 ? " ×" + count : ""))
                        .method_27692(class_124.field_1080)));
        // The given slots are kept and outlined later by showError.
        return new QCTransferError(IRecipeTransferError.Type.USER_FACING, lines, NO_HIGHLIGHT, slots);
    }

    @Override
    public IRecipeTransferError.Type getType() {
        return type;
    }

    @Override
    public int getButtonHighlightColor() {
        return highlight;
    }

    @Override
    public void getTooltip(ITooltipBuilder tooltip) {
        lines.forEach(tooltip::add);
    }

    @Override
    public void showError(class_332 guiGraphics, int mouseX, int mouseY,
                          IRecipeSlotsView recipeSlotsView, int recipeX, int recipeY) {
        // Only missingIngredients supplies slots, so every other state draws nothing here.
        if (missingSlots.isEmpty()) {
            return;
        }
        class_4587 pose = guiGraphics.method_51448();
        pose.method_22903();
        // Shifts the drawing to the recipe's origin so each slot highlight lands on its slot.
        pose.method_46416(recipeX, recipeY, 0);
        for (IRecipeSlotView slot : missingSlots) {
            slot.drawHighlight(guiGraphics, MISSING_SLOT);
        }
        pose.method_22909();
    }
}
