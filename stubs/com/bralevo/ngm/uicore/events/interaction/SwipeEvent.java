// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.events.interaction;

import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.widget.Widget;

public class SwipeEvent extends Event {

    private final float dx, dy, speed;
    private final Dir direction;

    public SwipeEvent(Widget source, float dx, float dy, Dir direction, float speed) {
        super(source);
        this.dx = dx;
        this.dy = dy;
        this.direction = direction;
        this.speed = speed;
    }

    public Dir direction() {
        return direction;
    }
}
