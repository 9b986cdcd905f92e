// Stand-in for Minecraft 1.21.1 Screen, holding the per-screen Fabric events (made anew on each init, as Fabric does).
package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;

public abstract class class_437 {
    /** Whether shift is held; the typed actions set it. */
    public static boolean shiftDown;

    public static final class Events {
        public final Event<ScreenEvents.AfterRender> afterRender = new Event<>();
        public final Event<ScreenEvents.Remove> remove = new Event<>();
        public final Event<ScreenMouseEvents.AllowMouseClick> allowClick = new Event<>();
        public final Event<ScreenMouseEvents.AllowMouseRelease> allowRelease = new Event<>();
        public final Event<ScreenMouseEvents.AllowMouseScroll> allowScroll = new Event<>();
    }

    public Events events = new Events();
    public int width, height;

    public static boolean method_25442() { return shiftDown; }

    public final void init(class_310 client, int width, int height) {
        events = new Events();
        this.width = width;
        this.height = height;
        init();
        for (ScreenEvents.AfterInit l : ScreenEvents.AFTER_INIT.listeners) l.afterInit(client, this, width, height);
    }

    protected void init() {}
    public void render(class_332 context, int mouseX, int mouseY, float delta) {}
    public void mouseClicked(double mouseX, double mouseY, int button) {}
    public void mouseReleased(double mouseX, double mouseY, int button) {}
    public void mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {}
    /** The screen is closed or replaced. */
    public void removed() {}
    /** The screen Escape returns to. */
    public class_437 parent() { return null; }
}
