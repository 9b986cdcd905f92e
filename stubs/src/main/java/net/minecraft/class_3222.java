// Stand-in for Minecraft 1.21.1 ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world) {
        super(world);
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) world; }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    /** Respawn and dimension change: the inventory is kept only when the player stayed alive. */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        if (alive) method_31548().copyFrom(oldPlayer.method_31548());
    }
}
