/*
 * Plays golden chips through the example host's commands. A golden bet leaves the panel and comes
 * back when its area is cleared, the chips still held after a deal are reported to the platform,
 * and a rebet that needs golden chips the panel no longer holds is offered as a money bet. Each
 * test chooses limit row 1.
 */
package com.bralevo.ngm.games.example;

import com.bralevo.ngm.games.common.table.ui.widget.BetArea;
import com.bralevo.ngm.games.common.table.ui.widget.Card;
import com.bralevo.ngm.games.common.table.ui.widget.GoldenChipsPanel;
import com.bralevo.ngm.games.common.table.utils.CardsGenerator;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GoldenChipsTest extends ExampleGameTestBase {

    /**
     * A red card, so every bet on black in these tests loses.
     */
    private static final Card HEARTS = new Card(Card.Rank.TWO, Card.Suit.HEARTS);

    @Test
    public void goldenChipBetComesBackWhenClearedAndTheChipsLeftGoToThePlatformAfterTheDeal() {
        chooseLimit(1);
        CardsGenerator.getCheatCards().add(HEARTS);
        GoldenChipsPanel panel = scene().view().goldenChipsPanel();
        BetArea red = scene().view().red();

        // "golden 500x2,1000x1" grants the chips. Clicking the stub opens the panel, then the 500
        // is picked and placed on red, and the bet holds only that golden chip with no regular
        // value.
        run("golden 500x2,1000x1", "click gold.stub", "click gold.500", "click red");
        assertEquals(Arrays.asList(500), red.getChips().getGoldenChips());
        assertEquals(0, red.getChips().getRegularValue());
        assertEquals(map(500, 1, 1000, 1), panel.getGoldenChips());

        // Holding red clears its bet and gives the 500 back to the panel.
        run("hold red");
        assertTrue(red.isEmpty());
        assertEquals(map(500, 2, 1000, 1), panel.getGoldenChips());

        // The golden 1000 on black loses to the hearts card, and the platform is told of the two
        // 500s still held.
        run("click gold.stub", "click gold.1000", "click black", "click deal_button");
        assertTrue(output().contains("[platform] golden chips left: {500=2}"));
        assertEquals(map(500, 2), panel.getGoldenChips());
        // A golden chip costs no money: the lost bet leaves the balance as it was.
        assertEquals(100000, balance());
    }

    @Test
    public void rebetNeedingGoldenChipsThePanelLacksAsksAndBetsTheAmountAsMoney() {
        chooseLimit(1);
        CardsGenerator.getCheatCards().addAll(Arrays.asList(HEARTS, HEARTS));
        // The golden 1000 is lost on black, so the rebet needs a golden 1000 that the panel no
        // longer has.
        run("golden 1000x1", "click gold.stub", "click black", "click deal_button", "click rebet_button");
        assertTrue(scene().view().confirmPopup().isVisible());
        assertTrue(output().contains("message: You have no suitable golden chips."));

        // Confirming places the same 1000 as a regular bet. The second losing deal takes it from
        // the balance: 100000 − 1000 = 99000.
        run("click ok");
        BetArea black = scene().view().black();
        assertFalse(scene().view().confirmPopup().isVisible());
        assertEquals(1000, black.getChips().getRegularValue());
        assertTrue(black.getChips().getGoldenChips().isEmpty());
        assertEquals(1000, scene().view().bottomPanel().getRegularBet());

        run("click deal_button");
        assertEquals(99000, balance());
    }
}
