// Stand-in for Minecraft 1.21.1 HandledScreen: a 176x166 panel of slots; clicks go to the handler on both sides.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T handler;
    protected int field_2776, field_2800;
    private final String title;
    protected int titleX = 8;

    protected class_465(T handler, String title) {
        this.handler = handler;
        this.title = title;
    }

    public T method_17577() { return handler; }

    @Override
    protected void init() {
        // The panel is 176x166, where the game centres on backgroundWidth and backgroundHeight,
        // which subclasses may change.
        field_2776 = (width - 176) / 2;
        field_2800 = (height - 166) / 2;
        System.out.println("[screen] " + title + " at left=" + field_2776 + " top=" + field_2800);
    }

    private class_1735 slotAt(double mx, double my) {
        for (class_1735 s : handler.field_7761) {
            int x = field_2776 + s.field_7873, y = field_2800 + s.field_7872;
            if (mx >= x - 1 && mx < x + 17 && my >= y - 1 && my < y + 17) return s;
        }
        return null;
    }

    protected void drawBox(class_332 ctx, int x, int y) {
        ctx.method_25294(x - 1, y - 1, x + 17, y + 17, 0xFF373737);
        ctx.method_25294(x, y, x + 17, y + 17, 0xFFFFFFFF);
        ctx.method_25294(x, y, x + 16, y + 16, 0xFF8B8B8B);
    }

    @Override
    public void render(class_332 ctx, int mx, int my, float delta) {
        class_310 mc = class_310.method_1551();
        ctx.method_25294(field_2776, field_2800, field_2776 + 176, field_2800 + 166, 0xFFC6C6C6);
        // Only the title is drawn; the game also draws the player inventory label.
        ctx.method_51433(mc.field_1772, title, field_2776 + titleX, field_2800 + 6, 0xFF404040, false);
        drawBackground(ctx);
        class_1735 hovered = slotAt(mx, my);
        for (class_1735 s : handler.field_7761) {
            int x = field_2776 + s.field_7873, y = field_2800 + s.field_7872;
            drawBox(ctx, x, y);
            ctx.method_51427(s.getStack(), x, y);
            ctx.method_51431(mc.field_1772, s.getStack(), x, y);
            if (s == hovered) ctx.method_25294(x, y, x + 16, y + 16, 0x80FFFFFF);
        }
        class_1799 cursor = handler.method_34255();
        if (!cursor.method_7960()) {
            ctx.method_51427(cursor, mx - 8, my - 8);
            ctx.method_51431(mc.field_1772, cursor, mx - 8, my - 8);
        } else if (hovered != null && !hovered.getStack().method_7960()) {
            ctx.method_51446(mc.field_1772, hovered.getStack(), mx, my);
        }
    }

    protected void drawBackground(class_332 ctx) {}

    /** As the game does on closing: the cursor stack goes back to the inventory, or is dropped. */
    @Override
    public void removed() {
        class_310.method_1551().server.tasks.add(p -> {
            class_1799 cursor = p.field_7512.method_34255();
            p.field_7512.method_34254(class_1799.field_8037);
            if (!p.method_31548().method_7394(cursor)) p.method_7328(cursor, false);
        });
    }

    @Override
    public void mouseClicked(double mx, double my, int button) {
        class_1735 slot = slotAt(mx, my);
        // Only left and right clicks on a slot reach the handler; the game also handles clicks
        // outside the panel, middle clicks and drags.
        if (slot == null || button > 1) return;
        int index = handler.field_7761.indexOf(slot);
        handler.clickSlot(index, button);
        class_310.method_1551().server.tasks.add(p -> p.field_7512.clickSlot(index, button));
    }
}
