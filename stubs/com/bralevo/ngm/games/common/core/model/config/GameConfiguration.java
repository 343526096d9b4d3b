// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model.config;

import java.util.List;

/**
 * The common part of a game's configuration.
 */
public class GameConfiguration {

    private List<Integer> coinSizes;
    private int coinIndex;
    private boolean settingsEnabled;
    private boolean turboModeSupported;
    private boolean showPlatformPanel;
    private String gameVersion;

    /**
     * Coin sizes in cents, smallest first.
     */
    public List<Integer> getCoinSizes() {
        return coinSizes;
    }

    public void setCoinSizes(List<Integer> coinSizes) {
        this.coinSizes = coinSizes;
    }

    public int getCoinIndex() {
        return coinIndex;
    }

    public void setCoinIndex(int coinIndex) {
        this.coinIndex = coinIndex;
    }

    public boolean isSettingsEnabled() {
        return settingsEnabled;
    }

    public void setSettingsEnabled(boolean settingsEnabled) {
        this.settingsEnabled = settingsEnabled;
    }

    public boolean isTurboModeSupported() {
        return turboModeSupported;
    }

    public void setTurboModeSupported(boolean turboModeSupported) {
        this.turboModeSupported = turboModeSupported;
    }

    public boolean isShowPlatformPanel() {
        return showPlatformPanel;
    }

    public void setShowPlatformPanel(boolean showPlatformPanel) {
        this.showPlatformPanel = showPlatformPanel;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }
}
