/*
 * End-to-end checks of the quick-craft feature through a running session, one test per job. They
 * cover payload registration and the push on join, what each screen shows, placing into and taking
 * from the CT slot, keeping the slot across rejoin and respawn, the + button's states, crafting
 * the maximum, the count HUD, and the animation up to its last landing. Each test drives input
 * through act and reads results from captured output, the last frame's text and pixels, and server
 * or client state.
 */
package com.fenlania;

import static net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry.*;
import static net.minecraft.class_1802.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fenlania.client.animation.CraftingGridAnimator.Outcome;
import com.fenlania.client.jei.CraftQuantity;
import com.fenlania.data.QCSlot;
import com.fenlania.network.*;
import java.io.FileReader;
import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class JobsTest extends GameTest {
    @Test
    void job1_payloadsReceiversAndJoinPush() throws Exception {
        // encode and decode are static imports from PayloadTypeRegistry. Each payload is encoded
        // through the registry for its direction.
        encode(playC2S(), new QuickCraftC2SPacket(id("torch"), 1, 1));
        encode(playC2S(), new SetCraftingSlotC2SPacket(class_1799.field_8037));
        encode(playS2C(), new QuickCraftResultS2CPacket(1, false, class_1799.field_8037, 0, -1));
        assertTrue(ServerPlayNetworking.RECEIVERS.keySet().containsAll(List.of(QuickCraftC2SPacket.TYPE.comp_2242(), SetCraftingSlotC2SPacket.TYPE.comp_2242())));
        placeCT();
        // After quit and join, exactly one packet waits for the client: the CT slot sync holding
        // the placed table.
        mc.server.quit();
        mc.server.join();
        assertEquals(1, mc.server.toClient.size());
        assertEquals("1 crafting_table", ((SyncCraftingSlotS2CPacket) decode(playS2C(), mc.server.toClient.poll())).stack().toString());
    }

    @Test
    void job2_clientHooksPerScreen() throws Exception {
        assertTrue(ClientPlayNetworking.RECEIVERS.keySet().containsAll(List.of(SyncCraftingSlotS2CPacket.TYPE.comp_2242(), QuickCraftResultS2CPacket.TYPE.comp_2242())));
        ANIM.start(1, List.of(), st(TORCH, 4), 427, 240);
        // At 200 ms the animation's title is drawn. Hovering 285,95 in the inventory adds the CT
        // slot tooltip, while the recipe view shows ×1 from the count HUD and no tooltip.
        at(200);
        assertTrue(mc.lastText.contains("QUICK CRAFT"));
        act("open inventory", "move 285 95");
        assertTrue(mc.lastText.containsAll(List.of("QUICK CRAFT", "Crafting Table Slot")));
        assertFalse(mc.lastText.contains("×1"));
        act("recipes minecraft:torch", "wait 300");
        assertTrue(mc.lastText.containsAll(List.of("QUICK CRAFT", "×1")));
        assertFalse(mc.lastText.contains("Crafting Table Slot"));
    }

    @Test
    void job3_ctSlotPlaceTakeRefuse() throws Exception {
        // Three tables are given, so placing one leaves two on the cursor, and both sides see one
        // in the slot.
        act("give crafting_table 3", "give dirt 1", "open inventory", "move 285 95");
        assertTrue(mc.lastText.contains("Crafting Table Slot"));
        act("click 137 183", "click 285 95");
        assertEquals("1 crafting_table", QCSlot.get(sp()).toString());
        assertEquals("1 crafting_table", QCSlot.get(mc.field_1724).toString());
        assertEquals("2 crafting_table", cursor().toString());
        assertTrue(mc.lastText.contains("Crafting Table"));
        // Clicking the occupied slot with tables in hand changes nothing: the client cursor still
        // holds two, and after a frame so do the server's slot and cursor.
        mc.mouseClick(285, 95, 0);
        assertEquals("2 crafting_table", mc.field_1724.field_7512.method_34255().toString());
        Main.step(mc);
        assertEquals("1 crafting_table / 2 crafting_table", QCSlot.get(sp()) + " / " + cursor());
        // Putting the tables back and clicking the slot empties it, and all three end up in the
        // inventory.
        act("click 137 183", "click 285 95");
        assertTrue(QCSlot.get(sp()).method_7960() && QCSlot.get(mc.field_1724).method_7960());
        assertEquals(3, count(sp(), CRAFTING_TABLE));
        // Dirt is refused: the slot stays empty and the dirt stays on the cursor.
        act("click 155 183", "click 285 95");
        assertTrue(QCSlot.get(sp()).method_7960() && QCSlot.get(mc.field_1724).method_7960());
        assertEquals("1 dirt", cursor().toString());
    }

    @Test
    void job4_slotKeptOnRejoinAndRespawn() throws Exception {
        placeCT();
        act("rejoin");
        assertTrue(QCSlot.hasCraftingTable(sp()) && QCSlot.hasCraftingTable(mc.field_1724));
        act("respawn");
        assertTrue(QCSlot.hasCraftingTable(sp()) && QCSlot.hasCraftingTable(mc.field_1724));
    }

    @Test
    void job5_buttonStates() throws Exception {
        act("recipes minecraft:repair_item");
        placeCT();
        act("recipes minecraft:repair_item", "recipes minecraft:torch", "give coal 1");
        // Pixels are read before hovering the + button. Hovering changes the pixel named for the
        // stick but not the one named for the coal.
        int stick = px(148, 116), coal = px(148, 98);
        act("move 270 140");
        assertNotEquals(stick, px(148, 116));
        assertEquals(coal, px(148, 98));
        act("give stick 1");
        String none = "USER_FACING highlight=#00000000 | Quick Craft";
        // Expected order: no table; repair_item can't be quick-crafted; torch missing both;
        // missing stick after coal arrives; ready once a stick arrives.
        assertEquals(List.of(none + " / Put a Crafting Table in the CT slot / (next to your inventory crafting grid)",
                none + " / This recipe can't be quick-crafted",
                none + " - missing: /   • Stick /   • Coal",
                none + " - missing: /   • Stick",
                "COSMETIC highlight=#5530C060 | Quick Craft / Craft 1×  →  4 Torch / Shift-click: craft max"), lines("[jei] + button: "));
    }

    @Test
    void job6_quickCraftMax() throws Exception {
        placeCT();
        // Shift-click crafts as many as the 2 coal and 2 sticks allow, 2 crafts of 4, and closes
        // the screen. The action bar reports 2 of the 64 limit.
        act("give coal 2", "give stick 2", "recipes minecraft:torch", "click 270 140 shift");
        assertNull(mc.field_1755);
        act("wait 100");
        assertEquals(8, count(sp(), TORCH));
        assertEquals(0, count(sp(), COAL) + count(sp(), STICK));
        assertEquals(List.of("Quick Craft: 2/64 - not enough materials"), lines("[action bar] "));
    }

    @Test
    void job7_countHud() throws Exception {
        placeCT();
        hudAt(8, 8);
        // From 1, clicking 27,38 gives 2, and the HUD shows the maximum of 2.
        act("give coal 2", "give stick 2", "recipes minecraft:torch", "wait 300", "click 27 38");
        assertEquals(2, CraftQuantity.amount());
        assertTrue(mc.lastText.contains("max 2"));
        // The mixed clicks and scrolls end at 10. Since only 2 can be made, the HUD shows both ×10
        // and "only 2".
        act("click 27 38 shift", "click 27 74", "click 27 74 shift", "scroll 27 60 1 shift", "scroll 27 60 -1", "wait 200");
        assertEquals(10, CraftQuantity.amount());
        assertTrue(mc.lastText.containsAll(List.of("×10", "only 2")));
        act("click 27 22");
        assertTrue(CraftQuantity.isMax());
        // 27,89 drops back to 1 and leaves MAX mode.
        act("click 27 89");
        assertTrue(CraftQuantity.amount() == 1 && !CraftQuantity.isMax());
        act("move 27 60", "wait 700");
        assertTrue(mc.lastText.contains("Quick Craft amount"));
        // Right-dragging from 27,60 to 127,80 moves the HUD by 100 and 20, saving 108 and 28.
        act("click 27 60 right", "move 127 80", "release 127 80");
        Properties p = new Properties();
        try (var r = new FileReader(dir().resolve("config/fenlania_hud.properties").toFile())) { p.load(r); }
        assertEquals("108 28", p.getProperty("x") + " " + p.getProperty("y"));
    }

    @Test
    void job8_animationToTheLastLanding() throws Exception {
        placeCT();
        act("give coal 2", "give stick 2", "recipes minecraft:torch", "click 270 140 shift");
        boolean success = false, landed = false;
        // Waits in 50 ms steps, up to 100, while the animation runs, noting whether success and
        // "+8 Torch" ever appear.
        for (int i = 0; i < 100 && ANIM.isActive(); i++) {
            act("wait 50");
            success |= ANIM.outcome == Outcome.SUCCESS;
            landed |= mc.lastText.contains("+8 Torch");
        }
        assertTrue(success && landed && !ANIM.isActive());
        assertEquals(2, ANIM.landedCopies);
        // Two crafts land two copies, each with a hat sound. Once those are removed, the remaining
        // sounds must come in this exact order.
        List<String> s = new ArrayList<>(lines("[sound] minecraft:").stream().map(l -> l.split(" ")[0]).toList());
        assertEquals(2, Collections.frequency(s, "block.note_block.hat"));
        s.removeIf(x -> x.equals("block.note_block.hat"));
        assertEquals(List.of("ui.toast.in", "block.amethyst_block.chime", "ui.stonecutter.take_result",
                "entity.player.levelup", "entity.item.pickup", "entity.item.pickup"), s);
    }
}
