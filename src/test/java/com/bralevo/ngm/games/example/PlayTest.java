/*
 * Plays the example table end to end through host commands: picking chips, clicking and dragging
 * bets, limit messages, hold and clear, dealing with queued cards, rebet, double, a failing deal,
 * animation timing and a resumed broken round. Row 1 of the limits screen has a 5.00 minimum and
 * row 2 a 100.00 maximum, as the asserted messages show. The base class's boot reads broken(), and
 * the TestName rule is set before it, so a test's name decides whether the game starts with an
 * unfinished round.
 */
package com.bralevo.ngm.games.example;

import com.bralevo.ngm.games.common.table.model.TableEngine;
import com.bralevo.ngm.games.common.table.project.TableGame;
import com.bralevo.ngm.games.common.table.ui.widget.BetArea;
import com.bralevo.ngm.games.common.table.ui.widget.Card;
import com.bralevo.ngm.games.common.table.utils.CardsGenerator;
import com.bralevo.ngm.uicore.animation.AnimationClock;
import com.bralevo.ngm.uicore.project.Scenes;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.utils.concurrent.Callback;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlayTest extends ExampleGameTestBase {

    @Rule
    public TestName name = new TestName();

    /**
     * A table whose dealing fails, so the library's deal() has to cancel the round.
     */
    public static class FailingDealScene extends ExampleMainScene {
        /**
         * Reports a failure at once instead of dealing, which forces deal() down its cancel path.
         */
        @Override
        protected void startDealing(Callback<Object> callback) {
            callback.onFailure(new IllegalStateException("no deal"));
        }
    }

    @Override
    protected boolean broken() {
        // Tests whose names start with "broken" boot with the broken flag passed to GameClient.
        return name.getMethodName().startsWith("broken");
    }

    private static boolean roundFinished() {
        return TableGame.<TableEngine>engine().isRoundFinished();
    }

    /**
     * Queues a card to be dealt ahead of random ones. The base class empties the queue after each
     * test.
     */
    private static void queue(Card.Rank rank, Card.Suit suit) {
        CardsGenerator.getCheatCards().add(new Card(rank, suit));
    }

    @Test
    public void clickPlacesTheSelectedChip() {
        chooseLimit(1);
        // Picking 100 and then 500 leaves 500 selected, so one click bets 500. Picking a chip
        // collapses the panel, and the bet costs no balance before the deal.
        run("click chip.100", "click chip.500", "click red");

        assertEquals(500, scene().view().red().getBet());
        assertEquals(0, scene().view().black().getBet());
        assertEquals(500, scene().view().bottomPanel().getTotalBet());
        assertFalse(scene().view().chipsPanel().isExpanded());
        assertTrue(scene().view().clearButton().isVisible());
        assertEquals(100000, balance());
    }

    @Test
    public void dragPlacesTheChipOnTheAreaItIsDroppedOn() {
        chooseLimit(1);
        run("drag chip.100 black");

        assertEquals(100, scene().view().black().getBet());
        assertEquals(0, scene().view().red().getBet());
        assertEquals(100, scene().view().bottomPanel().getTotalBet());
    }

    @Test
    public void betOverTheMaximumIsRefusedWithItsMessage() {
        chooseLimit(2);
        // With row 2, a second 10000 would make 20000, over the 10000 maximum, so it is refused
        // and the bet stays at 10000.
        run("click chip.100", "click chip.10000", "click red", "click red");

        assertEquals(10000, scene().view().red().getBet());
        assertEquals(10000, scene().view().bottomPanel().getTotalBet());
        assertTrue(output().contains("[platform] message: The maximum bet is 100.00."));
    }

    @Test
    public void holdClearsOneBetAndTheClearButtonAllBets() {
        chooseLimit(1);
        // Holding red clears only red, and black keeps its 100. The clear button then removes
        // every bet and hides itself.
        run("click red", "drag chip.100 black", "click red", "hold red");

        assertEquals(0, scene().view().red().getBet());
        assertEquals(100, scene().view().black().getBet());
        assertEquals(100, scene().view().bottomPanel().getTotalBet());

        run("click clear_button");

        assertEquals(0, scene().view().black().getBet());
        assertEquals(0, scene().view().bottomPanel().getTotalBet());
        assertFalse(scene().view().clearButton().isVisible());
    }

    @Test
    public void dealPaysDoubleOnTheCardsColourAndTakesALosingBet() {
        chooseLimit(2);
        // The two of hearts makes the 100 red bet pay 2.00, so the balance becomes 100000 + 100.
        // The area empties but keeps 100 as its last bet. The king of spades then makes the next
        // red bet lose, which takes the 100 back.
        queue(Card.Rank.TWO, Card.Suit.HEARTS);
        queue(Card.Rank.K, Card.Suit.SPADES);
        run("click red", "click deal_button");

        assertEquals(100100, balance());
        assertTrue(output().contains("[screen] win_panel shows 2.00"));
        assertEquals(0, scene().view().red().getBet());
        assertEquals(100, scene().view().red().getLastBet());
        assertTrue(roundFinished());

        run("click red", "click deal_button");

        assertEquals(100000, balance());
        assertEquals(0, scene().view().bottomPanel().getTotalBet());
    }

    @Test
    public void dealRefusesAnEmptyTableAndABetBelowTheMinimum() {
        chooseLimit(1);
        // An empty table is refused. A 100 bet under row 1's 5.00 minimum is refused too: it stays
        // on the table, costs nothing and opens no round.
        run("click deal_button");

        assertTrue(output().contains("[platform] message: Place your bets first."));

        run("click red", "click deal_button");

        assertTrue(output().contains("[platform] message: The minimum bet is 5.00."));
        assertEquals(100, scene().view().red().getBet());
        assertEquals(100000, balance());
        assertTrue(roundFinished());
    }

    @Test
    public void rebetPlacesTheLastDealtBetsAgain() {
        chooseLimit(2);
        queue(Card.Rank.TWO, Card.Suit.HEARTS);
        queue(Card.Rank.K, Card.Suit.CLUBS);
        // Rebet-and-deal repeats the winning 100 and loses it on the king of clubs, so the balance
        // is back at 100000 and red is empty. Rebet alone then places 100 without dealing.
        run("click red", "click deal_button", "click rebet_deal_button");

        assertEquals(100000, balance());
        assertEquals(0, scene().view().red().getBet());

        run("click rebet_button");

        assertEquals(100, scene().view().red().getBet());
        assertEquals(100, scene().view().bottomPanel().getTotalBet());
        assertTrue(scene().view().dealButton().isVisible());
    }

    @Test
    public void doubleDoublesEveryBet() {
        chooseLimit(1);
        // Red holds 100 and black 200, so doubling gives 200 and 400.
        run("click red", "drag chip.100 black", "drag chip.100 black", "click double_button");

        assertEquals(200, scene().view().red().getBet());
        assertEquals(400, scene().view().black().getBet());
        assertEquals(600, scene().view().bottomPanel().getTotalBet());
    }

    @Test
    public void failedDealGivesTheBetBackAndReopensTheTable() {
        chooseLimit(1);
        // The failing scene replaces the example one, and scene() still works because it extends
        // ExampleMainScene. The printed 995.00 shows the bet left the balance once dealing
        // started. The failure returns the money, keeps the bet on red, records no last bet and
        // reopens the chips, the deal button and the area.
        Stage.show(Scenes.getInstance(FailingDealScene.class));
        run("click chip.100", "click chip.500", "click red", "click deal_button");

        assertEquals(100000, balance());
        assertTrue(output().contains("[balance] 995.00"));
        assertEquals(500, scene().view().red().getBet());
        assertEquals(0, scene().view().red().getLastBet());
        assertTrue(roundFinished());
        assertTrue(scene().view().chipsPanel().isVisible());
        assertTrue(scene().view().dealButton().isVisible());
        assertTrue(scene().view().red().isInteractive());
    }

    @Test
    public void twoBetsFinishOnlyAfterBothChipAnimations() {
        chooseLimit(1);
        run("click red", "drag chip.100 black");
        final ExampleView view = scene().view();
        final List<String> shown = new ArrayList<>();
        // doubleBets animates both areas' chips, and the callback must wait for both animations.
        // Nothing is recorded until AnimationClock.run(), and then both 100 bets show 2.00.
        scene().doubleBets(false, new Callback<Collection<BetArea>>() {
            @Override
            public void onSuccess(Collection<BetArea> result) {
                shown.add(view.red().getBetValue().getText() + " " + view.black().getBetValue().getText());
            }

            @Override
            public void onFailure(Throwable cause) {
                shown.add("failed");
            }
        });
        assertTrue(shown.isEmpty());
        AnimationClock.run();
        assertEquals(Collections.singletonList("2.00 2.00"), shown);

        // clearBets hides the clear button only once its animation has run. With turbo on it hides
        // at once.
        scene().clearBets();
        assertTrue(view.clearButton().isVisible());
        AnimationClock.run();
        assertFalse(view.clearButton().isVisible());

        run("click red", "drag chip.100 black");
        TableGame.settings().setTurbo(true);
        scene().clearBets();
        assertFalse(view.clearButton().isVisible());
    }

    @Test
    public void brokenRoundIsResumedUnfinishedOnceTheLimitIsChosen() {
        // The broken boot keeps the round finished until a limit is chosen. Choosing row 1 resumes
        // the round unfinished, and the last line printed says so.
        assertTrue(roundFinished());

        chooseLimit(1);

        assertFalse(roundFinished());
        assertTrue(output().trim().endsWith("| round unfinished"));
    }
}
