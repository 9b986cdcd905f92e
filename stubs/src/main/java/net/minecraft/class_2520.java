// Stand-in for Minecraft 1.21.1 NbtElement.
package net.minecraft;

public interface class_2520 {}
