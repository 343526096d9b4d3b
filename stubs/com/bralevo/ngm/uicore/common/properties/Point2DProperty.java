// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.common.properties;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.utils.binding.properties.Property;

public class Point2DProperty extends Property<IPoint2D> {

    public Point2DProperty() {
        super(new Point2D(0, 0));
    }

    public void set(float x, float y) {
        setValue(new Point2D(x, y));
    }
}
