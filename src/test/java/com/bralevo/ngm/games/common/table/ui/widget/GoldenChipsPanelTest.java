/*
 * Exercises the golden chips panel of the booted example scene. It checks how add and withdraw
 * guard the counts, which values stay visible when there are more values than slots, where a
 * selection lands after the chips change, and the static groupChips counter. Chip counts are
 * value-to-count maps built with map(). Panel state carries over between the steps of one test, so
 * each assert depends on the steps before it.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.ngm.games.example.ExampleGameTestBase;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The example's golden chips panel shows at most 6 chips (visible_chip_count).
 */
public class GoldenChipsPanelTest extends ExampleGameTestBase {

    /**
     * Looked up before each test, because the base class boots a new game every time.
     */
    private GoldenChipsPanel panel;

    @Before
    public void findPanel() {
        panel = scene().view().goldenChipsPanel();
    }

    @Test
    public void addAndWithdrawRefuseUnknownValuesTooManyAndNonPositiveAmounts() {
        // The panel starts with two 500s and one 1000. Refused calls must leave the counts as they
        // were: an unknown 2500, a zero amount, withdrawing three of two, and a negative amount.
        // The stub shows the total count, 3.
        panel.updateChips(map(500, 2, 1000, 1));
        assertFalse(panel.add(2500, 1));
        assertFalse(panel.add(500, 0));
        assertFalse(panel.withdraw(2500, 1));
        assertFalse(panel.withdraw(500, 3));
        assertFalse(panel.withdraw(500, -1));
        assertEquals(map(500, 2, 1000, 1), panel.getGoldenChips());
        assertEquals(3, panel.stub.getAmount());

        // 2 + 2 gives four 500s. Withdrawing the only 1000 removes that value, so the 500 is the
        // only chip shown.
        assertTrue(panel.add(500, 2));
        assertTrue(panel.withdraw(1000));
        assertEquals(map(500, 4), panel.getGoldenChips());
        assertEquals(4, panel.stub.getAmount());
        assertEquals(Arrays.asList(500), values());
        // Withdrawing five 500s from four throws IllegalStateException and leaves the counts
        // untouched.
        try {
            panel.withdraw(map(500, 5));
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(map(500, 4), panel.getGoldenChips());
        }
    }

    @Test
    public void highestValuesStayVisibleAsChipsAreWithdrawnAndAdded() {
        // Seven values fill six slots, so the lowest value, 50, is hidden. Withdrawing 10000
        // brings 50 back, and adding 10000 again hides it once more.
        panel.updateChips(map(50, 1, 100, 1, 500, 1, 1000, 1, 2500, 1, 5000, 1, 10000, 1));
        assertEquals(Arrays.asList(100, 500, 1000, 2500, 5000, 10000), values());

        panel.withdraw(10000);
        assertEquals(Arrays.asList(50, 100, 500, 1000, 2500, 5000), values());

        panel.setSelectedIndex(0);
        panel.add(10000, 1);
        assertEquals(Arrays.asList(100, 500, 1000, 2500, 5000, 10000), values());
        // The selected 50 is pushed out while still held: the lowest slot is selected.
        assertEquals(100, panel.getChip().getValue());
    }

    @Test
    public void restoreSelectionFallsBackNearTheOldIndex() {
        // While the 50 is still held, restoring it selects slot 0. Once its amount is 0, restoring
        // it with old index 3 lands on slot 4, as does a null chip, and old index 5 lands on slot
        // 5. A visible chip, the 1000, selects its own slot, 2.
        panel.updateChips(map(50, 1, 100, 1, 500, 1, 1000, 1, 2500, 1, 5000, 1, 10000, 1));
        GoldenChip hidden = panel.getChip(50);
        panel.restoreSelection(3, hidden);
        assertEquals(0, (int) panel.getSelectedIndex());

        hidden.setAmount(0);
        panel.restoreSelection(3, hidden);
        assertEquals(4, (int) panel.getSelectedIndex());
        panel.restoreSelection(3, null);
        assertEquals(4, (int) panel.getSelectedIndex());
        panel.restoreSelection(5, hidden);
        assertEquals(5, (int) panel.getSelectedIndex());
        panel.restoreSelection(5, panel.getChip(1000));
        assertEquals(2, (int) panel.getSelectedIndex());

        // With only two values, old index 5 falls back to the last slot, 1, and old index 0 stays
        // at 0.
        panel.updateChips(map(5000, 1, 10000, 1));
        panel.restoreSelection(5, hidden);
        assertEquals(1, (int) panel.getSelectedIndex());
        panel.restoreSelection(0, hidden);
        assertEquals(0, (int) panel.getSelectedIndex());

        // With no chips nothing can be selected, so the index becomes -1 even though 0 was set
        // just before.
        panel.updateChips(map());
        panel.setSelectedIndex(0);
        panel.restoreSelection(0, hidden);
        assertEquals(-1, (int) panel.getSelectedIndex());
    }

    @Test
    public void groupChipsCountsIntoTheTargetAndIgnoresAnEmptySource() {
        Map<Integer, Integer> target = map(500, 1);
        // Counts are added into the given map, which is returned. A null target gives a new map.
        // An empty source returns an empty map and leaves the target as it was.
        assertSame(target, GoldenChipsPanel.groupChips(Arrays.asList(500, 1000, 500), target));
        assertEquals(map(500, 3, 1000, 1), target);
        assertEquals(map(500, 2), GoldenChipsPanel.groupChips(Arrays.asList(500, 500), null));
        assertTrue(GoldenChipsPanel.groupChips(Collections.<Integer>emptyList(), target).isEmpty());
        assertEquals(map(500, 3, 1000, 1), target);
    }

    /**
     * Values of the chips in the panel's visible slots, in slot order.
     */
    private List<Integer> values() {
        List<Integer> values = new ArrayList<>();
        for (Chip chip : panel.chips) {
            values.add(chip.getValue());
        }
        return values;
    }
}
