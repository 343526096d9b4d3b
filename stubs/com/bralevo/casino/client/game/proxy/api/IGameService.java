// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.client.game.proxy.api;

/**
 * The game's requests to the casino server.
 */
public interface IGameService {

    void getGameLimits(String gameCode);

    void tableGameLogin(String gameCode, long minBet, long maxBet, long minPosBet, long maxPosBet, String gameVersion, int tableId);

    void chat(String recipient, String message);
}
