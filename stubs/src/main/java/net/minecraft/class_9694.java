// Stand-in for Minecraft 1.21.1 CraftingRecipeInput.
package net.minecraft;

public interface class_9694 extends class_9695 {}
