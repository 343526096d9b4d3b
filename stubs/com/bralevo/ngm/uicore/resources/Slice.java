// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.resources;

import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;

/**
 * A named piece of art; the stand-in's art is a blank placeholder of the listed size.
 */
public class Slice {

    private final String name;
    private final float width;
    private final float height;

    public Slice(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public IPoint2D size() {
        return new Point2D(width, height);
    }

    public Insets getInsets() {
        return new Insets(0, 0, 0, 0);
    }
}
