// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.graphic.fill;

import com.bralevo.ngm.uicore.resources.Slice;

public class TextureFill implements FillPattern {

    private final Slice slice;

    public TextureFill(Slice slice) {
        this.slice = slice;
    }
}
