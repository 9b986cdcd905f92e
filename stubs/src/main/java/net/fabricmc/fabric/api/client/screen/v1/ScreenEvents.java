// Stand-in for Fabric API (screen v1): the global init event and each screen's own events, held by the screen.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ScreenEvents {
    private ScreenEvents() {}

    public interface AfterInit { void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight); }
    public interface AfterRender { void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta); }
    public interface Remove { void onRemove(class_437 screen); }

    public static final Event<AfterInit> AFTER_INIT = new Event<>();

    public static Event<AfterRender> afterRender(class_437 screen) { return screen.events.afterRender; }
    public static Event<Remove> remove(class_437 screen) { return screen.events.remove; }
}
