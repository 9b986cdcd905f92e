// Stand-in for Fabric API (client networking v1): client receivers, and sending to the server over the stand-in loopback.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    /**
     * Only player(); Fabric's context also gives client() and responseSender().
     */
    public interface Context { class_746 player(); }
    public interface PlayPayloadHandler<T extends class_8710> { void receive(T payload, Context context); }

    public static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static void send(class_8710 payload) {
        class_310.method_1551().server.toServer.add(PayloadTypeRegistry.encode(PayloadTypeRegistry.playC2S(), payload));
    }
}
