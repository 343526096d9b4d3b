// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget;

import com.bralevo.ngm.uicore.resources.Slice;

public interface PaintProcessor {

    /**
     * Masks a drawn branch with a slice.
     */
    class Mask implements PaintProcessor {

        private final Slice mask;

        public Mask(Slice mask) {
            this.mask = mask;
        }
    }
}
