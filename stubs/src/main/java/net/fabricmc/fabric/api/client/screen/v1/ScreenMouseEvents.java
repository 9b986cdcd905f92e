// Stand-in for Fabric API (screen v1): a screen's mouse events; a false answer stops the screen's own handling.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

/**
 * Only the allow events; Fabric also has before and after events for clicks, releases and scrolls.
 */
public final class ScreenMouseEvents {
    private ScreenMouseEvents() {}

    public interface AllowMouseClick { boolean allowMouseClick(class_437 screen, double mouseX, double mouseY, int button); }
    public interface AllowMouseRelease { boolean allowMouseRelease(class_437 screen, double mouseX, double mouseY, int button); }
    public interface AllowMouseScroll {
        boolean allowMouseScroll(class_437 screen, double mouseX, double mouseY, double horizontalAmount, double verticalAmount);
    }

    public static Event<AllowMouseClick> allowMouseClick(class_437 screen) { return screen.events.allowClick; }
    public static Event<AllowMouseRelease> allowMouseRelease(class_437 screen) { return screen.events.allowRelease; }
    public static Event<AllowMouseScroll> allowMouseScroll(class_437 screen) { return screen.events.allowScroll; }
}
