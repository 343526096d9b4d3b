// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.utils;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;

/**
 * The point at progress t on a quadratic curve between two points, bent sideways by the
 * coefficient times the distance.
 */
public class BezierStrategy {

    private final float coefficient;

    public BezierStrategy(float coefficient) {
        this.coefficient = coefficient;
    }

    public IPoint2D get(IPoint2D from, IPoint2D to, float t) {
        float cx = (from.x() + to.x()) / 2f - (to.y() - from.y()) * coefficient;
        float cy = (from.y() + to.y()) / 2f + (to.x() - from.x()) * coefficient;
        float u = 1f - t;
        return new Point2D(u * u * from.x() + 2 * u * t * cx + t * t * to.x(),
                u * u * from.y() + 2 * u * t * cy + t * t * to.y());
    }
}
