// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.platform;

import java.util.HashMap;
import java.util.Map;

/**
 * What the host program hands the game at start: the player's wallet, the mode, whether a round
 * was left unfinished, and the device's local storage.
 */
public class GameClient {

    private final long balance;
    private final String currency;
    private final boolean realMode;
    private final boolean broken;
    private final Map<String, String> storage = new HashMap<>();

    public GameClient(long balance, String currency, boolean realMode, boolean broken) {
        this.balance = balance;
        this.currency = currency;
        this.realMode = realMode;
        this.broken = broken;
    }

    public long getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isRealMode() {
        return realMode;
    }

    public boolean isBroken() {
        return broken;
    }

    public Map<String, String> getStorage() {
        return storage;
    }
}
