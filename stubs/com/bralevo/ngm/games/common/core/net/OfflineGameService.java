// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.net;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.gateway.game.messages.ChatRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.TableGameLoginRequest;

/**
 * The game service: every request goes to the offline server, and its answer to the network
 * manager. The casino server itself is not rebuilt.
 */
public class OfflineGameService implements IGameService {

    private final OfflineServer server;
    private final NetworkManager networkManager;

    public OfflineGameService(OfflineServer server, NetworkManager networkManager) {
        this.server = server;
        this.networkManager = networkManager;
    }

    @Override
    public void getGameLimits(String gameCode) {
        send(new GameLimitsRequest(gameCode));
    }

    @Override
    public void tableGameLogin(String gameCode, long minBet, long maxBet, long minPosBet, long maxPosBet, String gameVersion, int tableId) {
        send(new TableGameLoginRequest(gameCode, minBet, maxBet, minPosBet, maxPosBet, gameVersion, tableId));
    }

    @Override
    public void chat(String recipient, String message) {
        send(new ChatRequest(recipient, message));
    }

    private void send(Object request) {
        Object response = server.send(request);
        if (response != null) {
            networkManager.receive(response);
        }
    }
}
