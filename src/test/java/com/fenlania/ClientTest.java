/*
 * Client-side tests of the JEI quick-craft count HUD, the + button's logged states, the
 * crafting-grid animator's handling of server results and timeouts, and SlotLocator, each run in a
 * fresh session set up by GameTest. Input goes through act as screen commands and GUI coordinates,
 * and results are read from CraftQuantity, the shared animator ANIM, captured output lines and the
 * last frame's text. Animation deadlines are reached with at, which moves the animator's start
 * time back and renders one frame, so no test waits out real timeouts.
 */
package com.fenlania;

import static com.fenlania.client.animation.CraftingGridAnimator.*;
import static com.fenlania.client.animation.SlotLocator.locate;
import static net.minecraft.class_1802.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fenlania.client.jei.CraftQuantity;
import com.fenlania.client.jei.QuickCraftHandler;
import com.fenlania.network.QuickCraftResultS2CPacket;
import java.util.List;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {
    @Test
    void countClampsStepsDownFromMaxResetsOnClose() throws Exception {
        hudAt(8, 8);
        // With the HUD at 8,8, the control at 27,74 leaves the amount at 1, so it cannot go below
        // one.
        act("recipes minecraft:torch", "wait 300", "click 27 74");
        assertEquals(1, CraftQuantity.amount());
        // 27,22 switches to MAX mode, as job7 also shows. Stepping down from there gives 63, so
        // MAX counts as 64.
        act("click 27 22", "click 27 74");
        assertTrue(CraftQuantity.amount() == 63 && !CraftQuantity.isMax());
        act("click 27 38 shift");
        assertEquals(64, CraftQuantity.amount());
        // Closing the screen puts the amount back to 1.
        act("close");
        assertEquals(1, CraftQuantity.amount());
    }

    @Test
    void hudPositionLoaded() throws Exception {
        // The HUD is moved 192 right and 92 down from 8,8, so 219,130 is the same control as
        // 27,38. Getting 2 proves the saved position was read.
        hudAt(200, 100);
        act("recipes minecraft:torch", "wait 300", "click 219 130");
        assertEquals(2, CraftQuantity.amount());
    }

    @Test
    void buttonStatesFollowQuantityMaxAndInventory() throws Exception {
        placeCT();
        act("recipes minecraft:stick", "give coal 2", "give stick 2", "recipes minecraft:torch");
        CraftQuantity.set(5);
        // A frame is rendered so the button logs its amount-5 state before MAX is toggled. The
        // expected lines run: stick view missing planks, torch at 1, amber line for 5 where only 2
        // can be made, MAX at 2, then MAX at 3 once one more coal and stick arrive.
        Main.step(mc);
        CraftQuantity.toggleMax();
        act("give coal 1", "give stick 1");
        String ready = "COSMETIC highlight=#5530C060 | Quick Craft / Craft ";
        assertEquals(List.of("USER_FACING highlight=#00000000 | Quick Craft - missing: /   • Oak Planks ×2",
                ready + "1×  →  4 Torch / Shift-click: craft max",
                "COSMETIC highlight=#55D0A020 | Quick Craft / Craft 2×  →  8 Torch / Materials for only 2 of 5 / Shift-click: craft max",
                ready + "2×  →  8 Torch / MAX mode: as many as possible (limit 64) / Shift-click: craft max",
                ready + "3×  →  12 Torch / MAX mode: as many as possible (limit 64) / Shift-click: craft max"), lines("[jei] + button: "));
    }

    @Test
    void singleVisibleRecipeMax() throws Exception {
        placeCT();
        act("give coal 2", "give stick 2", "recipes minecraft:torch", "wait 250");
        assertEquals(2, QuickCraftHandler.singleVisibleRecipeMax());
        // Once the stick recipes are shown, the call returns -1 instead of a count.
        act("recipes minecraft:stick");
        assertEquals(-1, QuickCraftHandler.singleVisibleRecipeMax());
    }

    /**
     * Sends a result for four torches, then steps one frame so the client handles the packet.
     */
    static void result(int seq, boolean ok, int crafted) {
        ServerPlayNetworking.send(sp(), new QuickCraftResultS2CPacket(seq, ok, st(TORCH, 4), crafted, 0));
        Main.step(mc);
    }

    @Test
    void staleOrRepeatedResultIgnored() {
        ANIM.start(5, List.of(), st(TORCH, 4), 427, 240);
        // Sequence 4 does not match the animation's 5, so the outcome stays PENDING.
        result(4, true, 3);
        assertEquals(Outcome.PENDING, ANIM.outcome);
        result(5, true, 2);
        // The first matching result (success, 2 crafted) is kept. A second result for the same
        // sequence changes nothing.
        result(5, false, 0);
        assertTrue(ANIM.outcome == Outcome.SUCCESS && ANIM.crafted == 2);
    }

    @Test
    void noAnswerFailsAfterFlyEndPlusServerWait() throws Exception {
        SlotStack s = new SlotStack(0, st(COAL, 1), -1);
        ANIM.start(6, List.of(s, s, s), st(TORCH, 4), 427, 240);
        // With no answer, the deadline is the end of the ingredient flight plus SERVER_WAIT.
        long limit = ANIM.flyEnd() + SERVER_WAIT;
        at(limit - 40);
        assertEquals(Outcome.PENDING, ANIM.outcome);
        at(limit + 40);
        at(limit + 140);
        assertEquals(Outcome.FAIL, ANIM.outcome);
        assertTrue(mc.lastText.contains("✖ Craft failed"));
        assertTrue(out().contains("minecraft:block.fire.extinguish"));
        // A success that arrives after the timeout does not undo FAIL.
        result(6, true, 1);
        assertEquals(Outcome.FAIL, ANIM.outcome);
    }

    @Test
    void successEndsAfterTheLastCopyLands() {
        ANIM.start(7, List.of(), st(TORCH, 4), 427, 240);
        // Ten crafts are reported, yet landedCopies stops at MAX_COPIES. The animation stays
        // active for LAND_FX after the last copy lands.
        result(7, true, 10);
        at(ANIM.copyLand(MAX_COPIES - 1) - 30);
        assertEquals(MAX_COPIES - 1, ANIM.landedCopies);
        at(ANIM.copyLand(MAX_COPIES - 1) + 30);
        assertEquals(MAX_COPIES, ANIM.landedCopies);
        at(ANIM.copyLand(MAX_COPIES - 1) + LAND_FX - 30);
        assertTrue(ANIM.isActive());
        at(ANIM.copyLand(MAX_COPIES - 1) + LAND_FX + 30);
        assertFalse(ANIM.isActive());
    }

    @Test
    void slotLocator() throws Exception {
        // Hotbar slot 2 and offhand slot 40 share y 229, 69 px apart. Main-inventory slot 9 has no
        // position without an open screen, and none with field_1842 set.
        assertArrayEquals(new float[]{173.5f, 229}, locate(2, 427, 240));
        assertArrayEquals(new float[]{104.5f, 229}, locate(40, 427, 240));
        assertNull(locate(9, 427, 240));
        mc.field_1690.field_1842 = true;
        assertNull(locate(0, 427, 240));
        mc.field_1690.field_1842 = false;
        act("open inventory");
        assertArrayEquals(new float[]{141, 187}, locate(0, 427, 240));
        assertArrayEquals(new float[]{159, 129}, locate(10, 427, 240));
        assertArrayEquals(new float[]{210, 107}, locate(40, 427, 240));
        // In the recipe view, slot 0 has no position.
        act("recipes minecraft:torch");
        assertNull(locate(0, 427, 240));
    }
}
