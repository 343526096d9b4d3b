// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.events.interaction;

import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.widget.Widget;

public class ClickEvent extends Event {

    public ClickEvent(Widget source) {
        super(source);
    }
}
