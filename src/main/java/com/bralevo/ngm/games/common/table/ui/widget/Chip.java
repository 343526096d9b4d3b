/*
 * A selectable, draggable table chip whose images come from slices named after its value. The
 * constructor builds an optional highlight layer, the chip image, and a hidden drag copy that is
 * left out of layout and whose size follows the chip through a listener; an optional mask slice
 * becomes an inverted hit mask. A press plays a select sound (unless the chip is already selected)
 * and fires a ClickEvent. Moving past a configured delta shows the drag copy and passes start,
 * move and drop to the DragDropHandler, with the point shifted by an offset scaled to the chip
 * size. Releasing without a drag fires a zero swipe instead, and a cancel drops at the press
 * point.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.table.audio.TableSound;
import com.bralevo.ngm.games.common.table.events.DragDropHandler;
import com.bralevo.ngm.games.common.table.model.config.TableGameConfiguration;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.sfx.SFX;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.common.HitMask;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.properties.Point2DProperty;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.interaction.MoveEvent;
import com.bralevo.ngm.uicore.events.interaction.SwipeEvent;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.layouts.AnchorLayout;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.log.Logger;

public class Chip extends Panel {

    private static final String CHIP_PREFIX = "chips.";
    private static final String HIGHLIGHT_SLICE = "highlight";
    private static final String MASK_SLICE = "mask";

    protected TableGameConfiguration config;
    protected int chipValue;
    protected boolean selected;

    protected Widget highlight;
    protected Widget chipImage;
    /**
     * A second image of the same slice. Its visibility is the "drag in progress" flag read by
     * onInteractionMove, onInteractionEnd and onInteractionCancel.
     */
    protected Widget dragDropChip;
    /**
     * The highlight fade that is running. It is stopped before a new one starts, so two fades
     * never drive the opacity at once.
     */
    protected Animation currentAnimation;
    protected DragDropHandler<Chip> ddHandler;
    /**
     * The point of the last press. It is the origin for the drag threshold and the drop point used
     * on cancel.
     */
    protected IPoint2D startPosition;

    public Chip(int chipValue) {
        this.chipValue = chipValue;

        AnchorLayout layout = new AnchorLayout();
        layout.setRelative(true);
        setLayout(layout);

        config = GameContext.config();
        // The name is the value as text, passed through the instance getSlice. A subclass that
        // overrides getSlice therefore changes the chip, highlight and mask lookups here too.
        Slice chipSlice = getSlice(String.valueOf(chipValue));

        // Without the value slice, no children, drag copy or mask are created, and those fields
        // stay null.
        if (chipSlice == null) {
            Logger.error("[Chip] Cannot find rating slice for chip with value " + chipValue);
        } else {
            // The highlight is added before the chip image, so it sits beneath it in child order.
            Slice hSlice = getSlice(HIGHLIGHT_SLICE);
            if (hSlice != null) {
                highlight = createImage(hSlice);
                highlight.setVisible(false);
                addChildren(highlight);
            }

            chipImage = createImage(chipSlice);
            addChildren(chipImage);

            // The chip takes the image's aspect ratio, which createImage derives from the slice
            // size minus its insets.
            setAspectRatio(chipImage.getAspectRatio());

            // The drag copy is not added as a child here; getDragDropChip hands it to whoever
            // displays it during a drag. setManaged(false) keeps layout from sizing it.
            dragDropChip = createImage(chipSlice);
            dragDropChip.setVisible(false);
            dragDropChip.setManaged(false);
            dragDropChip.setOpacity(config.getChips().getDraggingChipAlpha());

            // Because layout does not size the unmanaged drag copy, it is resized by hand to the
            // chip's width and height on every size change.
            sizeProperty().addListener(new InvalidationListener<Point2DProperty>() {
                @Override
                public void invalidated(Point2DProperty observable) {
                    dragDropChip.sizeProperty().set(width(), height());
                }
            });

            Slice maskSlice = getSlice(MASK_SLICE);
            if (maskSlice != null) {
                // The mask slice is turned into an inverted hit mask, which limits where the chip
                // reacts to input.
                HitMask mask = new HitMask(maskSlice, 0xFF_00_00_00);
                mask.setInvert(true);
                setHitMask(mask);
            }
        }
    }

    /**
     * Wraps a slice as a panel background, anchored at 0f, with aspect ratio (width minus inset
     * width) over (height minus inset height). For example, a 130x110 slice with 10x10 insets
     * gives 120 over 100.
     */
    protected Widget createImage(Slice slice) {
        Panel panel = new Panel();
        panel.setBackground(new Background(slice));
        panel.setAspectRatio((slice.width() - slice.getInsets().width()) / (slice.height() - slice.getInsets().height()));
        AnchorLayout.setAnchors(panel, 0f);

        return panel;
    }

    public int getValue() {
        return chipValue;
    }

    /**
     * Only a real change of state acts; repeated calls with the same value do nothing. Without a
     * highlight slice, only the flag changes.
     */
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;

            if (highlight != null) {
                if (currentAnimation != null) {
                    currentAnimation.stop();
                }
                if (selected) {
                    currentAnimation = new SFX.Alpha(highlight).from(0f).to(1f).in(config.getAnimations().getChipHighlightDuration());
                    // Opacity is set to 0 before the highlight is shown, so it does not appear
                    // fully opaque before the fade begins.
                    highlight.setOpacity(0f);
                    highlight.setVisible(true);
                } else {
                    // The sequence hides the highlight only after the fade to 0 has finished.
                    currentAnimation = new Animation.Sequence(
                            new SFX.Alpha(highlight).from(1f).to(0f).in(config.getAnimations().getChipHighlightDuration()),
                            new Animation.Action() {
                                @Override
                                public void run() {
                                    highlight.setVisible(false);
                                }
                            }
                    );
                }
                currentAnimation.start();
            }
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDragDropHandler(DragDropHandler<Chip> ddHandler) {
        this.ddHandler = ddHandler;
    }

    public Widget getDragDropChip() {
        return dragDropChip;
    }

    @Override
    protected boolean listenInteractions() {
        // The chip receives input only while it is both interactive and visible.
        return isInteractiveAndVisible();
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        startPosition = event.point();
        // The select sound plays only when an unselected chip is pressed; the ClickEvent fires in
        // both cases.
        if (!selected) {
            TableSound.SelectChip.play();
        }
        fireEvent(new ClickEvent(this));
    }

    @Override
    public void onInteractionMove(InteractionEvent event) {
        // A drag starts when the pointer moves more than the configured delta on either axis. For
        // example, with delta 10, a move from (100,100) to (105,112) starts it because 12 > 10.
        // The visible drag copy marks a started drag, so this block runs once per gesture.
        if (!dragDropChip.isVisible() && (Math.abs(event.x() - startPosition.x()) > config.getChips().getStartDraggingDelta()
                || Math.abs(event.y() - startPosition.y()) > config.getChips().getStartDraggingDelta())) {
            dragDropChip.setVisible(true);
            TableSound.ChipDragging.play();
            if (ddHandler != null) {
                ddHandler.startDrag(this, event);
            }
        }

        // Every move during a drag, including the one that started it, is forwarded with the point
        // shifted by offset times chip size. For example, offset (0, -0.5) on an 80x80 chip shifts
        // y by -40.
        if (dragDropChip.isVisible()) {
            IPoint2D offset = config.getChips().getDraggingChipOffset();
            float offsetX = width() * offset.x();
            float offsetY = height() * offset.y();

            InteractionEvent newEvent = event.copy(this);
            newEvent.point().setX(event.x() + offsetX);
            newEvent.point().setY(event.y() + offsetY);
            if (ddHandler != null) {
                ddHandler.move(this, newEvent);
            }
        }
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        // A release during a drag hides the copy and drops at the same shifted point used for
        // moves. A release without a drag fires a SwipeEvent with zero values and direction RIGHT
        // instead.
        if (dragDropChip.isVisible()) {
            dragDropChip.setVisible(false);

            IPoint2D offset = config.getChips().getDraggingChipOffset();
            float offsetX = width() * offset.x();
            float offsetY = height() * offset.y();

            InteractionEvent newEvent = event.copy(this);
            newEvent.point().setX(event.x() + offsetX);
            newEvent.point().setY(event.y() + offsetY);
            if (ddHandler != null) {
                ddHandler.drop(this, newEvent);
            }
        } else {
            fireEvent(new SwipeEvent(event.getSource(), 0f, 0f, Dir.RIGHT(), 0f));
        }
    }

    @Override
    public void onInteractionCancel() {
        // A cancel hides the copy and, if a handler is set, reports a drop at the press point with
        // null event fields, even when no drag had started.
        dragDropChip.setVisible(false);
        if (ddHandler != null) {
            ddHandler.drop(this, new MoveEvent(null, 0, null, startPosition.x(), startPosition.y()));
        }
    }

    public Slice getChipSlice() {
        return getSlice(String.valueOf(chipValue));
    }

    /**
     * Builds a new image widget on each call; it is separate from the chip's own child image.
     */
    public Widget getChipImage() {
        return createImage(getChipSlice());
    }

    @Override
    protected String toStringParams() {
        return "value=" + chipValue + ", " + super.toStringParams();
    }

    /**
     * This instance lookup is overridden by subclasses. The static getSlice(int) below always uses
     * this class's prefix.
     */
    protected Slice getSlice(String name) {
        return Resources.slice(CHIP_PREFIX.concat(name));
    }

    /**
     * Static form that ChipStack uses to draw chips by value without creating a widget.
     */
    public static Slice getSlice(int chipValue) {
        return Resources.slice(CHIP_PREFIX.concat(String.valueOf(chipValue)));
    }
}
