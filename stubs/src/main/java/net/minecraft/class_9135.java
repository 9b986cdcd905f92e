// Stand-in for Minecraft 1.21.1 PacketCodecs: the two basic codecs the mod uses.
package net.minecraft;

public interface class_9135 {
    class_9139<class_2540, Integer> field_48550 = class_9139.of(class_2540::writeVarInt, class_2540::readVarInt);
    class_9139<class_2540, Boolean> field_48547 = class_9139.of((buf, b) -> buf.writeByte(b ? 1 : 0), buf -> buf.readByte() != 0);
}
