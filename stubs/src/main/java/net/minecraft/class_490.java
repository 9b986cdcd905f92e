// Stand-in for Minecraft 1.21.1 InventoryScreen over the player's own handler.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(player.playerScreenHandler, "Inventory");
        titleX = 97;
    }

    /** The 2x2 crafting grid and its result slot, as the game lays them out. */
    @Override
    protected void drawBackground(class_332 ctx) {
        for (int i = 0; i < 4; i++) drawBox(ctx, field_2776 + 98 + i % 2 * 18, field_2800 + 18 + i / 2 * 18);
        drawBox(ctx, field_2776 + 154, field_2800 + 28);
    }
}
