/*
 * Hands out cards one at a time, first from a shared static queue of preset cards, then as random
 * rank and suit picks, so duplicates can occur.
 */
package com.bralevo.ngm.games.common.table.utils;

import com.bralevo.ngm.games.common.table.ui.widget.Card;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CardsGenerator {

    private static final Random RANDOM = new Random();
    private static List<Card> cheatCards = new ArrayList<Card>();

    /**
     * Returns the next queued cheat card if any, otherwise a random card
     */
    public static Card next() {
        final Card card;
        if (cheatCards.isEmpty()) {
            final Card.Rank rank = Card.Rank.values()[RANDOM.nextInt(Card.Rank.values().length)];
            final Card.Suit suit = Card.Suit.values()[RANDOM.nextInt(Card.Suit.values().length)];
            card = new Card(rank, suit);
        } else {
            // Removing from the front makes queued cards come out in the order they were added.
            card = cheatCards.remove(0);
        }
        return card;
    }

    public static List<Card> getCheatCards() {
        // Returns the live field itself, so cards added to this list are queued for next().
        return cheatCards;
    }

}
