// Stand-in for Minecraft 1.21.1 MutableText: literal content, a colour/bold style and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    private int color = -1;
    private boolean bold;

    class_5250(String content) { this.content = content; }

    public class_5250 method_27692(class_124 f) {
        // Any format with a negative colour becomes bold here; the game keeps italic, underline
        // and the rest apart.
        if (f.color < 0) bold = true; else color = f.color;
        return this;
    }

    public class_5250 method_27695(class_124... fs) {
        for (class_124 f : fs) method_27692(f);
        return this;
    }

    public class_5250 method_10852(class_2561 t) { siblings.add(t); return this; }

    void setStyle(int color, boolean bold) { this.color = color; this.bold = bold; }

    @Override public String content() { return content; }
    @Override public int color() { return color; }
    @Override public boolean bold() { return bold; }
    @Override public List<class_2561> siblings() { return siblings; }
    @Override public String toString() { return getString(); }
}
