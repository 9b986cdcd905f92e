// Stand-in for JEI's recipes screen: one crafting recipe, its 3x3 inputs, output and the "+" transfer button.
package mezz.jei.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.runtime.IRecipesGui;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3955;
import net.minecraft.class_437;
import net.minecraft.class_5348;
import net.minecraft.class_8786;

public class RecipesScreen extends class_437 implements IRecipesGui, IRecipeSlotsView {
    private record SlotView(class_1856 ingredient, int x, int y) implements IRecipeSlotView {
        public Stream<class_1799> getItemStacks() { return Stream.of(ingredient.method_8105()); }
        /**
         * Always the first matching stack, where JEI cycles through the matching stacks over time.
         */
        public Optional<class_1799> getDisplayedItemStack() { return getItemStacks().findFirst(); }
        public boolean isEmpty() { return ingredient.method_8103(); }
        public void drawHighlight(class_332 gfx, int color) { gfx.method_25294(x, y, x + 16, y + 16, color); }
    }

    private final class_8786<class_3955> recipe;
    private final class_437 parent;
    private final List<SlotView> inputs = new ArrayList<>();
    private final SlotView output;
    private int left, top, recipeX, recipeY, buttonX, buttonY;
    private IRecipeTransferError error;
    private String shownState = "";

    public RecipesScreen(class_8786<class_3955> recipe, class_437 parent) {
        this.recipe = recipe;
        this.parent = parent;
        List<class_1856> grid = recipe.comp_1933().method_8117();
        // Ingredients fill three columns row by row whatever the recipe's width, so a 2x2 recipe's
        // four ingredients land in cells 0 to 3 (the whole top row, then the middle-left cell),
        // where JEI places shaped ingredients by the recipe's width and height.
        for (int i = 0; i < 9; i++) inputs.add(new SlotView(i < grid.size() ? grid.get(i) : class_1856.EMPTY, 1 + i % 3 * 18, 1 + i / 3 * 18));
        class_1799 result = recipe.comp_1933().method_8110(null);
        output = new SlotView(result.method_7960() ? class_1856.EMPTY : new class_1856(result.method_7909()), 95, 19);
    }

    @Override
    public List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role) {
        return role == RecipeIngredientRole.INPUT ? List.copyOf(inputs) : role == RecipeIngredientRole.OUTPUT ? List.of(output) : List.of();
    }

    @Override public class_437 parent() { return parent; }

    @Override
    protected void init() {
        left = (width - 176) / 2;
        top = (height - 110) / 2;
        recipeX = left + 20;
        recipeY = top + 30;
        buttonX = recipeX + 120;
        buttonY = recipeY + 40;
        System.out.println("[screen] recipes " + recipe.comp_1932() + " at left=" + left + " top=" + top
                + "; + button x=" + buttonX + ".." + (buttonX + 12) + " y=" + buttonY + ".." + (buttonY + 12));
    }

    private IRecipeTransferHandler<class_1703, class_8786<class_3955>> handler() {
        class_310 mc = class_310.method_1551();
        return mc.field_1724 == null ? null : Jei.find(RecipeTypes.CRAFTING, mc.field_1724.field_7512);
    }

    private boolean overButton(double mx, double my) {
        return mx >= buttonX && mx < buttonX + 13 && my >= buttonY && my < buttonY + 13;
    }

    @Override
    public void render(class_332 ctx, int mx, int my, float delta) {
        class_310 mc = class_310.method_1551();
        ctx.method_25294(left, top, left + 176, top + 110, 0xFFC6C6C6);
        ctx.method_51433(mc.field_1772, "Crafting: " + recipe.comp_1932(), left + 8, top + 8, 0xFF404040, false);
        for (SlotView s : inputs) drawSlot(ctx, s);
        drawSlot(ctx, output);
        ctx.method_51433(mc.field_1772, "→", recipeX + 70, recipeY + 23, 0xFF404040, false);

        IRecipeTransferHandler<class_1703, class_8786<class_3955>> h = handler();
        if (h == null) return;
        error = h.transferRecipe(mc.field_1724.field_7512, recipe, this, mc.field_1724, false, false);
        List<class_2561> lines = new ArrayList<>();
        if (error != null) error.getTooltip(line -> lines.add((class_2561) line));
        String state = error == null ? "ready" : error.getType() + String.format(" highlight=#%08X", error.getButtonHighlightColor())
                + " | " + String.join(" / ", lines.stream().map(class_5348::getString).toList());
        if (!state.equals(shownState)) System.out.println("[jei] + button: " + (shownState = state));

        ctx.method_25294(buttonX, buttonY, buttonX + 13, buttonY + 13, overButton(mx, my) ? 0xFF8080A0 : 0xFF6C6C6C);
        if (error != null) ctx.method_25294(buttonX, buttonY, buttonX + 13, buttonY + 13, error.getButtonHighlightColor());
        ctx.method_51433(mc.field_1772, "+", buttonX + 4, buttonY + 2, 0xFFFFFFFF, true);
        if (overButton(mx, my) && error != null) {
            ctx.method_51434(mc.field_1772, lines, mx, my);
            error.showError(ctx, mx, my, this, recipeX, recipeY);
        }
    }

    private void drawSlot(class_332 ctx, SlotView s) {
        int x = recipeX + s.x(), y = recipeY + s.y();
        ctx.method_25294(x - 1, y - 1, x + 17, y + 17, 0xFF373737);
        ctx.method_25294(x, y, x + 16, y + 16, 0xFF8B8B8B);
        s.getDisplayedItemStack().ifPresent(st -> ctx.method_51427(st, x, y));
    }

    /** A click on the button transfers when there is no error or only a cosmetic one; shift asks for the max. */
    @Override
    public void mouseClicked(double mx, double my, int button) {
        IRecipeTransferHandler<class_1703, class_8786<class_3955>> h = handler();
        if (!overButton(mx, my) || h == null || error != null && error.getType() != IRecipeTransferError.Type.COSMETIC) return;
        class_310 mc = class_310.method_1551();
        h.transferRecipe(mc.field_1724.field_7512, recipe, this, mc.field_1724, class_437.method_25442(), true);
    }
}
