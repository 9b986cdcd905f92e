// Stand-in for Minecraft 1.21.1 NbtCompound: string, int and compound values, written to and read from a binary stream.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Returns the value just stored, where the game's put returns the value it replaced, or null.
     */
    public class_2520 method_10566(String key, class_2520 value) { values.put(key, value); return value; }
    public boolean method_10545(String key) { return values.containsKey(key); }

    /** The compound under key, or a new empty one. */
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public void putString(String key, String value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public int getInt(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public Iterable<String> keys() { return values.keySet(); }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            // Type bytes 1, 2 and 3 mark string, int and compound, not real NBT's 8, 3 and 10.
            out.writeByte(v instanceof String ? 1 : v instanceof Integer ? 2 : 3);
            out.writeUTF(e.getKey());
            if (v instanceof String s) out.writeUTF(s);
            else if (v instanceof Integer i) out.writeInt(i);
            else ((class_2487) v).write(out);
        }
        out.writeByte(0);
    }

    public static class_2487 read(DataInput in) throws IOException {
        class_2487 tag = new class_2487();
        for (int type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.values.put(key, type == 1 ? in.readUTF() : type == 2 ? (Object) in.readInt() : read(in));
        }
        return tag;
    }

    @Override public String toString() { return values.toString(); }
}
