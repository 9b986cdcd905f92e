// Stand-in for Minecraft 1.21.1 RegistryByteBuf: the buffer play payloads are encoded into.
package net.minecraft;

public class class_9129 extends class_2540 {
    public class_9129() {}
    public class_9129(byte[] bytes) { super(bytes); }
}
