// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.ui.debug;

import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.utils.concurrent.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The developers' debug panel: named buttons; a button added again under the same name replaces
 * the old one.
 */
public class DebugPanel {

    private final Map<String, Handler<ActionEvent>> buttons = new LinkedHashMap<>();

    public void addButton(String name, Handler<ActionEvent> handler) {
        buttons.put(name, handler);
    }

    public void press(String name) {
        Handler<ActionEvent> handler = buttons.get(name);
        if (handler == null) {
            throw new IllegalArgumentException("No debug button " + name);
        }
        handler.handle(new ActionEvent(null));
    }

    public void hidePanel() {
    }
}
