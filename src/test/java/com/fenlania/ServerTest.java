/*
 * Server-side tests of quick crafting and the CT slot. craft calls QuickCraftHelper.performCraft
 * directly with a recipe looked up by id. send passes a client packet and steps a frame so the
 * server handles it. Checks cover failures before anything is consumed, remainders, output
 * overflow dropped into the world, the SetCraftingSlot receiver's place, take and refuse paths,
 * packet codecs clamping and keeping fields, and how the slot is written to and read from player
 * NBT. Results are read from action-bar and dropped-item lines, inventory counts, the cursor and
 * QCSlot.
 */
package com.fenlania;

import static net.minecraft.class_1802.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fenlania.data.QCSlot;
import com.fenlania.network.*;
import java.util.List;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ServerTest extends GameTest {
    static void craft(String recipe, int n) {
        // The lookup result is cast to class_3955 and crafted with sequence 1.
        QuickCraftHelper.performCraft(sp(), (class_3955) sp().method_51469().method_8433().method_8130(id(recipe)).get().comp_1933(), n, 1);
    }

    static void send(class_8710 p) {
        ClientPlayNetworking.send(p);
        Main.step(mc);
    }

    static void fill(int from) {
        // Fills slots from the given index through 35 with full dirt stacks.
        for (int i = from; i < 36; i++) sp().method_31548().method_5447(i, st(DIRT, 64));
    }

    @Test
    void noCtFailsBeforeConsuming() throws Exception {
        act("give oak_log 1");
        craft("oak_planks", 1);
        // With no table in the CT slot the craft fails and the log is kept.
        assertEquals(List.of("Quick Craft: put a Crafting Table in the CT slot"), lines("[action bar] "));
        assertEquals(1, count(sp(), OAK_LOG));
    }

    @Test
    void emptyResultFails() throws Exception {
        placeCT();
        act("give bucket 2");
        craft("repair_item", 1);
        assertEquals(List.of("Quick Craft: this recipe can't be quick-crafted"), lines("[action bar] "));
        // repair_item is refused and both buckets remain.
        assertEquals(2, count(sp(), BUCKET));
    }

    @Test
    void remaindersOnePerConsumedItem() throws Exception {
        placeCT();
        // Three milk buckets are stacked in one slot. Each one consumed returns its own bucket, so
        // three come back.
        sp().method_31548().method_5447(9, st(MILK_BUCKET, 3));
        act("give sugar 2", "give egg 1", "give wheat 3");
        craft("cake", 1);
        assertEquals(1, count(sp(), CAKE));
        assertEquals(3, count(sp(), BUCKET));
        assertEquals(0, count(sp(), MILK_BUCKET) + count(sp(), SUGAR) + count(sp(), EGG) + count(sp(), WHEAT));
    }

    @Test
    void outputsSplitByMaxStackAndOverflowDropped() throws Exception {
        placeCT();
        act("give oak_log 18");
        fill(1);
        // Slot 0 holds the logs and slots 1 to 35 hold dirt. Seventeen crafts give 68 planks with
        // nowhere to go, so 64 and 4 are dropped and one log remains.
        craft("oak_planks", 17);
        assertEquals(List.of("64 oak_planks", "4 oak_planks"), lines("[world] dropped "));
        assertEquals(1, count(sp(), OAK_LOG));
    }

    @Test
    void unknownRecipeAndMissingIngredients() throws Exception {
        placeCT();
        send(new QuickCraftC2SPacket(id("nope"), 1, 1));
        // The constructor takes id, count and sequence. This torch request has nothing to craft
        // from.
        send(new QuickCraftC2SPacket(id("torch"), 1, 2));
        assertEquals(List.of("Quick Craft: unknown recipe", "Quick Craft: Missing ingredients!"), lines("[action bar] "));
    }

    @Test
    void receiverIgnoresOtherItemsAndPlacesFromServerCursor() {
        class_1799 ct = st(CRAFTING_TABLE, 1);
        sp().field_7512.method_34254(st(CRAFTING_TABLE, 3));
        // A dirt request is ignored. A table request takes one from the server's cursor, not from
        // the packet's stack.
        send(new SetCraftingSlotC2SPacket(st(DIRT, 1)));
        assertTrue(QCSlot.get(sp()).method_7960());
        send(new SetCraftingSlotC2SPacket(ct));
        assertEquals("1 crafting_table", QCSlot.get(sp()).toString());
        assertEquals("2 crafting_table", cursor().toString());
        send(new SetCraftingSlotC2SPacket(class_1799.field_8037));
        sp().field_7512.method_34254(st(CRAFTING_TABLE, 1));
        send(new SetCraftingSlotC2SPacket(ct));
        // Placing the last cursor table leaves the cursor as the empty-stack constant itself.
        assertSame(class_1799.field_8037, cursor());
        assertEquals("1 crafting_table", QCSlot.get(sp()).toString());
    }

    @Test
    void retrieveIntoFullInventoryDrops() {
        fill(0);
        sp().field_7512.method_34254(st(CRAFTING_TABLE, 1));
        send(new SetCraftingSlotC2SPacket(st(CRAFTING_TABLE, 1)));
        // With every inventory slot full, the retrieved table is dropped.
        send(new SetCraftingSlotC2SPacket(class_1799.field_8037));
        assertTrue(QCSlot.get(sp()).method_7960());
        assertEquals(List.of("1 crafting_table"), lines("[world] dropped "));
    }

    @Test
    void emptyRequestOnEmptySlotDoesNothing() {
        sp().field_7512.method_34254(st(CRAFTING_TABLE, 2));
        // An empty request on an empty slot leaves the cursor's two tables alone and adds none to
        // the inventory.
        send(new SetCraftingSlotC2SPacket(class_1799.field_8037));
        assertTrue(QCSlot.get(sp()).method_7960());
        assertEquals("2 crafting_table", cursor().toString());
        assertEquals(0, count(sp(), CRAFTING_TABLE));
    }

    @Test
    void quickCraftCountClampedOnDecode() {
        // Count 0 decodes as 1 and 100 as 64, while sequence 9 passes through unchanged.
        for (int[] c : new int[][]{{0, 1}, {100, 64}}) {
            class_9129 b = new class_9129();
            class_2960.field_48267.encode(b, id("torch"));
            b.writeVarInt(c[0]);
            b.writeVarInt(9);
            QuickCraftC2SPacket p = QuickCraftC2SPacket.STREAM_CODEC.decode(new class_9129(b.toByteArray()));
            assertEquals(id("torch") + " " + c[1] + " 9", p.recipeId() + " " + p.count() + " " + p.seq());
        }
    }

    @Test
    void resultPacketKeepsItsFields() {
        class_9129 b = new class_9129();
        // A round trip keeps the sequence, flag, stack with its "Lit" component, crafted count and
        // target slot.
        QuickCraftResultS2CPacket.STREAM_CODEC.encode(b, new QuickCraftResultS2CPacket(7, true, new class_1799(TORCH, 3, new class_9326("Lit")), 5, 12));
        var p = QuickCraftResultS2CPacket.STREAM_CODEC.decode(new class_9129(b.toByteArray()));
        assertEquals("7 true 3 torch \"Lit\" 5 12", p.seq() + " " + p.success() + " " + p.result() + " " + p.crafted() + " " + p.targetSlot());
    }

    @Test
    void emptySlotWritesNoKeyAndMissingKeyEmptiesSlot() throws Exception {
        class_2487 nbt = new class_2487();
        sp().method_5652(nbt);
        assertFalse(nbt.method_10545("fenlania_crafting_slot"));
        placeCT();
        // Reading an empty compound after placing a table empties the slot.
        sp().method_5749(new class_2487());
        assertTrue(QCSlot.get(sp()).method_7960());
    }
}
