// Stand-in for Fabric API (networking v1).
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Only JOIN; Fabric also has INIT and DISCONNECT.
 */
public final class ServerPlayConnectionEvents {
    private ServerPlayConnectionEvents() {}

    public interface Join { void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server); }

    public static final Event<Join> JOIN = new Event<>();
}
