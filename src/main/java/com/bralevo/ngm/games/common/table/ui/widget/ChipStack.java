/*
 * Draws a pile of chips for an amount. The regular value is split into coin sizes by getChips,
 * while golden chips are kept as an explicit list. update renders every regular chip and at most
 * the configured number of final golden chips into an offscreen canvas at native slice size, each
 * stepped by the stacked offset times the chip size; paint then scales that canvas into the
 * widget. Mutators change the model but redraw only when asked, so a caller that passes false must
 * call updateView later. getChipPosition and its helpers give scene coordinates of chip slots,
 * using the same stepping as the drawing.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.table.model.config.TableGameConfiguration;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.G2DCanvas;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ChipStack extends Pane {

    /**
     * The whole stack rendered at native chip size; null means there is nothing to paint.
     */
    private G2DCanvas.Cache g2dCache;

    protected TableGameConfiguration config;
    protected int regularValue;
    protected int goldenValue;
    /**
     * The native size of the first coin's slice. It is the unit for canvas layout and for scaling
     * to the widget's size.
     */
    protected IPoint2D origChipSize;
    /**
     * The coin split of regularValue, rebuilt by organize each time the regular value is set.
     */
    protected List<Integer> regularChips = new ArrayList<>();
    /**
     * Golden chip values in insertion order; the last entries are drawn on top.
     */
    protected List<Integer> goldenChips = new ArrayList<>();

    public ChipStack() {
        this(0);
    }

    public ChipStack(int value) {
        config = GameContext.config();
        // Read once here; all later layout and scaling use this stored size.
        origChipSize = getOrigChipSize();

        setRegularValue(value, true);
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);

        // The config value replaces the regular value and redraws; golden chips are left
        // untouched.
        setRegularValue(cfg.getInt("value", 0), true);
    }

    /**
     * Recomputes the coin split on every call, but redraws only when updateView is true.
     */
    public void setRegularValue(int value, boolean updateView) {
        this.regularValue = value;

        organize();

        if (updateView) {
            updateView();
        }
    }

    public int getRegularValue() {
        return regularValue;
    }

    public int getGoldenValue() {
        return goldenValue;
    }

    public int getValue() {
        return regularValue + goldenValue;
    }

    public void addRegular(int chipValue, boolean updateView) {
        setRegularValue(regularValue + chipValue, updateView);
    }

    public void addGolden(int chipValue, boolean updateView) {
        // Golden chips are appended one by one and never split; goldenValue tracks their running
        // total.
        goldenChips.add(chipValue);
        goldenValue += chipValue;

        if (updateView) {
            updateView();
        }
    }

    public void addChip(Chip chip, boolean updateView) {
        if (chip instanceof GoldenChip) {
            addGolden(chip.getValue(), updateView);
        } else {
            addRegular(chip.getValue(), updateView);
        }
    }

    /**
     * Replaces the list instead of appending to it. With null the list ends empty, and no redraw
     * happens even when updateView is true.
     */
    public void setGoldenChips(Collection<Integer> goldenChips, boolean updateView) {
        this.goldenChips.clear();
        goldenValue = 0;

        addGoldenChips(goldenChips, updateView);
    }

    public void addGoldenChips(Collection<Integer> goldenChips, boolean updateView) {
        if (goldenChips != null) {
            this.goldenChips.addAll(goldenChips);
            for (int chip : goldenChips) {
                goldenValue += chip;
            }

            if (updateView) {
                updateView();
            }
        }
    }

    public void removeGoldenChip(Collection<Integer> goldenChips, boolean updateView) {
        if (goldenChips != null) {
            // One equal chip is taken out of the list per entry in the argument.
            for (int chip : goldenChips) {
                this.goldenChips.remove((Integer) chip);
                goldenValue -= chip;
            }

            if (updateView) {
                updateView();
            }
        }
    }

    /**
     * The regular value is reset without a redraw, then the golden data is cleared, and a single
     * redraw covers both.
     */
    public void clear() {
        setRegularValue(0, false);
        goldenChips.clear();
        goldenValue = 0;
        updateView();
    }

    public void updateView() {
        update();
    }

    protected void organize() {
        getChips(regularValue, regularChips);
    }

    protected void update() {
        if (regularChips.isEmpty() && goldenChips.isEmpty()) {
            // An empty stack drops the cache, so paint draws only the pane itself.
            g2dCache = null;
        } else {
            IPoint2D offset = config.getChips().getStackedChipOffset();
            // The canvas holds one chip plus one offset step per extra chip. For example, a
            // 100x100 chip, offset (0, -0.1) and 5 chips give a 100 by 140 canvas.
            IPoint2D canvasSize = new Point2D(
                    origChipSize.x() + origChipSize.x() * Math.abs(offset.x()) * (getSize() - 1),
                    origChipSize.y() + origChipSize.y() * Math.abs(offset.y()) * (getSize() - 1)
            );

            setMinSize(origChipSize);
            g2dCache = new G2DCanvas.Cache((int) canvasSize.x(), (int) canvasSize.y());

            // With a negative offset the first chip starts at the far edge and later chips step
            // back toward 0, staying inside the canvas. In the example above, the first chip is at
            // y 40 and the fifth at y 0.
            float x = (offset.x() < 0) ? (canvasSize.x() - origChipSize.x()) : 0;
            float y = (offset.y() < 0) ? (canvasSize.y() - origChipSize.y()) : 0;

            for (int i = 0; i < regularChips.size(); ++i) {
                int chipValue = regularChips.get(i);
                Slice chipSlice = Chip.getSlice(chipValue);
                // Values that are not configured coin sizes, such as a remainder from getChips, or
                // that have no slice, are drawn with the first coin's slice.
                if (chipSlice == null || !GameContext.config().getCoinSizes().contains(chipValue)) {
                    chipSlice = Chip.getSlice(GameContext.limits().getCoinSizes().get(0));
                }
                if (chipSlice != null) {
                    g2dCache.drawSlice(chipSlice, offset.x() * origChipSize.x() * i + x, offset.y() * origChipSize.y() * i + y, chipSlice.width(), chipSlice.height());
                }
            }

            // Golden chips continue the index after the regular chips, so they sit at the top end
            // of the pile.
            int chipIndex = regularChips.size();
            // For example, with 5 golden chips and a limit of 3, indices 2 to 4 are drawn.
            for (int i = Math.max(goldenChips.size() - config.getChips().getGoldenChipsInStack(), 0); i < goldenChips.size(); ++i) { // paint only the last goldenChipsInStack golden chips
                Slice chipSlice = GoldenChip.getSlice(goldenChips.get(i));
                if (chipSlice == null) {
                    Logger.error("[ChipStack] Cannot find slice for golden chip: " + goldenChips.get(i));
                } else {
                    g2dCache.drawSlice(chipSlice, offset.x() * origChipSize.x() * chipIndex + x, offset.y() * origChipSize.y() * chipIndex + y,
                            chipSlice.width(), chipSlice.height());
                }
                chipIndex += 1;
            }
        }
    }

    @Override
    public void paint(G2D g2d) {
        super.paint(g2d);

        if (g2dCache != null) {
            IPoint2D offset = config.getChips().getStackedChipOffset();

            IPoint2D chipSize = getChipSize();
            // The canvas is scaled by the fitted chip size over the native size, and placed so the
            // first chip is centred. With a negative offset, the canvas's far edge lines up with
            // the centred chip's far edge.
            float firstX = (width() - chipSize.x()) / 2f;
            float firstY = (height() - chipSize.y()) / 2f;
            float w = g2dCache.width() * chipSize.x() / origChipSize.x();
            float h = g2dCache.height() * chipSize.y() / origChipSize.y();

            float x = offset.x() < 0 ? (chipSize.x() + firstX - w) : firstX;
            float y = offset.y() < 0 ? (chipSize.y() + firstY - h) : firstY;

            g2d.drawImage(g2dCache.getImage(), x, y, w, h);
        }
    }

    protected IPoint2D getOrigChipSize() {
        return Chip.getSlice(GameContext.limits().getCoinSizes().get(0)).size();
    }

    protected float getChipRatio() {
        // Width over height of the native chip, or 0 when no size is known.
        return origChipSize != null ? origChipSize.x() / origChipSize.y() : 0f;
    }

    /**
     * Fits the chip ratio into the widget, filling the width first and falling back to the height
     * when the chip would be too tall. For example, ratio 1 in an 80x60 widget gives 60x60.
     */
    public IPoint2D getChipSize() {
        float w = width();
        float h = height();
        float cRatio = getChipRatio();

        float cH = w / cRatio;
        float cW;

        if (cH > h) {
            cH = h;
            cW = h * cRatio;
        } else {
            cW = w;
        }

        return new Point2D(cW, cH);
    }

    /**
     * Slot positions are measured from the centred first chip and converted to scene coordinates.
     */
    public IPoint2D getChipPosition(int index) {
        IPoint2D offset = config.getChips().getStackedChipOffset();
        IPoint2D size = getChipSize();
        IPoint2D pos = new Point2D((width() - size.x()) / 2, (height() - size.y()) / 2);

        // The index offset is scaled by the chip size, as in the canvas drawing.
        return localToScene(pos.x() + offset.x() * size.x() * index, pos.y() + offset.y() * size.y() * index);
    }

    /**
     * The slot after the last drawn chip, where a newly added chip would land.
     */
    public IPoint2D getNextChipPosition() {
        return getChipPosition(getSize());
    }

    public IPoint2D getTopChipPosition() {
        // Returns Point2D.ZERO for an empty stack instead of a slot position.
        return (regularChips.isEmpty() && goldenChips.isEmpty()) ? Point2D.ZERO : getChipPosition(getSize() - 1);
    }

    /**
     * Builds a new widget for the top value: the last golden chip (with amount 0) if any exist,
     * otherwise the last regular coin, otherwise null.
     */
    public Chip getTopChip() {
        return !goldenChips.isEmpty() ?
                new GoldenChip(goldenChips.get(goldenChips.size() - 1), 0) :
                (regularChips.isEmpty() ? null : new Chip(regularChips.get(regularChips.size() - 1)));
    }

    /**
     * Counts the drawn chips: every regular chip plus golden chips up to the limit, matching what
     * update paints.
     */
    public int getSize() {
        return regularChips.size() + Math.min(goldenChips.size(), config.getChips().getGoldenChipsInStack());
    }

    public List<Integer> getGoldenChips() {
        // Returns a new list, so callers cannot change the stack's own list through it.
        return goldenChips.isEmpty() ? Collections.<Integer>emptyList() : new ArrayList<>(goldenChips);
    }

    /**
     * Splits the value into coins, largest first; any remainder is added as a single chip.
     */
    public static List<Integer> getChips(int value, List<Integer> list) {
        // Clears and reuses the given list, or creates one when it is null.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }

        if (value != 0) {
            int sum = value;

            int count = GameContext.config().getCoinSizes().size();
            // Works greedily from the last configured size down to the first. For example, sizes 5
            // and 25 with value 37 give 25, 5, 5 plus a remainder chip of 2. A negative value
            // yields an empty list.
            for (int i = count - 1; i >= 0; --i) {
                int coin = GameContext.config().getCoinSizes().get(i);
                while (sum >= coin) {
                    list.add(coin);
                    sum -= coin;
                }
            }

            if (sum > 0) {
                list.add(sum);
            }
        }

        return list;
    }

}
