// Stand-in for Mojang's Brigadier (not served here): the one interface the game's Text extends.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
