// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.stage.views;

import com.bralevo.ngm.uicore.widget.Widget;

public interface View {

    Widget root();
}
