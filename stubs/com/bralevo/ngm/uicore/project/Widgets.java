// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Button;
import com.bralevo.ngm.uicore.widget.controls.ImageRegion;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.controls.ToggleButton;
import com.bralevo.ngm.uicore.widget.parents.MultistatePanel;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.ngm.uicore.widget.parents.Region;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Widget types by the names layouts use, and the building of widget trees from layouts: each
 * element's children are built and set up before its own setup, and init runs once the whole
 * tree is set up.
 */
public final class Widgets {

    private static final Map<String, Class<? extends Widget>> types = new HashMap<>();

    static {
        register("pane", Pane.class);
        register("region", Region.class);
        register("panel", Panel.class);
        register("multistate", MultistatePanel.class);
        register("label", Label.class);
        register("image", ImageRegion.class);
        register("button", Button.class);
        register("toggle", ToggleButton.class);
    }

    private Widgets() {
    }

    public static void register(String type, Class<? extends Widget> widgetClass) {
        types.put(type, widgetClass);
    }

    /**
     * Builds, sets up and initializes the tree of the layout with that name.
     */
    public static Widget createAndSetupWidget(String layout) {
        Widget widget = create(Resources.layout(layout));
        widget.initTree();
        return widget;
    }

    @SuppressWarnings("unchecked")
    private static Widget create(JMObject<JMNode> cfg) {
        String type = cfg.getString("type", "pane");
        Class<? extends Widget> widgetClass = types.get(type);
        if (widgetClass == null) {
            throw new IllegalArgumentException("Unknown widget type: " + type);
        }
        Widget widget;
        try {
            widget = widgetClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create widget " + type, e);
        }
        if (cfg.contains("children")) {
            JMArray<JMNode> children = JMM.toArray(cfg.get("children"));
            for (int i = 0; i < children.size(); i++) {
                widget.addChildren(create((JMObject<JMNode>) children.get(i)));
            }
        }
        widget.setup(cfg);
        return widget;
    }

    public static void setVisible(boolean visible, Collection<? extends Widget> widgets) {
        for (Widget widget : widgets) {
            widget.setVisible(visible);
        }
    }

    public static void setManaged(boolean managed, Collection<? extends Widget> widgets) {
        for (Widget widget : widgets) {
            widget.setManaged(managed);
        }
    }
}
