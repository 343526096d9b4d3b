// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.common;

/**
 * Swipe directions; each is one shared instance, so they compare with ==.
 */
public final class Dir {

    private static final Dir LEFT = new Dir("left");
    private static final Dir RIGHT = new Dir("right");

    private final String name;

    private Dir(String name) {
        this.name = name;
    }

    public static Dir LEFT() {
        return LEFT;
    }

    public static Dir RIGHT() {
        return RIGHT;
    }

    @Override
    public String toString() {
        return name;
    }
}
