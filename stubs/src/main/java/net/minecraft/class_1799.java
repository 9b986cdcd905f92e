// Stand-in for Minecraft 1.21.1 ItemStack: an item, a count and component changes.
package net.minecraft;

import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.AIR, 0, class_9326.EMPTY);
    /**
     * Only the count, the item id and the custom name go on the wire. The game's codec writes the
     * item as a registry entry and sends every component change.
     */
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.of((buf, s) -> {
        buf.writeVarInt(s.method_7960() ? 0 : s.count);
        if (s.method_7960()) return;
        buf.writeString(s.item.id);
        buf.writeString(s.changes.method_57848() ? "" : "n" + s.changes.customName);
    }, buf -> {
        int count = buf.readVarInt();
        if (count <= 0) return field_8037;
        class_1792 item = class_1792.REGISTRY.getOrDefault(buf.readString(), class_1802.AIR);
        String name = buf.readString();
        return new class_1799(item, count, name.isEmpty() ? class_9326.EMPTY : new class_9326(name.substring(1)));
    });

    private final class_1792 item;
    private int count;
    private final class_9326 changes;

    public class_1799(class_1935 item) { this(item.method_8389(), 1, class_9326.EMPTY); }
    public class_1799(class_1935 item, int count) { this(item.method_8389(), count, class_9326.EMPTY); }
    public class_1799(class_1792 item, int count, class_9326 changes) {
        this.item = item;
        this.count = count;
        this.changes = changes;
    }

    public boolean method_7960() { return this == field_8037 || item == class_1802.AIR || count <= 0; }
    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count, changes); }
    public class_1799 method_46651(int n) { return method_7960() ? field_8037 : new class_1799(item, n, changes); }
    public boolean method_31574(class_1792 other) { return item == other; }
    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public int method_7914() { return item.maxCount; }
    public void method_7934(int n) { setCount(count - n); }
    public void method_7933(int n) { setCount(count + n); }
    public void setCount(int n) { if (this != field_8037) count = n; }
    public class_9326 method_57380() { return changes; }

    /** Crafting statistics and advancements in the game; nothing to record here. */
    public void method_7982(class_1937 world, class_1657 player, int amount) {}

    public class_2561 method_7964() {
        return class_2561.method_43470(changes.method_57848() ? item.name() : changes.customName);
    }

    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909(); }

    public static boolean areItemsAndComponentsEqual(class_1799 a, class_1799 b) {
        return method_7984(a, b) && a.changes.equals(b.changes);
    }

    /**
     * An empty stack is written here as well, where the game's encode throws for one. The custom
     * name sits under "name", not the game's "components".
     */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        class_2487 tag = new class_2487();
        tag.putString("id", item.id);
        tag.putInt("count", count);
        if (!changes.method_57848()) tag.putString("name", changes.customName);
        return tag;
    }

    /** Empty for a tag that names no known item. */
    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        if (!(nbt instanceof class_2487 tag)) return Optional.empty();
        class_1792 item = class_1792.REGISTRY.get(tag.getString("id"));
        if (item == null || item == class_1802.AIR) return Optional.empty();
        String name = tag.getString("name");
        return Optional.of(new class_1799(item, tag.getInt("count"), name.isEmpty() ? class_9326.EMPTY : new class_9326(name)));
    }

    @Override public String toString() {
        return method_7960() ? "empty" : count + " " + item.id + (changes.method_57848() ? "" : " \"" + changes.customName + "\"");
    }
}
