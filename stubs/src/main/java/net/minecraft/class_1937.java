// Stand-in for Minecraft 1.21.1 World.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();

    public abstract class_1863 method_8433();
    public class_5455 method_30349() { return class_5455.EMPTY; }

    /**
     * This always accepts the entity and returns true, where the game can refuse an entity and
     * return false.
     */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        if (entity instanceof class_1542 item) System.out.println("[world] dropped " + item.stack);
        return true;
    }
}
