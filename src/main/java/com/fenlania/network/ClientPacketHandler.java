/*
 * Passes every field of a quick-craft result packet, unchanged, to the shared CraftingGridAnimator
 * instance on the client.
 */
package com.fenlania.network;

import com.fenlania.client.animation.CraftingGridAnimator;

/** Client-side handling of quick-craft result packets. */
public final class ClientPacketHandler {
    private ClientPacketHandler() {}

    public static void onQuickCraftResult(QuickCraftResultS2CPacket pkt) {
        CraftingGridAnimator.INSTANCE.onServerResult(pkt.seq(), pkt.success(), pkt.result(),
                pkt.crafted(), pkt.targetSlot());
    }
}
