// Stand-in for Minecraft 1.21.1's main class: boots the loader, runs a single-player session and plays typed actions from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import mezz.jei.standin.RecipesScreen;
import net.fabricmc.loader.standin.Loader;
import net.minecraft.class_1041;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3955;
import net.minecraft.class_437;
import net.minecraft.class_490;
import net.minecraft.class_8786;
import net.minecraft.class_9326;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static final long TICK_MS = 50;

    /**
     * Arguments are ignored; the game's main parses them as launch options.
     */
    public static void main(String[] args) throws Exception {
        class_310 mc = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (!perform(line)) return;
        }
        perform("quit");
    }

    /** Boots the mod once per JVM, then starts a new session: a new server and a joined player. */
    public static class_310 start() throws IOException {
        Loader.boot();
        class_310 mc = class_310.method_1551();
        mc.server = new MinecraftServer(mc.field_1697);
        join(mc);
        return mc;
    }

    private static void join(class_310 mc) throws IOException {
        mc.joinClient();
        mc.server.join();
        step(mc);
    }

    /** One server tick, one client tick and one frame. */
    public static void step(class_310 mc) {
        // Both sides tick and render on this one thread in this order, whereas the game's
        // integrated server ticks on its own thread.
        mc.server.tick();
        mc.tick();
        mc.render();
    }

    /** Plays one typed action; false once the player quits. */
    public static boolean perform(String line) throws Exception {
        class_310 mc = class_310.method_1551();
        List<String> w = Arrays.asList(line.split("\\s+"));
        String a = w.get(0);
        double x = w.size() > 2 && w.get(1).matches("-?[\\d.]+") ? Double.parseDouble(w.get(1)) : 0;
        double y = w.size() > 2 && w.get(2).matches("-?[\\d.]+") ? Double.parseDouble(w.get(2)) : 0;
        if (List.of("click", "release", "scroll", "move").contains(a)) {
            mc.field_1729.x = x * class_1041.SCALE;
            mc.field_1729.y = y * class_1041.SCALE;
            class_437.shiftDown = w.contains("shift");
        }
        int button = w.contains("right") ? 1 : 0;
        switch (a) {
            case "give" -> give(mc, w);
            case "inv" -> inv(mc);
            case "open" -> mc.method_1507(new class_490(mc.field_1724));
            case "recipes" -> {
                var recipe = mc.world.method_8433().method_8130(class_2960.parse(w.get(1))).filter(r -> r.comp_1933() instanceof class_3955);
                @SuppressWarnings("unchecked") var open = recipe.map(r -> new RecipesScreen((class_8786<class_3955>) r, mc.field_1755));
                if (open.isPresent()) mc.method_1507(open.get()); else System.out.println("no crafting recipe " + w.get(1));
            }
            case "close" -> mc.method_1507(mc.field_1755 == null ? null : mc.field_1755.parent());
            case "move" -> {}
            case "click" -> mc.mouseClick(x, y, button);
            case "release" -> mc.mouseRelease(x, y, button);
            case "scroll" -> mc.mouseScroll(x, y, Double.parseDouble(w.get(3)));
            case "wait" -> {
                long end = System.currentTimeMillis() + Long.parseLong(w.get(1));
                while (System.currentTimeMillis() < end) {
                    step(mc);
                    Thread.sleep(Math.max(0, Math.min(TICK_MS, end - System.currentTimeMillis())));
                }
            }
            case "screenshot" -> {
                mc.render();
                File f = new File(w.get(1));
                ImageIO.write(mc.lastFrame, "png", f);
                System.out.println("saved " + f.getAbsolutePath());
            }
            case "respawn" -> {
                mc.server.respawn();
                mc.joinClient();
                System.out.println("[server] player respawned");
            }
            case "rejoin", "quit" -> {
                mc.method_1507(null);
                step(mc);
                mc.server.quit();
                if (a.equals("quit")) {
                    mc.field_1724 = null;
                    return false;
                }
                join(mc);
            }
            default -> System.out.println("unknown action: " + a);
        }
        step(mc);
        return true;
    }

    private static void give(class_310 mc, List<String> w) {
        class_1792 item = class_1792.REGISTRY.get(w.get(1));
        if (item == null) { System.out.println("unknown item " + w.get(1)); return; }
        int count = w.size() > 2 ? Integer.parseInt(w.get(2)) : 1;
        String name = w.size() > 3 ? String.join(" ", w.subList(3, w.size())) : null;
        class_1799 stack = new class_1799(item, count, name == null ? class_9326.EMPTY : new class_9326(name));
        System.out.println("gave " + stack);
        if (!mc.server.player.method_31548().method_7394(stack)) mc.server.player.method_7328(stack, false);
    }

    private static void inv(class_310 mc) {
        class_1661 inv = mc.server.player.method_31548();
        StringBuilder sb = new StringBuilder("inventory:");
        for (int i = 0; i < inv.method_5439(); i++) if (!inv.method_5438(i).method_7960()) sb.append(' ').append(i).append('=').append(inv.method_5438(i)).append(';');
        System.out.println(sb + " cursor: " + mc.server.player.field_7512.method_34255());
        System.out.println("server player data: " + modData(mc.server.player));
        System.out.println("client player data: " + modData(mc.field_1724));
    }

    /** The player's saved data beside its inventory: what mods add. */
    private static String modData(class_1657 player) {
        class_2487 nbt = new class_2487();
        player.method_5652(nbt);
        StringBuilder sb = new StringBuilder();
        for (String key : nbt.keys()) if (!key.equals("Inventory")) sb.append(key).append('=').append(nbt.method_10562(key)).append(' ');
        return sb.length() == 0 ? "(none)" : sb.toString().trim();
    }
}
