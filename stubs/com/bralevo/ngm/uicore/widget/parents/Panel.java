// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.ngm.uicore.widget.layouts.AnchorLayout;

/**
 * A region that places its children with a layout.
 */
public class Panel extends Region {

    private AnchorLayout layout;

    public void setLayout(AnchorLayout layout) {
        this.layout = layout;
    }
}
