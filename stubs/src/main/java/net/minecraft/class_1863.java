// Stand-in for Minecraft 1.21.1 RecipeManager, holding a handful of vanilla crafting recipes as data.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_1863 {
    private final Map<class_2960, class_8786<?>> recipes = new LinkedHashMap<>();

    public class_1863() {
        class_1856 planks = new class_1856(class_1802.OAK_PLANKS), stick = new class_1856(class_1802.STICK);
        class_1856 milk = new class_1856(class_1802.MILK_BUCKET), sugar = new class_1856(class_1802.SUGAR);
        class_1856 wheat = new class_1856(class_1802.WHEAT);
        add("oak_planks", new class_1799(class_1802.OAK_PLANKS, 4), new class_1856(class_1802.OAK_LOG));
        add("stick", new class_1799(class_1802.STICK, 4), planks, null, null, planks);
        add("torch", new class_1799(class_1802.TORCH, 4), new class_1856(class_1802.COAL, class_1802.CHARCOAL), null, null, stick);
        add("crafting_table", new class_1799(class_1802.CRAFTING_TABLE), planks, planks, null, planks, planks);
        add("cake", new class_1799(class_1802.CAKE), milk, milk, milk, sugar, new class_1856(class_1802.EGG), sugar, wheat, wheat, wheat);
        // A special recipe: its result depends on the grid, so the recipe itself has none.
        add("repair_item", class_1799.field_8037, new class_1856(class_1802.BUCKET), new class_1856(class_1802.BUCKET));
    }

    /** Cells are listed row by row; null leaves a cell empty. */
    private void add(String path, class_1799 result, class_1856... cells) {
        List<class_1856> grid = new ArrayList<>();
        for (int i = 0; i < 9; i++) grid.add(i < cells.length && cells[i] != null ? cells[i] : class_1856.EMPTY);
        class_2960 id = class_2960.method_60655("minecraft", path);
        recipes.put(id, new class_8786<>(id, new class_1869(grid, result)));
    }

    public Optional<class_8786<?>> method_8130(class_2960 id) { return Optional.ofNullable(recipes.get(id)); }
}
