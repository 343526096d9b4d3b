// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.events.common;

import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * Fired by a button after its click.
 */
public class ActionEvent extends Event {

    public ActionEvent(Widget source) {
        super(source);
    }
}
