/*
 * Base class for game tests. A static initializer tees System.out into OUT so tests can read what
 * the game prints. Before each test it deletes saved player data, clears shift, starts a session,
 * clears field_1842, stops the shared animator, resets CraftQuantity and empties OUT. Emptying OUT
 * last means captured lines come only from the test body. Helpers send commands, read inventory,
 * sample pixels, place the crafting table and set the HUD position or animation clock.
 */
package com.fenlania;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.fenlania.client.animation.CraftingGridAnimator;
import com.fenlania.client.jei.CraftCountOverlay;
import com.fenlania.client.jei.CraftQuantity;
import java.io.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;

/** A fresh session with a newly joined player per test; captures what the game prints. */
public abstract class GameTest {
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static {
        PrintStream sys = System.out;
        // Each byte goes both to the real console and to OUT.
        System.setOut(new PrintStream(new OutputStream() {
            @Override public void write(int b) { sys.write(b); OUT.write(b); }
            @Override public void write(byte[] b, int o, int n) { sys.write(b, o, n); OUT.write(b, o, n); }
        }, true, UTF_8));
    }
    static class_310 mc;
    static final CraftingGridAnimator ANIM = CraftingGridAnimator.INSTANCE;

    @BeforeEach
    void session() throws Exception {
        // Deleting player.dat makes each session join with a new player.
        Files.deleteIfExists(dir().resolve("playerdata/player.dat"));
        class_437.shiftDown = false;
        mc = Main.start();
        mc.field_1690.field_1842 = false;
        ANIM.stop();
        CraftQuantity.reset();
        OUT.reset();
    }

    static Path dir() { return class_310.method_1551().field_1697.toPath(); }
    static String out() { return OUT.toString(UTF_8); }
    /**
     * Keeps only output lines starting with the prefix, with the prefix cut off.
     */
    static List<String> lines(String prefix) { return out().lines().filter(l -> l.startsWith(prefix)).map(l -> l.substring(prefix.length())).toList(); }
    static void act(String... lines) throws Exception { for (String l : lines) Main.perform(l); }
    static class_3222 sp() { return mc.server.player; }
    static class_1799 cursor() { return sp().field_7512.method_34255(); }
    static class_1799 st(class_1792 item, int n) { return new class_1799(item, n); }
    static class_2960 id(String path) { return class_2960.method_60655("minecraft", path); }
    /**
     * The frame is sampled at 2x+1, 2y+1, the centre of a 2x2 block, so (148, 116) reads frame
     * pixel (297, 233).
     */
    static int px(int x, int y) { return mc.lastFrame.getRGB(2 * x + 1, 2 * y + 1); }

    static int count(class_1657 p, class_1792 item) {
        int n = 0;
        // Counts slots 0 to 40, the offhand included.
        for (int i = 0; i < 41; i++) if (p.method_31548().method_5438(i).method_7909() == item) n += p.method_31548().method_5438(i).method_7947();
        return n;
    }

    /** Puts a crafting table in the CT slot through the inventory screen (the inventory must be empty). */
    static void placeCT() throws Exception {
        // Picks the table up at 137,183 and drops one into the CT slot at 285,95.
        act("give crafting_table 1", "open inventory", "click 137 183", "click 285 95", "close");
    }

    /** Saves a HUD position and has the overlay load it on its next frame. */
    static void hudAt(int x, int y) throws Exception {
        Path f = dir().resolve("config/fenlania_hud.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "x=" + x + "\ny=" + y + "\n");
        // positionLoaded is private static, so reflection clears it and the overlay rereads the
        // file.
        var loaded = CraftCountOverlay.class.getDeclaredField("positionLoaded");
        loaded.setAccessible(true);
        loaded.set(null, false);
    }

    /** Elapsed animation time set to e ms, then one frame. */
    static void at(long e) {
        // Moving startMs back by e makes the next frame see e ms elapsed.
        ANIM.startMs = System.currentTimeMillis() - e;
        Main.step(mc);
    }
}
