// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.events;

/**
 * A bet was refused because the balance does not cover it.
 */
public class InsufficientBalanceEvent {

    private final long totalBet;

    public InsufficientBalanceEvent(long totalBet) {
        this.totalBet = totalBet;
    }

    public long getTotalBet() {
        return totalBet;
    }
}
