package com.bralevo.ngm.games.common.table.model;

/**
 * Minimum and maximum bet of one bet area, in cents; a value of 0 or less means no limit on that
 * side.
 */
public class BetLimits {

    private final long min;
    private final long max;

    /**
     * Nothing checks min against max. Both sides at 0 or less means no limit at all.
     */
    public BetLimits(long min, long max) {
        this.min = min;
        this.max = max;
    }

    public long getMin() {
        return min;
    }

    public long getMax() {
        return max;
    }

}
