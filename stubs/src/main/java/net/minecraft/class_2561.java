// Stand-in for Minecraft 1.21.1 Text.
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.List;

public interface class_2561 extends Message, class_5348 {
    static class_5250 method_43470(String s) { return new class_5250(s); }

    /** This text's own part (without siblings). */
    String content();
    /** RGB colour of this part, or -1 for none. */
    int color();
    boolean bold();
    List<class_2561> siblings();

    default class_5250 method_27661() {
        class_5250 copy = new class_5250(content());
        copy.setStyle(color(), bold());
        siblings().forEach(copy::method_10852);
        return copy;
    }

    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(content());
        siblings().forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }
}
