/*
 * Registers the mod's network payloads, then sends each player a SyncCraftingSlotS2CPacket holding
 * their QCSlot value when they join and again after they respawn. Registration runs first so the
 * payload type exists before any join or respawn handler can send it.
 */
package com.fenlania;

import com.fenlania.data.QCSlot;
import com.fenlania.network.QCPayloads;
import com.fenlania.network.SyncCraftingSlotS2CPacket;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FenlaNiaFabric implements ModInitializer {

    public static final String MOD_ID = "fenlania";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        QCPayloads.register();

        // handler.field_14140 is the value ServerPlayNetworking.send targets, so the slot read
        // from it goes back to that same connection only.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                ServerPlayNetworking.send(handler.field_14140, new SyncCraftingSlotS2CPacket(QCSlot.get(handler.field_14140))));
        // A respawn gives the client a new player whose slot starts empty, so the value is pushed again.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) ->
                ServerPlayNetworking.send(newPlayer, new SyncCraftingSlotS2CPacket(QCSlot.get(newPlayer))));
    }
}
