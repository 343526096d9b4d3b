// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.ui.debug;

public final class GameDebug {

    private static final GameDebug instance = new GameDebug();

    private final DebugPanel debug = new DebugPanel();

    private GameDebug() {
    }

    public static GameDebug getInstance() {
        return instance;
    }

    public DebugPanel getDebug() {
        return debug;
    }
}
