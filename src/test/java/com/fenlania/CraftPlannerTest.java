/*
 * Unit tests of CraftPlanner.plan, which takes an inventory, a recipe's ingredient list and a
 * requested count. It returns a Plan with the number of crafts, per-slot consumed counts, first
 * source slots and missing ingredients. inv builds an inventory from alternating slot and stack
 * arguments.
 */
package com.fenlania;

import static com.fenlania.crafting.CraftPlanner.*;
import static net.minecraft.class_1802.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class CraftPlannerTest {
    static class_1661 inv(Object... slotStack) {
        class_1661 inv = new class_1661();
        for (int i = 0; i < slotStack.length; i += 2) inv.method_5447((int) slotStack[i], (class_1799) slotStack[i + 1]);
        return inv;
    }

    static class_1799 st(class_1792 item, int n) { return new class_1799(item, n); }

    static List<class_1856> of(class_1792... items) { return List.of(new class_1856(items)); }

    @Test
    void narrowBeforeBroad() {
        // If the coal-or-charcoal ingredient were served first it could take the only coal and
        // leave the coal-only one unmet. One craft shows the narrow ingredient is filled first.
        assertEquals(1, plan(inv(9, st(COAL, 1), 10, st(CHARCOAL, 1)), List.of(new class_1856(COAL, CHARCOAL), new class_1856(COAL)), 5).crafts());
    }

    @Test
    void plainStacksBeforeChangedOnes() {
        // The stick in slot 9 carries component changes, so the plain stick in slot 0 is used.
        Plan p = plan(inv(9, new class_1799(STICK, 1, new class_9326("Wand")), 0, st(STICK, 1)), of(STICK), 1);
        assertEquals(1, p.consumed()[0]);
        assertEquals(0, p.consumed()[9]);
    }

    @Test
    void mainThenHotbarThenOffhand() {
        // Sticks at 40, 0 and 20: two crafts take slot 20 then slot 0, and the offhand is left
        // alone.
        Plan p = plan(inv(40, st(STICK, 1), 0, st(STICK, 1), 20, st(STICK, 1)), of(STICK), 2);
        assertEquals(20, p.firstSources()[0]);
        assertArrayEquals(new int[]{1, 1, 0}, new int[]{p.consumed()[20], p.consumed()[0], p.consumed()[40]});
    }

    @Test
    void failedRoundIsNotCommitted() {
        // The second round finds no coal, so its stick is not taken: one craft, one stick
        // consumed.
        Plan p = plan(inv(9, st(STICK, 3), 10, st(COAL, 1)), List.of(new class_1856(STICK), new class_1856(COAL)), 5);
        assertEquals(1, p.crafts());
        assertEquals(1, p.consumed()[9]);
    }

    @Test
    void missingNamesEveryAbsentIngredient() {
        // Cake needs 3 milk, 2 sugar, 1 egg and 3 wheat. Two sugar cover the sugar, leaving 7
        // missing.
        List<class_1856> cake = ingredientsOf(new class_1863().method_8130(class_2960.method_60655("minecraft", "cake")).get().comp_1933());
        Plan p = plan(inv(9, st(SUGAR, 2)), cake, 1);
        assertEquals(7, p.missing().size());
        assertTrue(p.missing().stream().noneMatch(i -> i.method_8093(st(SUGAR, 1))));
    }

    @Test
    void cappedAt64AndNothingForNonPositive() {
        class_1661 logs = inv(9, st(OAK_LOG, 64), 10, st(OAK_LOG, 64));
        // 128 logs with 100 requested gives 64 crafts. Zero or negative requests take nothing.
        assertEquals(64, plan(logs, of(OAK_LOG), 100).crafts());
        for (int n : new int[]{0, -3}) {
            Plan p = plan(logs, of(OAK_LOG), n);
            assertEquals(0, p.crafts());
            assertEquals(0, p.consumed()[9] + p.consumed()[10]);
        }
    }
}
