// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.common.types.game.response.tablegames;

public class GoldenChipResponseData {

    private final Long value;
    private final int count;

    public GoldenChipResponseData(Long value, int count) {
        this.value = value;
        this.count = count;
    }

    public Long getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }
}
