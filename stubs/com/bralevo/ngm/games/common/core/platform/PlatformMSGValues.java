// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.platform;

/**
 * Values of the messages the game sends the platform.
 */
public final class PlatformMSGValues {

    private PlatformMSGValues() {
    }

    public enum SceneNames {
        Game("game"),
        Settings("settings"),
        Paytable("paytable");

        private final String id;

        SceneNames(String id) {
            this.id = id;
        }

        public String id() {
            return id;
        }
    }
}
