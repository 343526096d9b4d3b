// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.context;

/**
 * Analytics events; the stand-in sends them nowhere.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void log(String category, String action, float value) {
    }
}
