// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.net;

import com.bralevo.utils.concurrent.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the game plays offline, and who handles each class of server answer.
 */
public class NetworkManager {

    private boolean offline = true;
    private final Map<Class<?>, Handler<?>> responseHandlers = new HashMap<>();

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public <R> void setResponseHandler(Class<R> responseClass, Handler<? super R> handler) {
        responseHandlers.put(responseClass, handler);
    }

    @SuppressWarnings("unchecked")
    public void receive(Object response) {
        Handler<Object> handler = (Handler<Object>) responseHandlers.get(response.getClass());
        if (handler != null) {
            handler.handle(response);
        }
    }
}
