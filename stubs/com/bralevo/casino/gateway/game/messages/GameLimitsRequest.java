// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.gateway.game.messages;

public class GameLimitsRequest {

    private final String gameCode;

    public GameLimitsRequest(String gameCode) {
        this.gameCode = gameCode;
    }

    @Override
    public String toString() {
        return "GameLimitsRequest{gameCode=" + gameCode + "}";
    }
}
