// Stand-in for Minecraft 1.21.1 Recipe.
package net.minecraft;

/**
 * Only the result and ingredients are declared here, unlike Minecraft's Recipe, which also
 * requires matches and craft.
 */
public interface class_1860<T extends class_9695> {
    class_1799 method_8110(class_7225.class_7874 registries);

    default class_2371<class_1856> method_8117() { return new class_2371<>(); }
}
