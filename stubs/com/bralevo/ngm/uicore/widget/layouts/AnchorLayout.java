// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget.layouts;

import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.binding.properties.FloatProperty;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Places children by anchors to the parent's edges; the stand-in keeps the anchors and does no
 * layout math.
 */
public class AnchorLayout {

    private static final Map<Widget, FloatProperty[]> anchors = new WeakHashMap<>();

    private boolean relative;

    public void setRelative(boolean relative) {
        this.relative = relative;
    }

    public static void setAnchors(Widget widget, float all) {
        setAnchors(widget, all, all, all, all);
    }

    public static void setAnchors(Widget widget, float top, float right, float bottom, float left) {
        FloatProperty[] edges = of(widget);
        edges[0].setValue(top);
        edges[1].setValue(right);
        edges[2].setValue(bottom);
        edges[3].setValue(left);
    }

    public static FloatProperty getTopAnchor(Widget widget) {
        return of(widget)[0];
    }

    public static FloatProperty getBottomAnchor(Widget widget) {
        return of(widget)[2];
    }

    private static FloatProperty[] of(Widget widget) {
        FloatProperty[] edges = anchors.get(widget);
        if (edges == null) {
            edges = new FloatProperty[]{new FloatProperty(0f), new FloatProperty(0f), new FloatProperty(0f), new FloatProperty(0f)};
            anchors.put(widget, edges);
        }
        return edges;
    }
}
