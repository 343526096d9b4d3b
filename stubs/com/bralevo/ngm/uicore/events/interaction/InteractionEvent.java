// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.events.interaction;

import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * A pointer press, move or release at a point in scene coordinates.
 */
public class InteractionEvent extends Event {

    private final int pointer;
    private final Point2D point;

    public InteractionEvent(Widget source, int pointer, float x, float y) {
        super(source);
        this.pointer = pointer;
        this.point = new Point2D(x, y);
    }

    public Point2D point() {
        return point;
    }

    public float x() {
        return point.x();
    }

    public float y() {
        return point.y();
    }

    public InteractionEvent copy(Widget source) {
        return new InteractionEvent(source, pointer, point.x(), point.y());
    }
}
