// Stand-in for Minecraft 1.21.1 PlayerEntity.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661();
    public final class_1723 playerScreenHandler = new class_1723(inventory);
    public class_1703 field_7512 = playerScreenHandler;
    /** The main arm option; the game's default is the right one. */
    public class_1306 mainArm = class_1306.field_6183;

    protected class_1657(class_1937 world) { super(world); }

    public class_1661 method_31548() { return inventory; }

    public class_1306 method_6068() { return mainArm; }

    /** Shows a message in chat, or in the action bar when actionBar is set. */
    public abstract void method_7353(class_2561 message, boolean actionBar);

    /**
     * An empty stack still spawns an entity here, and retainOwnership is ignored. In the game an
     * empty stack gives null, and retainOwnership makes the player the item's thrower.
     */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 entity = new class_1542(world, x, y, z, stack.method_7972());
        stack.setCount(0);
        world.method_8649(entity);
        return entity;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        class_2487 items = new class_2487();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) items.method_10566(String.valueOf(i), inventory.method_5438(i).method_57358(method_56673()));
        }
        nbt.method_10566("Inventory", items);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        class_2487 items = nbt.method_10562("Inventory");
        for (String key : items.keys()) {
            inventory.method_5447(Integer.parseInt(key), class_1799.method_57360(method_56673(), items.method_10562(key)).orElse(class_1799.field_8037));
        }
    }
}
