// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.net;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.TableGameLoginResponse;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.context.Network;
import com.bralevo.ngm.games.common.core.model.user.User;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.Handler;

/**
 * Logs in: asks for the limits first and initializes the user's limits with the answer, then
 * performs the login; the login answer sets the balance and calls the login callback with the
 * answer when it is of the broken-data class.
 */
public abstract class CasinoLoginHelper<T extends ResponseMessage> implements ILoginHelper<T> {

    protected final Class<T> brokenDataClass;
    protected User userContext = GameContext.user();
    protected NetworkManager networkManager = Network.getManager();
    protected IGameService gameService = Network.getServiceImplementation(IGameService.class);
    protected Timeout timeout = new Timeout();
    protected Callback<T> loginCallback;
    protected boolean firstLogin;

    public CasinoLoginHelper(Class<T> brokenDataClass) {
        this.brokenDataClass = brokenDataClass;
        networkManager.setResponseHandler(GameLimitsResponse.class, new Handler<GameLimitsResponse>() {
            @Override
            public void handle(GameLimitsResponse response) {
                timeout.stop();
                userContext.getGameData().getLimits().initialize((GameLimitsInfo) response.getData());
                performLogin();
            }
        });
        networkManager.setResponseHandler(TableGameLoginResponse.class, new Handler<TableGameLoginResponse>() {
            @Override
            public void handle(TableGameLoginResponse response) {
                timeout.stop();
                userContext.getBalance().setAmount((Long) response.getData());
                firstLogin = false;
                loginCallback.onSuccess(brokenDataClass.isInstance(response) ? brokenDataClass.cast(response) : null);
            }
        });
    }

    @Override
    public void login(Callback<T> loginCallback) {
        this.loginCallback = loginCallback;
        firstLogin = true;
        timeout.start(GameLimitsRequest.class);
        gameService.getGameLimits(userContext.getGameData().getGameCode());
    }

    /**
     * Sends the login request once the limits are known.
     */
    protected abstract void performLogin();
}
