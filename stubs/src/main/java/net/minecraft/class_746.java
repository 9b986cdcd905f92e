// Stand-in for Minecraft 1.21.1 ClientPlayerEntity.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_638 world) { super(world); }

    /**
     * Prints the message instead of showing it in the HUD.
     */
    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
