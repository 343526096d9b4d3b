/*
 * Keeps one static table engine beside GameContext's settings, which it returns cast to
 * TableSettings; destroy clears the engine and then the base context.
 */
package com.bralevo.ngm.games.common.table.project;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.table.model.TableEngine;
import com.bralevo.ngm.games.common.table.model.TableSettings;

public class TableGame extends GameContext {

    private static TableEngine engine;

    public static void setEngine(TableEngine engine) {
        TableGame.engine = engine;
    }

    /**
     * The caller picks T through an unchecked cast, and the result is null before setEngine or
     * after destroy.
     */
    public static <T> T engine() {
        return (T) engine;
    }

    public static TableSettings settings() {
        return (TableSettings) GameContext.settings();
    }

    public static void destroy() {
        engine = null;
        GameContext.destroy();
    }
}
