/*
 * Client entry point: stores server slot syncs on the local player's QCSlot, passes quick-craft
 * results to ClientPacketHandler, and hooks HUD and screen rendering so CraftingGridRenderer draws
 * whether or not a screen is open. On each screen init, CraftCountOverlay is attached to every
 * screen and CraftingTableSlotOverlay only to class_490 screens.
 */
package com.fenlania.client;

import com.fenlania.client.animation.CraftingGridRenderer;
import com.fenlania.client.inventory.CraftingTableSlotOverlay;
import com.fenlania.client.jei.CraftCountOverlay;
import com.fenlania.data.QCSlot;
import com.fenlania.network.ClientPacketHandler;
import com.fenlania.network.QuickCraftResultS2CPacket;
import com.fenlania.network.SyncCraftingSlotS2CPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_310;
import net.minecraft.class_490;

public class FenlaNiaFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(SyncCraftingSlotS2CPacket.TYPE,
                (payload, context) -> {
                    // A sync that arrives while the context has no player is dropped rather than
                    // stored.
                    if (context.player() != null) {
                        QCSlot.set(context.player(), payload.stack());
                    }
                });

        // Handling is delegated so the receiver stays a one-line forwarder; the animation matching
        // happens in ClientPacketHandler.
        ClientPlayNetworking.registerGlobalReceiver(QuickCraftResultS2CPacket.TYPE,
                (payload, context) -> ClientPacketHandler.onQuickCraftResult(payload));

        // Draw on the HUD only while no screen is open; open screens draw it after rendering.
        HudRenderCallback.EVENT.register((gfx, tickDelta) -> {
            if (class_310.method_1551().field_1755 == null) {
                CraftingGridRenderer.render(gfx);
            }
        });

        ScreenEvents.AFTER_INIT.register((client, screen, sw, sh) -> {
            CraftCountOverlay.onScreenInit(screen);
            if (screen instanceof class_490 inv) {
                CraftingTableSlotOverlay.onScreenInit(inv);
            }
            // Hooked on this screen's own after-render event so the grid is drawn over the
            // screen's contents; with the HUD check above, frames with and without a screen are
            // both covered.
            ScreenEvents.afterRender(screen).register((s, gfx, mx, my, delta) -> CraftingGridRenderer.render(gfx));
        });
    }
}
