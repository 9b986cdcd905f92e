// Stand-in for the JEI API (mezz.jei.api), JEI 19 for Minecraft 1.21.1.
package mezz.jei.api.recipe.transfer;

import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import net.minecraft.class_332;

public interface IRecipeTransferError {
    enum Type { INTERNAL, USER_FACING, COSMETIC }

    Type getType();
    default int getButtonHighlightColor() { return 0x80FFA500; }
    default void getTooltip(ITooltipBuilder tooltip) {}
    default void showError(class_332 guiGraphics, int mouseX, int mouseY, IRecipeSlotsView recipeSlotsView, int recipeX, int recipeY) {}
}
