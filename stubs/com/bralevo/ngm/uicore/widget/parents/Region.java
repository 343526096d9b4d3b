// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget.parents;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.binding.properties.Property;

/**
 * A container with a background; the layout's "background" names a slice.
 */
public class Region extends Pane {

    private final Property<Background> background = new Property<>();

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.contains("background")) {
            setBackground(new Background(Resources.slice(cfg.getString("background"))));
        }
    }

    public Property<Background> backgroundProperty() {
        return background;
    }

    public Background getBackground() {
        return background.getValue();
    }

    public void setBackground(Background background) {
        this.background.setValue(background);
    }
}
