// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.platform.events;

import java.util.Map;

/**
 * The platform sends the player's golden chips: count by chip value.
 */
public class GoldenChipsUpdateEvent {

    private final Map<Integer, Integer> goldenChips;

    public GoldenChipsUpdateEvent(Map<Integer, Integer> goldenChips) {
        this.goldenChips = goldenChips;
    }

    public Map<Integer, Integer> getGoldenChips() {
        return goldenChips;
    }
}
