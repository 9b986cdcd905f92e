/*
 * Registers four play-phase payloads when NeoForge fires the payload registration event: two
 * client-to-server and two server-to-client, each tied to its type, stream codec and static
 * handler.
 */
package com.fenlania.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class QCNetwork {

    public static void registerPayloads(final RegisterPayloadHandlersEvent event) {
        // The string passed to the registrar is the payload version; client and server must
        // register the same one for these payloads to be accepted.
        final PayloadRegistrar registrar = event.registrar("4");
        registrar.playToServer(
                QuickCraftC2SPacket.TYPE,
                QuickCraftC2SPacket.STREAM_CODEC,
                (payload, ctx) -> QuickCraftC2SPacket.handle(payload, ctx)
        );
        registrar.playToClient(
                QuickCraftResultS2CPacket.TYPE,
                QuickCraftResultS2CPacket.STREAM_CODEC,
                (payload, ctx) -> QuickCraftResultS2CPacket.handle(payload, ctx)
        );
        registrar.playToServer(
                SetCraftingSlotC2SPacket.TYPE,
                SetCraftingSlotC2SPacket.STREAM_CODEC,
                (payload, ctx) -> SetCraftingSlotC2SPacket.handle(payload, ctx)
        );
        registrar.playToClient(
                SyncCraftingSlotS2CPacket.TYPE,
                SyncCraftingSlotS2CPacket.STREAM_CODEC,
                (payload, ctx) -> SyncCraftingSlotS2CPacket.handle(payload, ctx)
        );
    }
}
