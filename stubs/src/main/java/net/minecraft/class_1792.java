// Stand-in for Minecraft 1.21.1 Item: an id, a max stack size, a recipe remainder and a colour to draw it with.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    public static final Map<String, class_1792> REGISTRY = new LinkedHashMap<>();

    public final String id;
    public final int maxCount;
    public final int color;
    private final class_1792 remainder;

    public class_1792(String id, int maxCount, int color, class_1792 remainder) {
        this.id = id;
        this.maxCount = maxCount;
        this.color = color;
        this.remainder = remainder;
        REGISTRY.put(id, this);
    }

    public boolean method_7857() { return remainder != null; }
    public class_1792 method_7858() { return remainder; }
    @Override public class_1792 method_8389() { return this; }

    /** "oak_planks" reads "Oak Planks". */
    public String name() {
        StringBuilder sb = new StringBuilder();
        for (String w : id.split("_")) sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return sb.toString();
    }

    @Override public String toString() { return id; }
}
