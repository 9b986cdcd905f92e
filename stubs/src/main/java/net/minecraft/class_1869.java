// Stand-in for Minecraft 1.21.1 ShapedRecipe: a 3x3 grid of ingredients (EMPTY for an empty cell) and a result.
package net.minecraft;

import java.util.List;

public class class_1869 implements class_3955 {
    private final List<class_1856> grid;
    private final class_1799 result;

    public class_1869(List<class_1856> grid, class_1799 result) {
        this.grid = grid;
        this.result = result;
    }

    @Override public class_1799 method_8110(class_7225.class_7874 registries) { return result.method_7972(); }
    @Override public class_2371<class_1856> method_8117() { return new class_2371<>(grid); }
}
