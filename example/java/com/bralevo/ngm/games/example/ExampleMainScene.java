/*
 * Runs one round of the example game on top of TableMainScene. Its engine tracks the red and black
 * bet areas, and the double and paytable buttons are wired into the inherited handlers list.
 * startDealing reveals a card and passes it to the callback. It then pays twice the stake on the
 * matching colour, clears every bet, and ends the round either directly or once the win panel has
 * shown. Cheat requests append cards to CardsGenerator's cheat list.
 */
package com.bralevo.ngm.games.example;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.events.UpdateBalanceEvent;
import com.bralevo.ngm.games.common.table.model.TableEngine;
import com.bralevo.ngm.games.common.table.ui.stage.TableMainScene;
import com.bralevo.ngm.games.common.table.ui.widget.BetArea;
import com.bralevo.ngm.games.common.table.ui.widget.Card;
import com.bralevo.ngm.games.common.table.utils.CardsGenerator;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.Handler;

import java.util.Arrays;
import java.util.List;

/**
 * One card is dealt; a bet on the card's colour pays double, the other bet is lost.
 */
public class ExampleMainScene extends TableMainScene<ExampleView> {

    @Override
    protected TableEngine createEngine() {
        // The engine gets exactly these two areas, so getEngine().getBets() in startDealing covers
        // both red and black.
        return new TableEngine(Arrays.asList(view().red(), view().black()));
    }

    @Override
    protected void configureView() {
        // The base configuration runs first, and the two extra handlers go into the same handlers
        // list as the inherited ones.
        super.configureView();
        handlers.add(view().doubleButton().addEventHandler(ActionEvent.class, new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                doubleBets(false);
            }
        }));
        handlers.add(view().paytableButton().addEventHandler(ActionEvent.class, new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                showPayTable();
            }
        }));
    }

    @Override
    protected void startDealing(Callback<Object> callback) {
        Card card = CardsGenerator.next();
        view().card().setCard(card);
        view().card().setOpen(true);
        // The callback receives the card before bets are cleared and any win is paid.
        callback.onSuccess(card);

        // The winning stake is read before the loop below clears all bets, and reading it after
        // would always give 0. For example, 500 on red with a red card gives win 1000; the black
        // stake is simply cleared and so lost.
        BetArea winning = card.getSuit().isRed() ? view().red() : view().black();
        int win = winning.getBet() * 2;
        for (BetArea bet : getEngine().getBets()) {
            bet.clearBet();
        }
        // With no stake on the winning colour, the round ends at once; otherwise the balance is
        // credited, an update event is fired, and endRound waits until the win panel's show has
        // finished.
        if (win > 0) {
            GameContext.user().getBalance().add(win);
            Events.fire(new UpdateBalanceEvent());
            winPanel.setTotalWin(win);
            winPanel.show(new Runnable() {
                @Override
                public void run() {
                    endRound();
                }
            });
        } else {
            endRound();
        }
    }

    @Override
    protected void processCardsCheat(List<Card> result) {
        CardsGenerator.getCheatCards().addAll(result);
    }
}
