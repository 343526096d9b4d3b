// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Toggle;
import com.bralevo.utils.binding.properties.BooleanProperty;

/**
 * A button whose click flips its selected state.
 */
public class ToggleButton extends Button implements Toggle {

    private final BooleanProperty selected = new BooleanProperty(false);

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        setSelected(cfg.getBoolean("selected", isSelected()));
    }

    @Override
    public BooleanProperty selectedProperty() {
        return selected;
    }

    @Override
    public boolean isSelected() {
        return selected.getValue();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected.setValue(selected);
    }

    @Override
    protected void click() {
        setSelected(!isSelected());
        super.click();
    }
}
