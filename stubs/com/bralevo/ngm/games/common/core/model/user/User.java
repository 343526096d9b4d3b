// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model.user;

import com.bralevo.ngm.games.common.core.model.GameMode;

/**
 * The player: wallet, the game's data, mode and whether play is offline.
 */
public class User {

    private final Balance balance;
    private final GameData gameData;
    private GameMode gameMode;
    private final boolean offlineMode;

    public User(Balance balance, GameData gameData, GameMode gameMode, boolean offlineMode) {
        this.balance = balance;
        this.gameData = gameData;
        this.gameMode = gameMode;
        this.offlineMode = offlineMode;
    }

    public Balance getBalance() {
        return balance;
    }

    public GameData getGameData() {
        return gameData;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }
}
