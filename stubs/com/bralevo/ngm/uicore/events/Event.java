// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.events;

import com.bralevo.ngm.uicore.widget.Widget;

/**
 * An event fired on a widget; the source is the widget it came from.
 */
public class Event {

    private final Widget source;

    public Event(Widget source) {
        this.source = source;
    }

    public Widget getSource() {
        return source;
    }
}
