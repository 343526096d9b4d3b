// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.context;

import com.bralevo.ngm.games.common.core.model.Settings;
import com.bralevo.ngm.games.common.core.model.config.GameConfiguration;
import com.bralevo.ngm.games.common.core.model.state.IGameState;
import com.bralevo.ngm.games.common.core.model.user.GameLimits;
import com.bralevo.ngm.games.common.core.model.user.User;
import com.bralevo.ngm.games.common.core.platform.CasinoPlatform;
import com.bralevo.ngm.uicore.platform.GameClient;

import java.math.BigDecimal;

/**
 * Static access to the running game's parts.
 */
public class GameContext {

    private static GameClient client;
    private static GameConfiguration config;
    private static Settings settings;
    private static User user;
    private static IGameState gameState;
    private static CasinoPlatform platform;

    public static GameClient client() {
        return client;
    }

    public static void setClient(GameClient client) {
        GameContext.client = client;
    }

    @SuppressWarnings("unchecked")
    public static <T extends GameConfiguration> T config() {
        return (T) config;
    }

    public static void setConfig(GameConfiguration config) {
        GameContext.config = config;
    }

    public static Settings settings() {
        return settings;
    }

    public static void setSettings(Settings settings) {
        GameContext.settings = settings;
    }

    public static User user() {
        return user;
    }

    public static void setUser(User user) {
        GameContext.user = user;
    }

    public static GameLimits limits() {
        return user.getGameData().getLimits();
    }

    public static void setGameState(IGameState gameState) {
        GameContext.gameState = gameState;
    }

    public static CasinoPlatform cp() {
        return platform;
    }

    public static void setPlatform(CasinoPlatform platform) {
        GameContext.platform = platform;
    }

    /**
     * Cents as units with two decimals: 150 gives "1.50".
     */
    public static String formatAmount(long amount) {
        return formatAmount(amount, true);
    }

    /**
     * The stand-in shows no currency sign, so both forms read the same.
     */
    public static String formatAmount(long amount, boolean withCurrency) {
        return BigDecimal.valueOf(amount, 2).toPlainString();
    }

    public static void destroy() {
        client = null;
        config = null;
        settings = null;
        user = null;
        gameState = null;
        platform = null;
    }
}
