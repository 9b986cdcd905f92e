// Stand-in for Minecraft 1.21.1 RecipeInput.
package net.minecraft;

public interface class_9695 {}
