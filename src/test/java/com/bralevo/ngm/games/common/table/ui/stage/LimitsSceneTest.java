/*
 * Checks how LimitsScene turns limits into display strings: table limits give a minimum and a
 * maximum, roulette limits give one "min/max" cell per bet kind, and any other object gives an
 * empty list. Amounts are cents printed with two decimals, so 2500 becomes "25.00".
 */
package com.bralevo.ngm.games.common.table.ui.stage;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.common.types.game.response.LimitsData;
import com.bralevo.casino.common.types.game.response.RouletteLimitTypesEnum;
import com.bralevo.casino.common.types.game.response.RouletteLimits;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LimitsSceneTest {

    /**
     * Wraps cent amounts as BigDecimal for LimitsData.
     */
    private static LimitsData data(long min, long max) {
        return new LimitsData(BigDecimal.valueOf(min), BigDecimal.valueOf(max));
    }

    @Test
    public void tableLimitsGiveMinAndMaxAndRouletteLimitsOneCellPerBetKindInOrder() {
        LimitsScene scene = new LimitsScene();
        GameLimitsInfo table = new GameLimitsInfo();
        table.setMinBet(2500);
        table.setMaxBet(100000);
        // A HashMap keeps no insertion order. The expected cells still come as straight,
        // fifty-fifty, column and dozen, then table, so the scene fixes that order itself.
        Map<RouletteLimitTypesEnum, LimitsData> limits = new HashMap<>();
        limits.put(RouletteLimitTypesEnum.TABLE_LIMIT, data(1000, 500000));
        limits.put(RouletteLimitTypesEnum.COLUMN_AND_DOZEN_LIMIT, data(500, 50000));
        limits.put(RouletteLimitTypesEnum.FIFTY_FIFTY_LIMIT, data(200, 100000));
        limits.put(RouletteLimitTypesEnum.STRAIGHT_LIMIT, data(100, 5050));

        assertEquals(Arrays.asList("25.00", "1000.00"), scene.getLimitsArray(table));
        // 5050 cents prints as "50.50", so fractions of a unit are kept.
        assertEquals(Arrays.asList("1.00/50.50", "2.00/1000.00", "5.00/500.00", "10.00/5000.00"),
                scene.getLimitsArray(new RouletteLimits(limits, table)));
        assertTrue(scene.getLimitsArray("other").isEmpty());
    }
}
