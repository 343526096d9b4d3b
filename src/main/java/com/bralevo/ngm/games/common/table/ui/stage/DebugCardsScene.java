/*
 * Overlay scene for entering a sequence of cards by hand. Suit buttons re-skin the rank buttons to
 * that suit, rank buttons append the shown card, and undo and clear edit the list, with every
 * change rewriting the text field. Confirming hands a copy of the list to the result handler, and
 * both exits then clear the list and remove the overlay from the Stage. Click registrations made
 * in init are detached on destroy.
 */
package com.bralevo.ngm.games.common.table.ui.stage;

import com.bralevo.ngm.games.common.table.ui.view.DebugCardsView;
import com.bralevo.ngm.games.common.table.ui.widget.Card;
import com.bralevo.ngm.games.common.table.ui.widget.DebugCard;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

public class DebugCardsScene extends Scene<DebugCardsView> {

    protected Handler<List<Card>> resultHandler;
    /**
     * Every click registration made in configureView, kept so destroy can detach them.
     */
    protected List<HandlerRegistration> hRegs = new ArrayList<>();
    protected List<Card> cards = new ArrayList<>();

    @Override
    public void init() {
        super.init();
        view().root().setPropagative(false);
        configureView();
    }

    protected void configureView() {
        for (final DebugCard suit : view().suitSwitch()) {
            hRegs.add(suit.setOnClick(new Handler<ClickEvent>() {
                public void handle(ClickEvent e) {
                    for (DebugCard card : view().cards()) {
                        // Each rank button keeps its rank and takes only the clicked suit, so
                        // after a suit click the whole rank row shows that suit.
                        card.setCard(new Card(card.getRank(), suit.getCard().getSuit()));
                    }
                }
            }));
        }
        for (final DebugCard card : view().cards()) {
            hRegs.add(card.setOnClick(new Handler<ClickEvent>() {
                public void handle(ClickEvent e) {
                    // Adds the card the button shows at click time, which carries the last chosen
                    // suit.
                    addCard(card.getCard());
                }
            }));
        }
        hRegs.add(view().btnClear().setOnClick(new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent e) {
                clear();
            }
        }));
        hRegs.add(view().btnUndo().setOnClick(new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent e) {
                undo();
            }
        }));
        hRegs.add(view().btnOk().setOnClick(new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent e) {
                ok();
            }
        }));
        hRegs.add(view().btnCancel().setOnClick(new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent e) {
                cancel();
            }
        }));
    }

    public void addCard(Card card) {
        cards.add(card);
        update();
    }

    public void clear() {
        cards.clear();
        update();
    }

    public void undo() {
        // On an empty list nothing happens, not even a text refresh.
        if (!cards.isEmpty()) {
            cards.remove(cards.size() - 1);
            update();
        }
    }

    public void ok() {
        if (resultHandler != null) {
            // A copy is passed because cancel() clears the scene's own list right after.
            resultHandler.handle(new ArrayList<Card>(cards));
        }
        cancel();
    }

    public void cancel() {
        // Clearing first also blanks the text field, so the overlay is removed with no cards held.
        clear();
        Stage.removeOverlay(this);
    }

    protected void update() {
        StringBuffer sb = new StringBuffer();
        for (Card card : cards) {
            // A comma goes before every card but the first, so two cards give rank label plus suit
            // sign, a comma, then the second pair.
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(card.getRank().getLabel()).append(card.getSuit().getSign());
        }
        view().textField().setText(sb.toString());
    }

    public void setResultHandler(Handler<List<Card>> resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Detaching stops the buttons from calling back into this scene, and emptying the list
        // means a second destroy removes nothing.
        for (HandlerRegistration r : hRegs) {
            r.removeHandler();
        }
        hRegs.clear();
    }

}
