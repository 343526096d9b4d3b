// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.ui.view;

import com.bralevo.ngm.uicore.stage.views.View;

/**
 * The view of a game's main scene.
 */
public interface BaseMainView extends View {
}
