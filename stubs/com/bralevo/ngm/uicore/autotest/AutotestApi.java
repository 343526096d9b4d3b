// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.autotest;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Named autotest requests; each name's handler is created on its first request and kept.
 */
public final class AutotestApi {

    private static final Map<String, Class<? extends TestRequestHandler>> types = new HashMap<>();
    private static final Map<String, TestRequestHandler> handlers = new HashMap<>();

    private AutotestApi() {
    }

    public static void registerRequestHandler(String name, Class<? extends TestRequestHandler> type) {
        types.put(name, type);
        handlers.remove(name);
    }

    public static JMObject<JMNode> request(String name, JMObject<JMNode> requestData) {
        TestRequestHandler handler = handlers.get(name);
        if (handler == null) {
            Class<? extends TestRequestHandler> type = types.get(name);
            if (type == null) {
                throw new IllegalArgumentException("No autotest request handler for " + name);
            }
            try {
                handler = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            handlers.put(name, handler);
        }
        return handler.handleRequest(requestData);
    }
}
