// Stand-in for the JEI API (mezz.jei.api), JEI 19 for Minecraft 1.21.1.
package mezz.jei.api.recipe.transfer;

import java.util.Optional;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_3917;

public interface IRecipeTransferHandler<C extends class_1703, R> {
    Class<? extends C> getContainerClass();
    Optional<class_3917<C>> getMenuType();
    RecipeType<R> getRecipeType();
    IRecipeTransferError transferRecipe(C container, R recipe, IRecipeSlotsView recipeSlots, class_1657 player,
            boolean maxTransfer, boolean doTransfer);
}
