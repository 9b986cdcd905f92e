// Stand-in for the JEI API (mezz.jei.api), JEI 19 for Minecraft 1.21.1.
package mezz.jei.api.recipe;

import net.minecraft.class_2960;

public record RecipeType<T>(class_2960 getUid, Class<? extends T> getRecipeClass) {}
