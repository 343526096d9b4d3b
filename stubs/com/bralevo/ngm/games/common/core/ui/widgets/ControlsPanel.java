// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.common.Toggle;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;

/**
 * A panel that expands and minimizes: the expanded state follows the child "toggle"; expand and
 * minimize set the state, then start the toggle animation.
 */
public abstract class ControlsPanel extends Panel {

    protected Toggle toggle;
    protected boolean initialized;
    protected Animation toggleAnimation;
    private boolean reverse;
    private final BooleanProperty expanded = new BooleanProperty(false);

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        reverse = cfg.getBoolean("reverse", false);
    }

    @Override
    protected void init() {
        super.init();
        toggle = lookup("toggle");
        expanded.setValue(toggle.isSelected());
        toggle.selectedProperty().addListener(new InvalidationListener<BooleanProperty>() {
            @Override
            public void invalidated(BooleanProperty property) {
                if (property.getValue()) {
                    expand();
                } else {
                    minimize();
                }
            }
        });
        constructPanel();
        initialized = true;
    }

    protected void constructPanel() {
        configureControls();
    }

    protected abstract float configureControls();

    /**
     * Shows the widget when it has a model; its aspect ratio is its share of the panel.
     */
    protected float configureControl(Widget widget, boolean model) {
        widget.setVisible(model);
        return model ? widget.getAspectRatio() : 0f;
    }

    public BooleanProperty expandedProperty() {
        return expanded;
    }

    public boolean isExpanded() {
        return expanded.getValue();
    }

    public boolean isReverse() {
        return reverse;
    }

    public void expand() {
        setExpanded(true);
    }

    public void minimize() {
        setExpanded(false);
    }

    protected boolean isToggleAvailable() {
        return true;
    }

    public abstract int getDuration();

    protected Animation getToggleAnimation(boolean toExpanded, int duration) {
        return new Animation.Noop();
    }

    public boolean isAnimating() {
        return toggleAnimation != null && toggleAnimation.getState() == Animation.State.ACTIVE;
    }

    private void setExpanded(boolean value) {
        if (value == isExpanded() || !isToggleAvailable()) {
            return;
        }
        expanded.setValue(value);
        if (toggle != null) {
            toggle.setSelected(value);
        }
        if (toggleAnimation != null) {
            toggleAnimation.stop();
        }
        toggleAnimation = getToggleAnimation(value, getDuration());
        toggleAnimation.start();
    }
}
