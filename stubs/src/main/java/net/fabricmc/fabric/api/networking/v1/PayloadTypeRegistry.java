// Stand-in for Fabric API (networking v1): the codec registered for each payload id, one registry a direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>(), S2C = new PayloadTypeRegistry<>();
    private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

    /**
     * Only play registries; Fabric also has configuration-phase ones.
     */
    public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }
    public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.comp_2242(), codec) != null) throw new IllegalArgumentException("Payload " + id.comp_2242() + " already registered");
    }

    /** The payload's id, then the payload written by its registered codec. */
    @SuppressWarnings("unchecked")
    public static byte[] encode(PayloadTypeRegistry<class_9129> registry, class_8710 payload) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) registry.codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id + " is not registered");
        class_9129 buf = new class_9129();
        class_2960.field_48267.encode(buf, id);
        codec.encode(buf, payload);
        return buf.toByteArray();
    }

    /**
     * Reads the id written by encode, then the payload through that id's codec; any byte left over
     * throws.
     */
    public static class_8710 decode(PayloadTypeRegistry<class_9129> registry, byte[] bytes) {
        class_9129 buf = new class_9129(bytes);
        class_2960 id = class_2960.field_48267.decode(buf);
        class_8710 payload = registry.codecs.get(id).decode(buf);
        if (buf.readableBytes() != 0) throw new IllegalStateException("Payload " + id + " left bytes unread");
        return payload;
    }
}
