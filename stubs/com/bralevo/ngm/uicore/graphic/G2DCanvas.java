// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.graphic;

import com.bralevo.ngm.uicore.resources.Slice;

/**
 * Off-screen canvas of a given size; the stand-in keeps no pixels.
 */
public class G2DCanvas {

    private final int width;
    private final int height;

    public G2DCanvas(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public void drawSlice(Slice slice, float x, float y, float w, float h) {
    }

    public static class Cache extends G2DCanvas {

        public Cache(int width, int height) {
            super(width, height);
        }

        public G2DCanvas getImage() {
            return this;
        }
    }
}
