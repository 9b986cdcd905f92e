// Stand-in for Minecraft 1.21.1 PlayerScreenHandler: the 41 player slots at the inventory screen's positions.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inv) {
        for (int i = 0; i < 27; i++) field_7761.add(new class_1735(inv, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) field_7761.add(new class_1735(inv, i, 8 + i * 18, 142));
        for (int i = 0; i < 4; i++) field_7761.add(new class_1735(inv, 39 - i, 8, 8 + i * 18));
        field_7761.add(new class_1735(inv, class_1661.OFFHAND, 77, 62));
    }
}
