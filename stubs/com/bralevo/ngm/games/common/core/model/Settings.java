// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model;

import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.utils.binding.properties.BooleanProperty;

/**
 * Player preferences kept in the client's storage; turbo is written back whenever it changes.
 */
public class Settings {

    private static final String TURBO = "_turbo";

    private final BooleanProperty turbo = new BooleanProperty(false) {
        @Override
        protected void invalidate() {
            super.invalidate();
            setSetting(TURBO, String.valueOf(isTurbo()));
        }
    };

    /**
     * Loads the stored values; turbo is off when nothing is stored.
     */
    public void setup() {
        String turboParam = getSetting(TURBO);
        turbo.setValue(turboParam != null && Boolean.valueOf(turboParam));
    }

    public boolean isTurbo() {
        return turbo.getValue();
    }

    public void setTurbo(boolean turbo) {
        this.turbo.setValue(turbo);
    }

    public BooleanProperty getTurboProperty() {
        return turbo;
    }

    protected String getSetting(String key) {
        return GameContext.client().getStorage().get(key);
    }

    protected void setSetting(String key, String value) {
        GameContext.client().getStorage().put(key, value);
    }
}
