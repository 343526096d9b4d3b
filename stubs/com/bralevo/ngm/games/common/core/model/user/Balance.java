// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model.user;

/**
 * Money in cents and its currency code.
 */
public class Balance {

    private long amount;
    private final String currency;

    public Balance(long amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void add(long delta) {
        amount += delta;
    }

    public String getCurrency() {
        return currency;
    }
}
