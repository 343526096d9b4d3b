// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model.user;

/**
 * What the platform knows of the game being played: its code and version, the limits, and whether
 * a round was left unfinished.
 */
public class GameData {

    private final String gameCode;
    private final String gameVersion;
    private final GameLimits limits;
    private boolean broken;

    public GameData(String gameCode, String gameVersion, GameLimits limits, boolean broken) {
        this.gameCode = gameCode;
        this.gameVersion = gameVersion;
        this.limits = limits;
        this.broken = broken;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public GameLimits getLimits() {
        return limits;
    }

    public boolean isBroken() {
        return broken;
    }

    public void setBroken(boolean broken) {
        this.broken = broken;
    }
}
