// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.platform.events;

import com.bralevo.ngm.games.common.core.model.GameMode;

/**
 * Asks the core to log in again in a mode and show a new main scene.
 */
public class SwitchGameModeEvent {

    private final GameMode gameMode;

    public SwitchGameModeEvent(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public GameMode getGameMode() {
        return gameMode;
    }
}
