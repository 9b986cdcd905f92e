// Stand-in for Minecraft 1.21.1 Identifier (intermediary names).
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    public static final class_9139<class_2540, class_2960> field_48267 =
            class_9139.of((buf, id) -> buf.writeString(id.toString()), buf -> parse(buf.readString()));
    private final String namespace, path;

    private class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }

    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

    /** "ns:path", or "minecraft:path" without a colon. */
    public static class_2960 parse(String id) {
        // Nothing is validated here, unlike the game, which throws on bad characters. ":path" also
        // keeps an empty namespace instead of minecraft.
        int c = id.indexOf(':');
        return c < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, c), id.substring(c + 1));
    }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public int compareTo(class_2960 o) { return toString().compareTo(o.toString()); }
}
