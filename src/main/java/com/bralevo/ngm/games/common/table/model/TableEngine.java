/*
 * Tracks a table's list of bet areas and answers whole-table questions by scanning every area:
 * whether any holds a bet, a remembered last bet or a low bet, and which are non-empty. It also
 * shows, hides and saves last bets across all areas. It checks the user's balance against a total
 * bet and fires an insufficient-balance event when the balance is short. A round-finished boolean
 * property starts as true, and each invalidation of it makes every bet area refresh its state.
 */
package com.bralevo.ngm.games.common.table.model;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.events.InsufficientBalanceEvent;
import com.bralevo.ngm.games.common.table.ui.widget.BetArea;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.utils.binding.properties.BooleanProperty;

import java.util.ArrayList;
import java.util.List;

public class TableEngine {

    /**
     * Overriding invalidate ties the bet-area refresh to invalidation of this flag, so callers
     * only need setRoundFinished.
     */
    protected BooleanProperty roundFinishedProperty = new BooleanProperty(true) {
        @Override
        protected void invalidate() {
            super.invalidate();
            updateBets();
        }
    };

    protected List<BetArea> bets;

    public TableEngine(List<BetArea> bets) {
        // The list is stored by reference, so later changes to it are seen by the engine.
        this.bets = bets;
    }

    public List<BetArea> getBets() {
        return bets;
    }

    public boolean checkBalance(long totalBet) {
        // A balance equal to the total bet passes; only a strictly smaller balance fails and fires
        // the event.
        if (GameContext.user().getBalance().getAmount() < totalBet) {
            Events.fire(new InsufficientBalanceEvent(totalBet));
            return false;
        } else {
            return true;
        }
    }

    public boolean hasBets() {
        for (BetArea bet : bets) {
            if (!bet.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLastBets() {
        for (BetArea bet : bets) {
            if (bet.getLastBet() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isLowBet() {
        for (BetArea bet : bets) {
            if (bet.isLowBet()) {
                return true;
            }
        }
        return false;
    }

    public List<BetArea> getNonEmptyBets() {
        List<BetArea> result = new ArrayList<>(bets.size());
        for (BetArea bet : bets) {
            if (!bet.isEmpty()) {
                result.add(bet);
            }
        }
        return result;
    }

    public void hideLastBets() {
        for (BetArea bet : bets) {
            bet.hideLastBet();
        }
    }

    public void showLastBets() {
        // Last bets are restored only when no area holds a current bet, so they are not shown over
        // chips already placed.
        if (!hasBets()) {
            for (BetArea bet : bets) {
                bet.showLastBet();
            }
        }
    }

    public void saveBets() {
        for (BetArea bet : bets) {
            bet.saveBet();
        }
    }

    protected void updateBets() {
        for (BetArea bet : bets) {
            bet.updateState();
        }
    }

    // Round finished

    public BooleanProperty getRoundFinishedProperty() {
        return roundFinishedProperty;
    }

    public void setRoundFinished(boolean roundFinished) {
        getRoundFinishedProperty().setValue(roundFinished);
    }

    public boolean isRoundFinished() {
        return getRoundFinishedProperty().getValue();
    }
}
