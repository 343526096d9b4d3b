// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.common;

/**
 * Borders of a slice; width and height are the sums of the opposite sides.
 */
public class Insets {

    private final float top, right, bottom, left;

    public Insets(float top, float right, float bottom, float left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public float width() {
        return left + right;
    }

    public float height() {
        return top + bottom;
    }
}
