// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.net;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.TableGameLoginRequest;
import com.bralevo.casino.gateway.game.messages.TableGameLoginResponse;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.model.config.GameConfiguration;

/**
 * Answers offline: unlimited limits with the configured coin sizes, and a login that carries the
 * user's balance.
 */
public class CasinoOfflineConfigurator implements IOfflineConfigurator {

    protected final GameConfiguration config;

    public CasinoOfflineConfigurator(GameConfiguration config) {
        this.config = config;
    }

    @Override
    public void configure(OfflineServer offlineServer) {
        addGameLimitsResponseCreator(offlineServer);
        addLoginResponseCreator(offlineServer);
    }

    protected void addGameLimitsResponseCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(GameLimitsRequest.class, new OfflineServer.SingleResponseCreator<GameLimitsRequest, GameLimitsResponse>() {
            @Override
            public GameLimitsResponse createSingleResponse(GameLimitsRequest request) {
                GameLimitsInfo limits = new GameLimitsInfo();
                limits.setCoinSizes(config.getCoinSizes());
                return new GameLimitsResponse(limits);
            }
        });
    }

    protected void addLoginResponseCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(TableGameLoginRequest.class, new OfflineServer.SingleResponseCreator<TableGameLoginRequest, TableGameLoginResponse>() {
            @Override
            public TableGameLoginResponse createSingleResponse(TableGameLoginRequest request) {
                return new TableGameLoginResponse(GameContext.user().getBalance().getAmount());
            }
        });
    }
}
