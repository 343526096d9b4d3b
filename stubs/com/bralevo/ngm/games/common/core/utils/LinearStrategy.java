// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.utils;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;

/**
 * The point at progress t on the straight line between two points.
 */
public class LinearStrategy {

    public IPoint2D get(IPoint2D from, IPoint2D to, float t) {
        return new Point2D(from.x() + (to.x() - from.x()) * t, from.y() + (to.y() - from.y()) * t);
    }
}
