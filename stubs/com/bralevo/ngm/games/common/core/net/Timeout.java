// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.net;

/**
 * Marks which request is awaited; the offline server answers at once, so it never runs out.
 */
public class Timeout {

    private Class<?> awaited;

    public void start(Class<?> request) {
        awaited = request;
    }

    public void stop() {
        awaited = null;
    }
}
