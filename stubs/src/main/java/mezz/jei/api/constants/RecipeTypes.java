// Stand-in for the JEI API (mezz.jei.api), JEI 19 for Minecraft 1.21.1.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.class_2960;
import net.minecraft.class_3955;
import net.minecraft.class_8786;

/**
 * Only crafting; JEI also defines smelting and others.
 */
public final class RecipeTypes {
    private RecipeTypes() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final RecipeType<class_8786<class_3955>> CRAFTING =
            new RecipeType(class_2960.method_60655("minecraft", "crafting"), class_8786.class);
}
