/*
 * Checks how cards are parsed from short text, the rank and suit parsers, suit colours, and that
 * CardsGenerator deals queued cheat cards before random ones. The cheat queue is static, so each
 * test empties it afterwards and no card leaks into the next test.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.ngm.games.common.table.ui.widget.Card.Rank;
import com.bralevo.ngm.games.common.table.ui.widget.Card.Suit;
import com.bralevo.ngm.games.common.table.utils.CardsGenerator;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CardTest {

    @After
    public void emptyQueue() {
        CardsGenerator.getCheatCards().clear();
    }

    private static void assertCard(Rank rank, Suit suit, Card card) {
        assertSame(rank, card.getRank());
        assertSame(suit, card.getSuit());
    }

    @Test
    public void valueOfReadsTheSuitAsLetterOrSignAtEitherEnd() {
        // The suit may come before or after the rank, as a letter in either case or as a suit
        // symbol.
        assertCard(Rank.TEN, Suit.HEARTS, Card.valueOf("10H"));
        assertCard(Rank.TEN, Suit.HEARTS, Card.valueOf("h10"));
        assertCard(Rank.A, Suit.SPADES, Card.valueOf("\u2660A"));
        assertCard(Rank.Q, Suit.DIAMONDS, Card.valueOf("q\u2666"));
    }

    @Test
    public void valueOfKeepsWhicheverPartParsedAndOtherwiseGivesNull() {
        // Text with only a rank or only a suit gives a card with the other part null. Text where
        // neither part parses, and null, give no card.
        assertCard(Rank.J, null, Card.valueOf("j"));
        assertCard(null, Suit.CLUBS, Card.valueOf("C"));
        assertNull(Card.valueOf("x"));
        assertNull(Card.valueOf(null));
    }

    @Test
    public void rankAndSuitParseTheirNameOrLabelIgnoringCase() {
        // A rank matches its label ("10", "k") or its enum name ("ten"), ignoring case. "1"
        // matches neither.
        assertEquals(Rank.TEN, Rank.parse("10"));
        assertEquals(Rank.TEN, Rank.parse("ten"));
        assertEquals(Rank.K, Rank.parse("k"));
        assertNull(Rank.parse("1"));
        assertNull(Rank.parse(null));

        assertEquals(Suit.SPADES, Suit.parse("s"));
        assertEquals(Suit.DIAMONDS, Suit.parse("Diamonds"));
        assertNull(Suit.parse("x"));
        assertNull(Suit.parse(null));

        assertTrue(Suit.HEARTS.isRed() && Suit.DIAMONDS.isRed());
        assertTrue(Suit.CLUBS.isBlack() && Suit.SPADES.isBlack());
    }

    @Test
    public void generatorDealsQueuedCardsInOrderBeforeRandomOnes() {
        // Queued cards come out in the order they were added and leave the queue as they are
        // dealt. Once the queue is empty, next() gives a random card with both parts set.
        Card first = new Card(Rank.TWO, Suit.HEARTS);
        Card second = new Card(Rank.K, Suit.SPADES);
        CardsGenerator.getCheatCards().add(first);
        CardsGenerator.getCheatCards().add(second);

        assertSame(first, CardsGenerator.next());
        assertSame(second, CardsGenerator.next());
        assertTrue(CardsGenerator.getCheatCards().isEmpty());
        Card random = CardsGenerator.next();
        assertNotNull(random.getRank());
        assertNotNull(random.getSuit());
    }
}
