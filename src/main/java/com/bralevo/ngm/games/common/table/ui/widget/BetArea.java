/*
 * A betting spot built around a ChipStack. It shows the staked amount, remembers the last bet for
 * rebet, and checks the stake against min/max limits. setup finds the child widgets by name and
 * loads the table limits. update redraws the stack and amount label, and updateState dims the
 * chips when the bet is under the minimum after the round has finished. saveBet takes the snapshot
 * that rebet later restores, with the regular amount and golden chips kept apart.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.table.model.BetLimits;
import com.bralevo.ngm.games.common.table.model.TableEngine;
import com.bralevo.ngm.games.common.table.model.config.TableGameConfiguration;
import com.bralevo.ngm.games.common.table.project.TableGame;
import com.bralevo.ngm.uicore.widget.controls.ImageRegion;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Panel;

import java.util.Collections;
import java.util.List;

public class BetArea extends Panel {

    protected ChipStack chips;
    protected Label betValue;
    protected BetLimits limits;
    //last bet
    protected int lastBet;
    protected int lastRegularBet;
    protected List<Integer> lastGoldenChips;
    protected ImageRegion highlight;
    protected Label lastBetValue;
    protected ImageRegion lastBetLabel;

    public BetArea() {
    }

    /**
     * Builds the area from widgets passed in instead of looked up. lastGoldenChips starts empty,
     * so a rebet before any saveBet restores no golden chips.
     */
    public BetArea(ChipStack chips, ImageRegion highlight, Label lastBetValue, ImageRegion lastBetLabel) {
        this();
        this.chips = chips;
        this.highlight = highlight;
        this.lastBetValue = lastBetValue;
        this.lastBetLabel = lastBetLabel;
        this.lastGoldenChips = Collections.emptyList();
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        chips = lookup("chips");
        highlight = lookup("highlight");
        betValue = lookup("bet_value");
        lastBetValue = lookup("last_bet_value");
        lastBetLabel = lookup("last_bet_label");
        // update runs before setLimits below. With limits still null, isLowBet is false here and
        // the chips stay fully opaque.
        update();
        lastBetValue.setVisible(false);
        lastBetLabel.setVisible(false);
        setLimits(new BetLimits(TableGame.limits().getMinBet(), TableGame.limits().getMaxBet()));
    }

    public ChipStack getChips() {
        return chips;
    }

    public int getLastBet() {
        return lastBet;
    }

    public int getLastRegularBet() {
        return lastRegularBet;
    }

    public List<Integer> getLastGoldenChips() {
        return lastGoldenChips;
    }

    /**
     * Stores the total, the regular amount and the golden chips of the current stack. The label
     * shows the total even though rebet restores the two parts separately.
     */
    public void saveBet() {
        lastBet = chips.getValue();
        lastRegularBet = chips.getRegularValue();
        lastGoldenChips = chips.getGoldenChips();
        if (lastBetValue != null) {
            lastBetValue.setText(GameContext.formatAmount(lastBet));
        }
    }

    public int getBet() {
        return chips.getValue();
    }

    public boolean isEmpty() {
        return chips.getValue() == 0;
    }

    public void addBet(int value) {
        chips.addRegular(value, false);
        update();
    }

    public void clearBet() {
        chips.clear();
        update();
    }

    /**
     * True only for a non-empty stake under a positive minimum. With a minimum of 10, a bet of 5
     * is low, while 0 is not.
     */
    public boolean isLowBet() {
        return limits != null && chips.getValue() > 0 && limits.getMin() > 0 && chips.getValue() < limits.getMin();
    }

    public boolean isBetExceeded() {
        return isBetExceeded(0);
    }

    /**
     * Whether adding value would pass a positive maximum; a maximum of 0 means no cap. With max
     * 100 and a stack of 90, value 20 gives 110 > 100, so the result is true.
     */
    public boolean isBetExceeded(int value) {
        return limits != null && limits.getMax() > 0 && chips.getValue() + value > limits.getMax();
    }

    /**
     * Unlike isLowBet, this counts an empty stack: with a minimum of 10, 0 + 0 < 10 is true.
     */
    public boolean isBetNotReached(int value) {
        return limits != null && limits.getMin() > 0 && chips.getValue() + value < limits.getMin();
    }

    public void update() {
        int value = chips.getValue();
        chips.updateView();
        if (value > 0) {
            betValue.setText(GameContext.formatAmount(value, false));
            betValue.setVisible(true);
        } else {
            betValue.setVisible(false);
        }
        updateState();
    }

    public void updateState() {
        // The low-bet alpha applies only while the round is finished; otherwise the opacity is
        // reset to 1.
        chips.setOpacity((isLowBet() && ((TableEngine) TableGame.engine()).isRoundFinished()) ? ((TableGameConfiguration) TableGame.config()).getChips().getLowBetAlpha() : 1.0f);
    }

    /**
     * The last-bet widgets appear only when a positive bet was saved. Both are null-checked, since
     * the constructor may pass null.
     */
    public void showLastBet() {
        if (lastBet > 0) {
            if (lastBetLabel != null) {
                lastBetLabel.setVisible(true);
            }
            if (lastBetValue != null){
                lastBetValue.setVisible(true);
            }
        }
    }

    public void hideLastBet() {
        if (lastBetLabel != null) {
            lastBetLabel.setVisible(false);
        }
        if (lastBetValue != null){
            lastBetValue.setVisible(false);
        }
    }

    /**
     * The current stack is replaced, not added to, by the saved regular amount and golden chips,
     * and then the view is refreshed.
     */
    public void rebet() {
        chips.setRegularValue(lastRegularBet, false);
        chips.setGoldenChips(lastGoldenChips, false);
        update();
    }

    public ImageRegion getHighlight() {
        return highlight;
    }

    public Label getBetValue() {
        return betValue;
    }

    public Label getLastBetValue() {
        return lastBetValue;
    }

    public ImageRegion getLastBetLabel() {
        return lastBetLabel;
    }

    public BetLimits getLimits() {
        return limits;
    }

    public void setLimits(BetLimits limits) {
        this.limits = limits;
    }

}
