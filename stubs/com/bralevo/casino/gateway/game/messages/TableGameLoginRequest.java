// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.gateway.game.messages;

public class TableGameLoginRequest {

    private final String gameCode;
    private final long minBet, maxBet, minPosBet, maxPosBet;
    private final String gameVersion;
    private final int tableId;

    public TableGameLoginRequest(String gameCode, long minBet, long maxBet, long minPosBet, long maxPosBet, String gameVersion, int tableId) {
        this.gameCode = gameCode;
        this.minBet = minBet;
        this.maxBet = maxBet;
        this.minPosBet = minPosBet;
        this.maxPosBet = maxPosBet;
        this.gameVersion = gameVersion;
        this.tableId = tableId;
    }

    @Override
    public String toString() {
        return "TableGameLoginRequest{gameCode=" + gameCode + ", minBet=" + minBet + ", maxBet=" + maxBet + "}";
    }
}
