// Stand-in for the JEI API (mezz.jei.api), JEI 19 for Minecraft 1.21.1.
package mezz.jei.api.gui.builder;

import net.minecraft.class_5348;

public interface ITooltipBuilder {
    void add(class_5348 line);
}
