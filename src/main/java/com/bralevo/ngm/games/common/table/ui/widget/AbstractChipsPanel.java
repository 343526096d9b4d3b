/*
 * A collapsible strip of selectable chips. configureControls looks up the chips container and
 * wrapper panes once and has the subclass fill the chip list in initChips. selectedIndex marks
 * which chip is selected. When minimized, only the selected chip, or the first chip if none is
 * selected, is shown and managed; when expanded, every chip is laid out side by side.
 * getContainerRatio and updateDimensions derive the widths from aspect ratios, and setChipPosition
 * turns them into anchors. Toggling animates the wrapper's and the panel's aspect ratios toward
 * the target, then rebuilds the panel.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.ui.widgets.ControlsPanel;
import com.bralevo.ngm.games.common.table.events.DragDropHandler;
import com.bralevo.ngm.games.common.table.model.config.TableGameConfiguration;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.events.interaction.SwipeEvent;
import com.bralevo.ngm.uicore.graphic.shapes.Rectangle;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.PaintProcessor;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.layouts.AnchorLayout;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.concurrent.Handler;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractChipsPanel extends ControlsPanel {

    protected Pane chipsContainer;
    protected Pane chipsWrapper;
    protected float chipPaddingPC, chipWidthPC;
    protected DragDropHandler<Chip> ddHandler;

    /**
     * -1 means no selection. Indices outside the list resolve to null in getChipByIndex, so
     * nothing is marked. Before the panel is initialized, only listeners are notified. While
     * minimized and not animating, the newly selected chip is repositioned so it becomes the one
     * chip shown.
     */
    protected IntegerProperty selectedIndex = new IntegerProperty(-1) {
        @Override
        protected void fireChange(Number vOld, Number vNew) {
            if (initialized) {
                Chip chip = getChipByIndex(vOld.intValue());
                if (chip != null) {
                    chip.setSelected(false);
                }
                chip = getChipByIndex(vNew.intValue());
                if (chip != null) {
                    chip.setSelected(true);
                    if (!isExpanded() && !isAnimating()) {
                        updateChipsPositions();
                    }
                }
            }
            // Listeners are notified whether or not the panel is initialized, and even when the
            // index points at no chip.
            super.fireChange(vOld, vNew);
        }
    };

    protected Handler<SwipeEvent> swipeHandler = new Handler<SwipeEvent>() {
        @Override
        public void handle(SwipeEvent event) {
            if (event.direction() == Dir.RIGHT()) {
                expand();
            } else if (event.direction() == Dir.LEFT()) {
                minimize();
            }
        }
    };

    /**
     * The configuration is read once, when the panel instance is created.
     */
    protected TableGameConfiguration config = GameContext.config();

    protected List<Chip> chips = new ArrayList<>();

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.contains("clip.mask")) {
            setClipMask(Resources.slice(cfg.getString("clip.mask")));
        }
    }

    @Override
    protected void init() {
        super.init();
        // Swipe handling is registered on the panel here and on each chip in initChip, so a swipe
        // on the panel or on a chip toggles it.
        if (config.getChips().isSwipeSupported()) {
            addEventHandler(SwipeEvent.class, swipeHandler);
        }
        chipsWrapper.getRenderer().setCacheBranch();
    }

    @Override
    protected void constructPanel() {
        // Once the parent has built the panel, the toggle's parent is hidden when there is at most
        // one chip, since there is nothing to expand.
        super.constructPanel();
        ((Widget) toggle).getParent().setVisible(chips.size() > 1);
    }

    protected float configureControls() {
        // The lookups and initChips run only on the first call, while chipsContainer is still
        // null. Later calls only recompute the sizes. The wrapper is passed to configureControl
        // with false when the list is empty.
        if (chipsContainer==null){
            chipsContainer = lookup("chips");
            chipsWrapper = lookup("chips.wrapper");
            initChips();
        }
        updateDimensions();
        return configureControl(chipsWrapper, !isEmpty());
    }

    protected abstract void initChips();

    /**
     * Wires the chip's click to selection by its index in chips, shares the current drag-drop
     * handler, and adds swipe toggling when the configuration supports it. The same chip is
     * returned so initChips can add it inline.
     */
    protected Chip initChip(final Chip chip) {
        chip.setOnClick(new Handler<ClickEvent>() {
            @Override
            public void handle(final ClickEvent event) {
                selectChip(chip);
            }
        });
        chip.setDragDropHandler(ddHandler);
        if (config.getChips().isSwipeSupported()) {
            chip.setOnSwipe(swipeHandler);
        }
        return chip;
    }

    /**
     * Detaches every handler before destroying the chip. The chip is not removed from chips, so
     * the caller must handle the list.
     */
    protected void destroyChip(Chip chip) {
        chip.setDragDropHandler(null);
        chip.setOnClick(null);
        chip.setOnSwipe(null);
        chip.destroy();
    }

    /**
     * The container always takes the expanded ratio, and the wrapper takes the current state's
     * ratio scaled by its vertical share. Example: separator 0.1 and three chips of ratio 1 give a
     * container ratio of 0.4 + 3 = 3.4. That makes padding 0.1 / 3.4 * 100 ≈ 2.94% and each chip
     * (100 - 2.94 * 4) / 3 ≈ 29.41%.
     */
    protected void updateDimensions() {
        float containerRatio = getContainerRatio(true);
        chipsContainer.setAspectRatio(containerRatio);
        chipsWrapper.setAspectRatio(getContainerRatio(isExpanded()) * getContainerScaleY());
        chipPaddingPC = config.getChips().getSeparatorRatio() / containerRatio * 100f;
        chipWidthPC = (100f - chipPaddingPC * (chips.size() + 1f)) / chips.size();
        updateChipsPositions();
    }

    /**
     * An empty panel is one separator wide. Expanded, it is one separator more than the chip count
     * plus every chip's ratio. Minimized, it is two separators plus the one chip shown.
     */
    protected float getContainerRatio(boolean expand) {
        float ratio;
        if (isEmpty()) {
            ratio = config.getChips().getSeparatorRatio();
        } else if (expand) {
            ratio = config.getChips().getSeparatorRatio() * (chips.size() + 1f);
            for (Chip chip : chips) {
                ratio += chip.getAspectRatio();
            }
        } else {
            Chip chip = getChip();
            if (chip == null) {
                // With no selection the minimized width uses the first chip, the one
                // updateChipsPositions shows.
                chip = chips.get(0);
            }
            ratio = config.getChips().getSeparatorRatio() + config.getChips().getSeparatorRatio() + chip.getAspectRatio();
        }
        return ratio;
    }

    /**
     * The fraction of the container's height left between its top and bottom anchors, which are
     * percentages. Top 10 and bottom 20 give (100 - 30) / 100 = 0.7.
     */
    protected float getContainerScaleY() {
        return (100f - AnchorLayout.getTopAnchor(chipsContainer).getValue() - AnchorLayout.getBottomAnchor(chipsContainer).getValue()) / 100f;
    }

    /**
     * The handler is stored for chips created later through initChip and is also applied to chips
     * that already exist.
     */
    public void setDragDropHandler(DragDropHandler<Chip> ddHandler) {
        this.ddHandler = ddHandler;
        for (Chip chip : chips) {
            chip.setDragDropHandler(ddHandler);
        }
    }

    public IntegerProperty getSelectedIndexProperty() {
        return selectedIndex;
    }

    public Integer getSelectedIndex() {
        return selectedIndex.getValue();
    }

    public void setSelectedIndex(Integer index) {
        selectedIndex.setValue(index);
    }

    public void selectChip(int index) {
        setSelectedIndex(index);
    }

    /**
     * indexOf gives -1 for a chip not in the list, which clears the selection.
     */
    public void selectChip(Chip chip) {
        selectChip(chips.indexOf(chip));
    }

    protected Chip getChipByIndex(int index) {
        return index >= 0 && index < chips.size() ? chips.get(index) : null;
    }

    public Chip getChip() {
        return getChipByIndex(getSelectedIndex());
    }

    /**
     * Linear search that returns the first chip whose value matches, or null when none does.
     */
    public Chip getChip(int value) {
        Chip chip = null;
        for (Chip c : chips) {
            if (c.getValue() == value) {
                chip = c;
                break;
            }
        }
        return chip;
    }

    public boolean isEmpty() {
        return chips.isEmpty();
    }

    /**
     * The second anchor covers the padding and chips after this index, and the fourth covers those
     * before it. With 3 chips, 2.94% padding and 29.41% width, index 0 gets 2.94 * 3 + 29.41 * 2 =
     * 67.64 and 2.94. Adding its own width to those two gives 100. Minimized mode uses slot 0, so
     * the shown chip sits in the first slot.
     */
    protected void setChipPosition(final Widget chip, int index) {
        int chipCount = chips.size();
        AnchorLayout.setAnchors(chip, 0f,
                chipPaddingPC * (chipCount - index) + chipWidthPC * (chipCount - index - 1),
                0f,
                chipPaddingPC * (index + 1) + chipWidthPC * (index));
    }

    /**
     * In minimized mode, every chip is hidden and unmanaged first and then the shown chip is
     * re-enabled. Reversing that order would hide it too. An empty list skips layout entirely.
     */
    protected void updateChipsPositions() {
        if (!isEmpty()) {
            if (isExpanded()) {
                for (int i = 0; i < chips.size(); i++) {
                    setChipPosition(chips.get(i), i);
                }
                Widgets.setVisible(true, chips);
                Widgets.setManaged(true, chips);
            } else {
                Widget chip = getChip();
                if (chip == null) {
                    chip = chips.get(0);
                }
                setChipPosition(chip, 0);
                Widgets.setVisible(false, chips);
                Widgets.setManaged(false, chips);
                chip.setVisible(true);
                chip.setManaged(true);
            }
            layout();
        }
    }

    /**
     * The mask only takes effect once chipsWrapper has been looked up. A null mask removes the
     * post-processor.
     */
    public void setClipMask(Slice mask) {
        if (chipsWrapper != null) {
            chipsWrapper.getRenderer().setPostProcessor(mask == null ? null : new PaintProcessor.Mask(mask));
        }
    }

    protected boolean isToggleAvailable() {
        return true;
    }

    protected void animateVisible(boolean visible, int duration, Runnable callback) {
    }

    /**
     * The animation only runs when the panel is visible and has more than one chip; otherwise a
     * Noop is returned.
     */
    protected Animation getToggleAnimation(boolean toExpanded, int duration) {
        Animation animation;
        if (isVisible() && chips.size() > 1) {
            // The clip reaches half a height above the wrapper and spans twice its height, so only
            // the horizontal edge cuts. Its width follows the wrapper's live width minus one.
            chipsWrapper.setClip(new Rectangle(0f, -chipsWrapper.height()/2f, 0f, chipsWrapper.height()*2f) {
                public float width() {
                    return chipsWrapper.width() - 1;
                }
            });
            animation = new Animation.Sequence(
                    new Animation.One(new Animation.Value() {
                        private float prev;

                        // Each step applies only the change since the previous value, and it
                        // applies the same change to the panel so both grow or shrink together.
                        // Because the steps telescope, the total change is the negated final
                        // value.
                        public void set(float value) {
                            chipsWrapper.setAspectRatio(chipsWrapper.getAspectRatio() - value + prev);
                            AbstractChipsPanel.this.setAspectRatio(AbstractChipsPanel.this.getAspectRatio() - value + prev);
                            AbstractChipsPanel.this.requestLayout();
                            prev = value;
                        }
                    }) {
                        @Override
                        protected void init(float time) {
                            super.init(time);
                            // The target is computed when the animation starts, not when it is
                            // built. Example: a wrapper ratio of 1.2 and a target of 3.4 * 0.7 =
                            // 2.38 give to(-1.18), which ends at 1.2 + 1.18 = 2.38.
                            to(chipsWrapper.getAspectRatio() - getContainerRatio(toExpanded) * getContainerScaleY());
                        }
                    }.in(duration).easeInOut(),
                    new Animation.Action() {
                        public void run() {
                            chipsWrapper.setClip(null);
                        }
                    }) {
                @Override
                public void start() {
                    super.start();
                    // The state is ACTIVE for as long as the sequence runs, and stop sets it back
                    // to INACTIVE before the parent stops.
                    setState(State.ACTIVE);

                }

                @Override
                public void stop() {
                    setState(State.INACTIVE);
                    super.stop();
                }
            };
            ((Animation.Sequence) animation).add(new Animation.Action() {
                public void run() {
                    constructPanel();
                }
            });
            // When expanding, every chip is positioned and shown before the animation starts, so
            // the widening clip reveals them.
            if (toExpanded) {
                updateChipsPositions();
            }
        } else {
            animation = new Animation.Noop();
        }
        return animation;
    }

    public int getDuration() {
        return config.getAnimations().getChipsPanelToggleDuration();
    }

    /**
     * The panel's right edge when reversed, otherwise its left edge, both at y 0.
     */
    protected IPoint2D getCurrentPos() {
        return new Point2D(isReverse() ? width() : 0, 0f);
    }
}
