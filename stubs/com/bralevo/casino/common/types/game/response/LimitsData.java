// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.common.types.game.response;

import java.math.BigDecimal;

/**
 * Minimum and maximum of one kind of roulette bet, in cents.
 */
public class LimitsData {

    private final BigDecimal minBet;
    private final BigDecimal maxBet;

    public LimitsData(BigDecimal minBet, BigDecimal maxBet) {
        this.minBet = minBet;
        this.maxBet = maxBet;
    }

    public BigDecimal getMinBet() {
        return minBet;
    }

    public BigDecimal getMaxBet() {
        return maxBet;
    }
}
