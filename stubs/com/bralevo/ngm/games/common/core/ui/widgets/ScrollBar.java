// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.ui.widgets;

import com.bralevo.ngm.uicore.widget.parents.Panel;

/**
 * Scrolls a table; the stand-in draws no rows off screen, so it only stands in the layout.
 */
public class ScrollBar extends Panel {
}
