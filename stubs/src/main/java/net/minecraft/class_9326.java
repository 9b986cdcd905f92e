// Stand-in for Minecraft 1.21.1 ComponentChanges: here only a custom name can be changed.
package net.minecraft;

import java.util.Objects;

public final class class_9326 {
    public static final class_9326 EMPTY = new class_9326(null);
    public final String customName;

    public class_9326(String customName) { this.customName = customName; }

    public boolean method_57848() { return customName == null; }
    @Override public boolean equals(Object o) { return o instanceof class_9326 c && Objects.equals(customName, c.customName); }
    @Override public int hashCode() { return Objects.hashCode(customName); }
}
