// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.ui.widgets;

import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.utils.concurrent.Handler;

/**
 * A popup with a message and one "ok" button.
 */
public class InfoPopup extends ConfirmPopup {

    public void show(String text, Handler<ActionEvent> onOk) {
        show(text, onOk, null);
    }
}
