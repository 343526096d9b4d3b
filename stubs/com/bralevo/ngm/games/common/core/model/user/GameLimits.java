// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model.user;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;

import java.util.List;

/**
 * The user's bet limits as the server sent them, and the coin sizes the game uses with them.
 */
public class GameLimits {

    private GameLimitsInfo info;
    private List<Integer> coinSizes;
    private boolean initialized;

    public void initialize(GameLimitsInfo data) {
        info = data;
        coinSizes = data.getCoinSizes();
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public GameLimitsInfo get() {
        return info;
    }

    public long getMinBet() {
        return get().getMinBet();
    }

    public long getMaxBet() {
        return get().getMaxBet();
    }

    public List<Integer> getCoinSizes() {
        return coinSizes;
    }

    public void setCoinSizes(List<Integer> coinSizes) {
        this.coinSizes = coinSizes;
    }
}
