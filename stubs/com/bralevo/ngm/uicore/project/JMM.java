// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMNumber;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.resources.TextFormat;

import java.util.Collection;

/**
 * Reads engine values out of nodes.
 */
public final class JMM {

    private JMM() {
    }

    @SuppressWarnings("unchecked")
    public static JMArray<JMNode> toArray(JMNode node) {
        return (JMArray<JMNode>) node;
    }

    /**
     * [x, y] or {"x": .., "y": ..}; a missing node gives the default.
     */
    @SuppressWarnings("unchecked")
    public static Point2D point2D(JMNode node, Point2D def) {
        if (node instanceof JMArray) {
            JMArray<JMNode> array = (JMArray<JMNode>) node;
            return new Point2D(number(array.get(0)), number(array.get(1)));
        }
        if (node instanceof JMObject) {
            JMObject<JMNode> object = (JMObject<JMNode>) node;
            return new Point2D(object.getFloat("x", 0), object.getFloat("y", 0));
        }
        return def;
    }

    public static <C extends Collection<Integer>> C intCollection(JMNode node, C target) {
        JMArray<JMNode> array = toArray(node);
        for (int i = 0; i < array.size(); i++) {
            target.add((int) number(array.get(i)));
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    public static TextFormat textFormat(JMNode node) {
        return new TextFormat(((JMObject<JMNode>) node).getString("color"));
    }

    private static float number(JMNode node) {
        return (float) ((JMNumber) node).getValue();
    }
}
