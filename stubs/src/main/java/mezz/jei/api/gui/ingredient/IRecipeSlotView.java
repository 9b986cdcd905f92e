// Stand-in for the JEI API (mezz.jei.api), JEI 19 for Minecraft 1.21.1.
package mezz.jei.api.gui.ingredient;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.class_1799;
import net.minecraft.class_332;

public interface IRecipeSlotView {
    Stream<class_1799> getItemStacks();
    Optional<class_1799> getDisplayedItemStack();
    boolean isEmpty();
    void drawHighlight(class_332 guiGraphics, int color);
}
