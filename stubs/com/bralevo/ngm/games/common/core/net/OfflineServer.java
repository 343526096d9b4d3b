// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers the game's requests in place of the casino server, one response creator per request
 * class. Every request it receives is printed.
 */
public class OfflineServer {

    public interface ResponseCreator<Q, R> {

        R createResponse(Q request);
    }

    public abstract static class SingleResponseCreator<Q, R> implements ResponseCreator<Q, R> {

        @Override
        public R createResponse(Q request) {
            return createSingleResponse(request);
        }

        public abstract R createSingleResponse(Q request);
    }

    private final Map<Class<?>, ResponseCreator<?, ?>> creators = new HashMap<>();

    public <Q> void addResponseCreator(Class<Q> requestClass, ResponseCreator<Q, ?> creator) {
        creators.put(requestClass, creator);
    }

    /**
     * The response to the request, or null when no creator answers that class.
     */
    @SuppressWarnings("unchecked")
    public Object send(Object request) {
        System.out.println("[server] " + request);
        ResponseCreator<Object, ?> creator = (ResponseCreator<Object, ?>) creators.get(request.getClass());
        return creator == null ? null : creator.createResponse(request);
    }
}
