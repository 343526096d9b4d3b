// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model.config;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.JMM;

import java.util.ArrayList;

/**
 * Parses the common fields of a game's JSON configuration.
 */
public class ConfigurationParser {

    protected JMObject<JMNode> gameConfig;

    public ConfigurationParser(JMObject<JMNode> gameConfig) {
        this.gameConfig = gameConfig;
    }

    public GameConfiguration getConfig() {
        GameConfiguration config = new GameConfiguration();
        parse(config);
        return config;
    }

    protected void parse(GameConfiguration config) {
        JMNode coinSizes = gameConfig.get("coin_sizes");
        if (coinSizes == null) {
            missingPropertyError("coin_sizes");
        }
        config.setCoinSizes(JMM.intCollection(coinSizes, new ArrayList<Integer>()));
        config.setCoinIndex(gameConfig.getInt("coin_index", 0));
        config.setSettingsEnabled(gameConfig.getBoolean("settings_enabled", false));
        config.setTurboModeSupported(gameConfig.getBoolean("turbo_mode_supported", false));
        config.setShowPlatformPanel(gameConfig.getBoolean("show_platform_panel", config.isShowPlatformPanel()));
        config.setGameVersion(gameConfig.getString("version", "1"));
    }

    protected void missingPropertyError(String name) {
        throw new IllegalArgumentException("Game configuration has no \"" + name + "\" section");
    }
}
