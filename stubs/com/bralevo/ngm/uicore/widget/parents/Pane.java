// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.ngm.uicore.widget.Widget;

/**
 * A plain container.
 */
public class Pane extends Widget {
}
