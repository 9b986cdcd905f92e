// Stand-in for Minecraft 1.21.1 PacketByteBuf: a growable byte buffer with a read index.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] data;
    private int size, reader;

    public class_2540() { this(new byte[64], 0); }
    public class_2540(byte[] bytes) { this(bytes.clone(), bytes.length); }
    private class_2540(byte[] data, int size) { this.data = data; this.size = size; }

    public void writeByte(int b) {
        if (size == data.length) data = Arrays.copyOf(data, size * 2 + 1);
        data[size++] = (byte) b;
    }

    public int readByte() {
        if (reader >= size) throw new IndexOutOfBoundsException("read past end of packet");
        return data[reader++];
    }

    public void writeVarInt(int v) {
        while ((v & ~0x7F) != 0) { writeByte((v & 0x7F) | 0x80); v >>>= 7; }
        writeByte(v);
    }

    public int readVarInt() {
        int v = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            int b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /**
     * Neither this nor readString caps the length, unlike the game, which rejects strings over
     * 32767 characters.
     */
    public void writeString(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b.length);
        for (byte x : b) writeByte(x);
    }

    public String readString() {
        int n = readVarInt();
        if (n > size - reader) throw new IndexOutOfBoundsException("string past end of packet");
        String s = new String(data, reader, n, StandardCharsets.UTF_8);
        reader += n;
        return s;
    }

    public byte[] toByteArray() { return Arrays.copyOf(data, size); }
    public int readableBytes() { return size - reader; }
}
