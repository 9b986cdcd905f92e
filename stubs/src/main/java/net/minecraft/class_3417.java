// Stand-in for Minecraft 1.21.1 SoundEvents: the cues the mod plays.
package net.minecraft;

public class class_3417 {
    /**
     * Held in a plain holder that no registry backs, unlike the game's registered references.
     */
    public static final class_6880.class_6883<class_3414> field_15015 = new class_6880.class_6883<>(new class_3414("ui.button.click"));
    public static final class_6880.class_6883<class_3414> field_15204 = new class_6880.class_6883<>(new class_3414("block.note_block.hat"));
    public static final class_3414 field_14561 = new class_3414("ui.toast.in");
    public static final class_3414 field_26980 = new class_3414("block.amethyst_block.chime");
    public static final class_3414 field_17710 = new class_3414("ui.stonecutter.take_result");
    public static final class_3414 field_14709 = new class_3414("entity.player.levelup");
    public static final class_3414 field_15197 = new class_3414("entity.item.pickup");
    public static final class_3414 field_15102 = new class_3414("block.fire.extinguish");
}
