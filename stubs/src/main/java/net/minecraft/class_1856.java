// Stand-in for Minecraft 1.21.1 Ingredient: matches a stack of any of its items.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    public static final class_1856 EMPTY = new class_1856();
    private final List<class_1792> items;

    public class_1856(class_1792... items) { this.items = List.of(items); }

    public class_1799[] method_8105() {
        return items.stream().map(class_1799::new).toArray(class_1799[]::new);
    }

    /**
     * The empty ingredient matches nothing here, while in the game it matches an empty stack.
     */
    public boolean method_8093(class_1799 stack) {
        return stack != null && !stack.method_7960() && items.contains(stack.method_7909());
    }

    @Override public boolean test(class_1799 stack) { return method_8093(stack); }
    public boolean method_8103() { return items.isEmpty(); }
}
