// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.common.types.game.response.tablegames;

import java.util.List;

public class GoldenChipsResponseData {

    private final List<GoldenChipResponseData> goldenChips;

    public GoldenChipsResponseData(List<GoldenChipResponseData> goldenChips) {
        this.goldenChips = goldenChips;
    }

    public List<GoldenChipResponseData> getGoldenChips() {
        return goldenChips;
    }
}
