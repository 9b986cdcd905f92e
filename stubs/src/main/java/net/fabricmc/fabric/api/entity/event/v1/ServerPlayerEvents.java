// Stand-in for Fabric API (entity events v1).
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

public final class ServerPlayerEvents {
    private ServerPlayerEvents() {}

    public interface AfterRespawn { void afterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive); }

    /**
     * Only AFTER_RESPAWN; Fabric also has COPY_FROM.
     */
    public static final Event<AfterRespawn> AFTER_RESPAWN = new Event<>();
}
