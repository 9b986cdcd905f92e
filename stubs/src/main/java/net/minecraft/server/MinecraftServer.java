// Stand-in for Minecraft 1.21.1's integrated server: one world, one player, the loopback connection and player data on disk.
package net.minecraft.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1703;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    /** Encoded payloads in flight: each is handed to the other side on its next tick. */
    public final Queue<byte[]> toServer = new ArrayDeque<>(), toClient = new ArrayDeque<>();
    /** Vanilla packets from the client (slot clicks), applied on the next tick. */
    public final Queue<Consumer<class_3222>> tasks = new ArrayDeque<>();
    private final File playerFile;
    public class_3222 player;
    public class_3244 handler;

    public MinecraftServer(File runDir) { playerFile = new File(runDir, "playerdata/player.dat"); }

    public void join() throws IOException {
        player = newPlayer();
        if (playerFile.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(playerFile))) {
                player.method_5749(class_2487.read(in));
            }
        }
        handler = new class_3244(player);
        System.out.println("[server] player joined");
        for (ServerPlayConnectionEvents.Join l : ServerPlayConnectionEvents.JOIN.listeners) {
            l.onPlayReady(handler, p -> ServerPlayNetworking.send(handler.field_14140, p), this);
        }
    }

    public void quit() throws IOException {
        class_2487 nbt = new class_2487();
        player.method_5652(nbt);
        playerFile.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(playerFile))) {
            nbt.write(out);
        }
        System.out.println("[server] player data saved");
        player = null;
        toClient.clear();
    }

    /** After death: a new player built from the old one, as the game does. */
    public void respawn() {
        class_3222 old = player;
        player = newPlayer();
        // Always treated as a death; the game also respawns with alive set when a player leaves
        // the End.
        player.method_14203(old, false);
        handler.field_14140 = player;
        for (ServerPlayerEvents.AfterRespawn l : ServerPlayerEvents.AFTER_RESPAWN.listeners) l.afterRespawn(old, player, false);
    }

    private class_3222 newPlayer() {
        class_3222 p = new class_3222(this, world);
        p.field_7512.syncer = this::mirror;
        return p;
    }

    /** sendContentUpdates: the client's inventory and cursor become the server's. */
    private void mirror(class_1703 serverHandler) {
        // Copies the whole inventory and cursor straight into the client player; the game sends
        // slot update packets for changed slots only.
        class_746 client = class_310.method_1551().field_1724;
        if (client == null) return;
        client.method_31548().copyFrom(player.method_31548());
        client.field_7512.method_34254(serverHandler.method_34255().method_7972());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        if (player == null) return;
        while (!tasks.isEmpty()) tasks.poll().accept(player);
        while (!toServer.isEmpty()) {
            class_8710 payload = PayloadTypeRegistry.decode(PayloadTypeRegistry.playC2S(), toServer.poll());
            ServerPlayNetworking.PlayPayloadHandler h = ServerPlayNetworking.RECEIVERS.get(payload.method_56479().comp_2242());
            class_3222 p = player;
            if (h != null) h.receive(payload, () -> p);
        }
        // Only the age counter and content updates advance; the game also ticks the world and the
        // player's full logic.
        player.field_6012++;
        player.field_7512.method_7623();
    }
}
