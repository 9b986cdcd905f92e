// Stand-in for Fabric API (networking v1): server receivers, and sending to a player's client over the stand-in loopback.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /**
     * Only player(); Fabric's context also gives server() and responseSender().
     */
    public interface Context { class_3222 player(); }
    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        player.server.toClient.add(PayloadTypeRegistry.encode(PayloadTypeRegistry.playS2C(), payload));
    }
}
