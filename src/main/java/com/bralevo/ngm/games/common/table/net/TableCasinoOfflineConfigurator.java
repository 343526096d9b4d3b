/*
 * Adds an offline answer to game limit requests, built from the limits held in the table
 * configuration with the configured coin sizes attached. The stored config must be a
 * TableGameConfiguration, since the creator casts it on every request.
 */
package com.bralevo.ngm.games.common.table.net;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.ngm.games.common.core.model.config.GameConfiguration;
import com.bralevo.ngm.games.common.core.net.CasinoOfflineConfigurator;
import com.bralevo.ngm.games.common.core.net.OfflineServer;
import com.bralevo.ngm.games.common.table.model.config.TableGameConfiguration;

public class TableCasinoOfflineConfigurator extends CasinoOfflineConfigurator {

    public TableCasinoOfflineConfigurator(GameConfiguration config) {
        super(config);
    }

    protected void addGameLimitsResponseCreator(OfflineServer offlineServer) {
        offlineServer.addResponseCreator(GameLimitsRequest.class, new OfflineServer.SingleResponseCreator<GameLimitsRequest, GameLimitsResponse>() {
            @Override
            public GameLimitsResponse createSingleResponse(GameLimitsRequest request) {
                // Each request builds a new response, so changes to the configured limits or coin
                // sizes show up in the next answer.
                GameLimitsResponse response = new GameLimitsResponse(((TableGameConfiguration) config).getLimits());
                ((GameLimitsInfo) response.getData()).setCoinSizes(config.getCoinSizes());

                return response;
            }
        });
    }

}
