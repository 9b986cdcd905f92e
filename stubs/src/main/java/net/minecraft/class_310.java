// Stand-in for Minecraft 1.21.1 MinecraftClient: the client player, screens, input, frames and the client tick.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.File;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_437 field_1755;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312();
    public final class_327 field_1772 = new class_327();
    public final File field_1697 = new File(System.getProperty("fenlania.gameDir", "run"));
    private final class_1041 window = new class_1041();
    private final class_1144 sounds = new class_1144();
    public MinecraftServer server;
    public class_638 world;
    public BufferedImage lastFrame;
    /** What the last frame drew as text. */
    public java.util.List<String> lastText = java.util.List.of();

    public static class_310 method_1551() { return INSTANCE; }
    public class_1041 method_22683() { return window; }
    public class_1144 method_1483() { return sounds; }

    /** Opens a screen (null closes it); the old one hears its remove event first. */
    public void method_1507(class_437 screen) {
        // A null screen simply closes here. The game instead opens the title screen when no world
        // is loaded, and the death screen when the player is dead.
        class_437 old = field_1755;
        field_1755 = screen;
        if (old != null) old.removed();
        if (old != null) for (ScreenEvents.Remove l : old.events.remove.listeners) l.onRemove(old);
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    /** A new client player, with the mod state that a new entity starts with. */
    public void joinClient() {
        method_1507(null);
        world = new class_638();
        field_1724 = new class_746(world);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        if (field_1724 == null) return;
        while (!server.toClient.isEmpty()) {
            class_8710 payload = PayloadTypeRegistry.decode(PayloadTypeRegistry.playS2C(), server.toClient.poll());
            ClientPlayNetworking.PlayPayloadHandler h = ClientPlayNetworking.RECEIVERS.get(payload.method_56479().comp_2242());
            class_746 p = field_1724;
            if (h != null) h.receive(payload, () -> p);
        }
        // Only incoming payloads and the player's age advance here. The game's tick also updates
        // the world, the entities and the open screen.
        field_1724.field_6012++;
    }

    public int mouseX() { return (int) (field_1729.x / class_1041.SCALE); }
    public int mouseY() { return (int) (field_1729.y / class_1041.SCALE); }

    /** One frame: the hotbar and HUD callbacks, then the open screen and its afterRender listeners. */
    public class_332 render() {
        BufferedImage image = new BufferedImage(class_1041.WIDTH, class_1041.HEIGHT, BufferedImage.TYPE_INT_ARGB);
        class_332 ctx = new class_332(image, class_1041.SCALE);
        int w = window.method_4486(), h = window.method_4502();
        ctx.method_25294(0, 0, w, h, 0xFF5A7A4A);
        if (field_1724 != null && !field_1690.field_1842) {
            ctx.method_25294(w / 2 - 91, h - 22, w / 2 + 91, h, 0xC0202020);
            for (int i = 0; i < 9; i++) {
                class_1799 s = field_1724.method_31548().method_5438(i);
                ctx.method_51427(s, w / 2 - 88 + i * 20, h - 19);
                ctx.method_51431(field_1772, s, w / 2 - 88 + i * 20, h - 19);
            }
            for (HudRenderCallback l : HudRenderCallback.EVENT.listeners) l.onHudRender(ctx, 0f);
        }
        class_437 s = field_1755;
        if (s != null) {
            ctx.method_25294(0, 0, w, h, 0x80101010);
            s.render(ctx, mouseX(), mouseY(), 0f);
            for (ScreenEvents.AfterRender l : s.events.afterRender.listeners) l.afterRender(s, ctx, mouseX(), mouseY(), 0f);
        }
        lastFrame = image;
        lastText = ctx.drawnText;
        return ctx;
    }

    public void mouseClick(double x, double y, int button) {
        class_437 s = field_1755;
        if (s == null) return;
        // Only the allow listeners run here. Fabric also fires beforeMouseClick and
        // afterMouseClick around the screen's own handler.
        for (ScreenMouseEvents.AllowMouseClick l : s.events.allowClick.listeners) if (!l.allowMouseClick(s, x, y, button)) return;
        s.mouseClicked(x, y, button);
    }

    public void mouseRelease(double x, double y, int button) {
        class_437 s = field_1755;
        if (s == null) return;
        for (ScreenMouseEvents.AllowMouseRelease l : s.events.allowRelease.listeners) if (!l.allowMouseRelease(s, x, y, button)) return;
        s.mouseReleased(x, y, button);
    }

    public void mouseScroll(double x, double y, double vertical) {
        class_437 s = field_1755;
        if (s == null) return;
        // Horizontal scroll is always passed as 0 here, and no before or after scroll events fire.
        for (ScreenMouseEvents.AllowMouseScroll l : s.events.allowScroll.listeners) if (!l.allowMouseScroll(s, x, y, 0, vertical)) return;
        s.mouseScrolled(x, y, 0, vertical);
    }
}
