// Stand-in for the JEI API (mezz.jei.api), JEI 19 for Minecraft 1.21.1.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import net.minecraft.class_1703;

public interface IRecipeTransferRegistration {
    <C extends class_1703, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> recipeType);
}
