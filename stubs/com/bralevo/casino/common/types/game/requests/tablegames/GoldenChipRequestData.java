// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.common.types.game.requests.tablegames;

/**
 * Golden chips of one value in a bet: the value and how many.
 */
public class GoldenChipRequestData {

    private final Long value;
    private final Long count;

    public GoldenChipRequestData(Long value, Long count) {
        this.value = value;
        this.count = count;
    }

    public Long getValue() {
        return value;
    }

    public Long getCount() {
        return count;
    }
}
