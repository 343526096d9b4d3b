/*
 * Tests the ordering and selection of table and roulette limit lists. TableGameLimits lists the
 * base limits with their alternatives; with no alternatives it selects the base at once.
 * RouletteGameLimits orders the roulette sets by their straight limit and, once one is chosen,
 * uses that set's info alternative as its limits. Without any roulette set, RouletteGameLimits
 * fails.
 */
package com.bralevo.ngm.games.common.table.model.user;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.common.types.game.response.LimitsData;
import com.bralevo.casino.common.types.game.response.RouletteLimitTypesEnum;
import com.bralevo.casino.common.types.game.response.RouletteLimits;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class GameLimitsOrderTest {

    private static GameLimitsInfo info(long min, long max) {
        GameLimitsInfo info = new GameLimitsInfo();
        info.setMinBet(min);
        info.setMaxBet(max);
        return info;
    }

    /**
     * Each roulette set has only a STRAIGHT_LIMIT entry, plus an info alternative with the same
     * minimum and maximum.
     */
    private static RouletteLimits roulette(long min, long max) {
        Map<RouletteLimitTypesEnum, LimitsData> limits = new HashMap<>();
        limits.put(RouletteLimitTypesEnum.STRAIGHT_LIMIT, new LimitsData(BigDecimal.valueOf(min), BigDecimal.valueOf(max)));
        return new RouletteLimits(limits, info(min, max));
    }

    @Test
    public void tableLimitsListTheBaseWithItsAlternativesHighestMinimumFirstAndSelectByIndex() {
        GameLimitsInfo base = info(100, 10000);
        GameLimitsInfo low = info(500, 50000);
        GameLimitsInfo high = info(2500, 100000);
        GameLimitsInfo wide = info(500, 90000);
        base.setAltLimits(Arrays.asList(low, high, wide));
        TableGameLimits limits = new TableGameLimits();
        limits.initialize(base);

        // The list runs by minimum, highest first: 2500, 500, 500, 100. Of the two with minimum
        // 500, wide (maximum 90000) comes before low (maximum 50000), although low was given
        // first.
        assertEquals(Arrays.asList(high, wide, low, base), limits.getList());
        assertFalse(limits.isSelected());
        // Before any selection, get returns the base limits and isSelected is false.
        assertSame(base, limits.get());

        // Index 1 is a position in the sorted list, wide here, and getMaxBet follows the
        // selection.
        limits.setSelectedIndex(1);
        assertSame(wide, limits.get());
        assertEquals(90000, limits.getMaxBet());
    }

    @Test
    public void tableLimitsWithoutAlternativesSelectTheBaseAtOnce() {
        GameLimitsInfo withoutList = info(100, 10000);
        GameLimitsInfo withEmptyList = info(100, 10000);
        withEmptyList.setAltLimits(Collections.<GameLimitsInfo>emptyList());
        // A null and an empty alternatives list act the same: the base is selected at once and
        // there is no list.
        for (GameLimitsInfo base : Arrays.asList(withoutList, withEmptyList)) {
            TableGameLimits limits = new TableGameLimits();
            limits.initialize(base);

            assertTrue(limits.isSelected());
            assertSame(base, limits.get());
            assertNull(limits.getList());
        }
    }

    @Test
    public void rouletteSetsAreSortedByStraightLimitAndTheChosenOneStandsForTheLimits() {
        RouletteLimits low = roulette(100, 5000);
        RouletteLimits high = roulette(500, 10000);
        RouletteLimits wide = roulette(100, 8000);
        GameLimitsInfo base = info(1, 2);
        base.setRouletteLimits(Arrays.asList(low, high, wide));
        RouletteGameLimits limits = new RouletteGameLimits();
        limits.initialize(base);

        // The sets are ordered by straight minimum, highest first, and by maximum within a tie:
        // 500–10000, then 100–8000, then 100–5000.
        assertEquals(Arrays.asList(high, wide, low), limits.getList());
        assertSame(base, limits.get());

        // Index 2 is low in the sorted list; get then returns low's info alternative, not the
        // base, so the maximum becomes 5000.
        limits.setSelectedIndex(2);
        assertSame(low.getInfoAlternative(), limits.get());
        assertEquals(5000, limits.getMaxBet());
    }

    @Test
    public void singleRouletteSetIsSelectedAtOnceAndNoSetIsAnError() {
        RouletteLimits only = roulette(100, 5000);
        GameLimitsInfo base = info(1, 2);
        base.setRouletteLimits(Collections.singletonList(only));
        RouletteGameLimits limits = new RouletteGameLimits();
        limits.initialize(base);

        // A single set is selected without a call to setSelectedIndex.
        assertSame(only, limits.getSelected());
        assertSame(only.getInfoAlternative(), limits.get());

        try {
            // Limits with no roulette sets fail with a NullPointerException whose message starts
            // with "[RouletteLimits]".
            new RouletteGameLimits().initialize(info(1, 2));
            fail("no error without roulette sets");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().startsWith("[RouletteLimits]"));
        }
    }
}
