// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.events.interaction;

import com.bralevo.ngm.uicore.widget.Widget;

public class MoveEvent extends InteractionEvent {

    private final Widget target;

    public MoveEvent(Widget source, int pointer, Widget target, float x, float y) {
        super(source, pointer, x, y);
        this.target = target;
    }
}
