// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.common;

import com.bralevo.ngm.uicore.resources.Slice;

/**
 * Pixel mask for hit tests; the stand-in draws no pixels, so it is only kept.
 */
public class HitMask {

    private final Slice slice;
    private final int color;
    private boolean invert;

    public HitMask(Slice slice, int color) {
        this.slice = slice;
        this.color = color;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }
}
