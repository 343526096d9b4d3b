/*
 * Checks a bet area's limit checks at their edges, how ChipStack splits an amount into chips, how
 * far apart stacked chips sit, and how a golden chip is removed. The limit checks use the booted
 * example game's red area after row 1 of the limits screen is chosen.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.ngm.games.common.table.model.BetLimits;
import com.bralevo.ngm.games.example.ExampleGameTestBase;
import com.bralevo.ngm.uicore.common.IPoint2D;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BetAreaAndChipStackTest extends ExampleGameTestBase {

    @Test
    public void limitChecksHoldAtTheirEdges() {
        // Row 1 gives red a minimum of 500 and a maximum of 50000: 499 is short, 500 is reached,
        // 50000 is allowed and 50001 is over.
        chooseLimit(1);
        BetArea red = scene().view().red();

        assertFalse(red.isLowBet());
        assertTrue(red.isBetNotReached(499));
        assertFalse(red.isBetNotReached(500));
        assertFalse(red.isBetExceeded(50000));
        assertTrue(red.isBetExceeded(50001));

        // An empty area is not low, but a bet of 499 is. Adding 1 brings it to the 500 minimum.
        red.addBet(499);
        assertTrue(red.isLowBet());
        red.addBet(1);
        assertFalse(red.isLowBet());
        // After 49500 the bet is exactly 50000: not over the maximum, but one more unit would be.
        red.addBet(49500);
        assertFalse(red.isBetExceeded());
        assertTrue(red.isBetExceeded(1));

        // A maximum of 0 lets any amount through the upper check.
        red.setLimits(new BetLimits(500, 0));
        assertFalse(red.isBetExceeded(1000000));
    }

    @Test
    public void chipsSplitLargestCoinFirstAndARemainderBecomesOneChip() {
        // Coins are taken largest first: 10000 + 5000 + 2500 + 1000 leaves 200, which becomes two
        // 100 chips.
        assertEquals(Arrays.asList(10000, 5000, 2500, 1000, 100, 100), ChipStack.getChips(18700, null));

        // A list that is passed in is cleared, refilled and returned as the same object: 650 = 500
        // + 100 + 50.
        List<Integer> reused = new ArrayList<>(Arrays.asList(1, 2));
        assertSame(reused, ChipStack.getChips(650, reused));
        assertEquals(Arrays.asList(500, 100, 50), reused);

        // 30 is below every coin, so it becomes one chip of its own value. An amount of 0 gives no
        // chips.
        assertEquals(Collections.singletonList(30), ChipStack.getChips(30, null));
        assertTrue(ChipStack.getChips(0, reused).isEmpty());
    }

    @Test
    public void stackedChipPositionsStepByTheOffsetTimesTheChipSize() {
        // 300 splits into three 100 chips, so the top chip is index 2 and the next free slot is
        // index 3. After resizing to 100, each index moves y up by 0.1 × 100.
        ChipStack stack = new ChipStack(300);
        stack.resize(100, 100);
        IPoint2D first = stack.getChipPosition(0);
        assertEquals(first.y() - 0.1f * 100 * 2, stack.getTopChipPosition().y(), 0.01f);
        assertEquals(first.y() - 0.1f * 100 * 3, stack.getNextChipPosition().y(), 0.01f);
    }

    @Test
    public void removingAGoldenChipTakesOutOneOfTheEqualChips() {
        ChipStack stack = new ChipStack();
        // Only one of the two 500s goes. The golden value is the sum of the rest, 500 + 1000.
        stack.setGoldenChips(Arrays.asList(500, 500, 1000), false);
        stack.removeGoldenChip(Collections.singletonList(500), false);
        assertEquals(Arrays.asList(500, 1000), stack.getGoldenChips());
        assertEquals(1500, stack.getGoldenValue());
    }
}
