/*
 * Shows a card as rank and suit text labels, choosing a red or black text format from the suit's
 * colour. setup finds the labels, reads the optional formats, builds the card from the config's
 * rank and suit, and redraws; setCard also redraws.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.parents.Panel;

public class DebugCard extends Panel {

    private Card card;

    protected Label rank;
    protected Label suit;
    protected TextFormat redFormat;
    protected TextFormat blackFormat;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);

        // Labels that are already set are kept, so a repeated setup does not look them up again.
        if (rank == null) {
            rank = lookup("rank");
        }
        if (suit == null) {
            suit = lookup("suit");
        }

        if (cfg.contains("red-format")) {
            this.redFormat = JMM.textFormat(cfg.get("red-format"));
        }
        if (cfg.contains("black-format")) {
            this.blackFormat = JMM.textFormat(cfg.get("black-format"));
        }

        // When only one of rank or suit is configured, the other keeps the current card's value,
        // which is null if no card is set yet.
        if (cfg.contains("rank") || cfg.contains("suit")) {
            String rank = cfg.getString("rank");
            String suit = cfg.getString("suit");
            this.card = new Card(
                    (rank == null) ? getRank() : Card.Rank.parse(rank),
                    (suit == null) ? getSuit() : Card.Suit.parse(suit)
                    );
        }
        
        update();
    }

    public void setCard(Card card) {
        this.card = card;

        update();
    }

    public Card getCard() {
        return card;
    }

    public Card.Rank getRank() {
        return card == null ? null : card.getRank();
    }

    public Card.Suit getSuit() {
        return card == null ? null : card.getSuit();
    }

    protected void update() {
        // The black format is used for a null suit as well as for black suits; either format stays
        // null if it was not configured.
        TextFormat textFormat = (getSuit() != null && getSuit().isRed() ? redFormat : blackFormat);
        if (rank != null) {
            rank.setTextFormat(textFormat);
            // With no card, the labels keep their previous text and only their format changes.
            if (getRank() != null) {
                rank.setText(getRank().getLabel());
            }
        }
        if (suit != null) {
            suit.setTextFormat(textFormat);
            if (getSuit() != null) {
                suit.setText(getSuit().getSign());
            }
        }
    }

    @Override
    public String toString() {
        return card == null ? "[null]" : card.toString();
    }

}
