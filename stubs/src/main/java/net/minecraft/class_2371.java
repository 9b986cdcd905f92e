// Stand-in for Minecraft 1.21.1 DefaultedList.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This is a plain growable ArrayList that accepts null, unlike the game's DefaultedList, which
 * rejects null elements.
 */
public class class_2371<E> extends ArrayList<E> {
    public class_2371() {}
    public class_2371(Collection<E> items) { super(items); }
}
