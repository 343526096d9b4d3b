/*
 * Checks TableEngine on the example table under limit index 1. Balance checks are tested at the
 * exact edge, low bets against the minimum with their dimming, and saving and showing last bets.
 */
package com.bralevo.ngm.games.common.table.model;

import com.bralevo.ngm.games.common.table.project.TableGame;
import com.bralevo.ngm.games.common.table.ui.widget.BetArea;
import com.bralevo.ngm.games.example.ExampleGameTestBase;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TableEngineTest extends ExampleGameTestBase {

    private TableEngine engine;
    private BetArea red;
    private BetArea black;

    @Before
    public void table() {
        // Each test starts under limit index 1. With it, a 500 stake is not low and 499 is, so the
        // minimum here is 500.
        chooseLimit(1);
        engine = TableGame.engine();
        red = scene().view().red();
        black = scene().view().black();
    }

    @Test
    public void balanceEqualToTheBetPassesAndOneCentMoreIsRefused() {
        // A bet equal to the balance passes silently. One cent more is refused and fires the
        // insufficient balance event, which prints the amount as 1000.01, so amounts are in cents.
        assertTrue(engine.checkBalance(100000));
        assertFalse(output().contains("insufficient balance"));

        assertFalse(engine.checkBalance(100001));
        assertTrue(output().contains("[platform] insufficient balance for a bet of 1000.01"));
    }

    @Test
    public void anyBetUnderTheMinimumIsLowAndDimmedOnlyWhileTheRoundIsFinished() {
        assertFalse(engine.isLowBet());
        black.addBet(500);
        assertFalse(engine.isLowBet());

        // A single area below the minimum makes the whole table low, even with black at the
        // minimum.
        red.addBet(499);

        assertTrue(engine.isLowBet());
        // The low area's chips are dimmed to 0.7 only while the round is finished; once it is
        // unfinished they return to 1.
        assertEquals(0.7f, red.getChips().getOpacity(), 0f);
        engine.setRoundFinished(false);
        assertEquals(1f, red.getChips().getOpacity(), 0f);
    }

    @Test
    public void lastBetsAreSavedAndShownOnlyOnAnEmptyTable() {
        red.addBet(300);
        // Bets on the table are not last bets until saveBets records them.
        assertFalse(engine.hasLastBets());

        engine.saveBets();

        assertTrue(engine.hasLastBets());
        assertEquals(300, red.getLastBet());
        engine.showLastBets();
        // The last-bet label stays hidden while red still holds a bet. After clearBet it shows 300
        // cents as "3.00", and black, which had no bet, stays hidden.
        assertFalse(red.getLastBetLabel().isVisible());

        red.clearBet();
        engine.showLastBets();

        assertTrue(red.getLastBetLabel().isVisible());
        assertEquals("3.00", red.getLastBetValue().getText());
        assertFalse(black.getLastBetLabel().isVisible());
    }
}
