/*
 * Logs a table game in with the player's chosen bet limits and builds the chip panel from coin
 * sizes before each login. When no limit is selected yet, it switches to offline demo mode and
 * saves the real mode and broken flag. It restores them on a later login once a limit is chosen.
 * updateCoinSizes picks the currency's coin list, finds where the minimum bet starts, fills up to
 * the visible count without going past the max bet, and may pad with reserve chips. Once limits
 * are initialized, login skips the base flow and calls performLogin directly.
 */
package com.bralevo.ngm.games.common.table.net;

import com.bralevo.casino.gateway.game.messages.TableGameLoginRequest;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.model.GameMode;
import com.bralevo.ngm.games.common.core.model.user.GameLimits;
import com.bralevo.ngm.games.common.core.model.user.SelectableGameLimits;
import com.bralevo.ngm.games.common.core.net.CasinoLoginHelper;
import com.bralevo.ngm.games.common.table.model.config.TableGameConfiguration;
import com.bralevo.utils.concurrent.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TableCasinoLoginHelper<T extends ResponseMessage> extends CasinoLoginHelper<T> {

    /**
     * Non-null only while the demo switch is in force. It holds the mode to restore, and wasBroken
     * holds the broken flag saved with it.
     */
    protected GameMode actualGameMode;
    private boolean wasBroken = false;
    /**
     * Read once when the helper is created, so a configuration object that replaces it in the
     * context later is not seen here.
     */
    protected TableGameConfiguration config = GameContext.config();

    public TableCasinoLoginHelper(Class<T> brokenDataClass) {
        super(brokenDataClass);
    }

    protected void performLogin() {
        SelectableGameLimits<?> limits = (SelectableGameLimits<?>) userContext.getGameData().getLimits();

        // Restores only when a demo switch happened. Resetting to null lets the next login without
        // a selection save state again.
        if (limits.isSelected()) {
            if (actualGameMode != null) {
                userContext.setGameMode(actualGameMode);
                networkManager.setOffline(userContext.isOfflineMode());
                userContext.getGameData().setBroken(wasBroken);
                wasBroken = false;
                actualGameMode = null;
            }
        } else {
            // if there is no selected limit yet, switch to offline demo mode and remember the actual mode
            if (actualGameMode == null) {
                // The null guard stops repeated logins without a selection from saving DEMO over
                // the real mode.
                actualGameMode = userContext.getGameMode();
                userContext.setGameMode(GameMode.DEMO);
                wasBroken = userContext.getGameData().isBroken();
                userContext.getGameData().setBroken(false);
                networkManager.setOffline(true);
            }
        }

        // Update coin sizes before login (online | offline)
        updateCoinSizes(limits);

        timeout.start(TableGameLoginRequest.class);
        // The timeout starts before the request is sent. The bet range comes from the selectable
        // limits, the position bets come from the currently returned limits info, and the last
        // argument is passed as 0.
        gameService.tableGameLogin(
                userContext.getGameData().getGameCode(),
                limits.getMinBet(),
                limits.getMaxBet(),
                limits.get().getMinPosBet(),
                limits.get().getMaxPosBet(),
                userContext.getGameData().getGameVersion(),
                0
        );
    }

    protected List<Integer> getCurrencyCoinSizes() {
        // Starts from the configured coin sizes. When a currency map exists, it uses the entry for
        // the upper-cased balance currency instead, or the default entry if that currency has
        // none.
        List<Integer> sizes = config.getCoinSizes();

        Map<String, List<Integer>> currencyCoinSizes = config.getCurrencyCoinSizes();
        if (currencyCoinSizes != null && !currencyCoinSizes.isEmpty()) {
            String currency = userContext.getBalance().getCurrency().toUpperCase();
            if (currencyCoinSizes.get(currency) != null) {
                sizes = currencyCoinSizes.get(currency);
            } else {
                sizes = currencyCoinSizes.get(TableGameConfiguration.Key.DEFAULT_CURRENCY_COIN_SIZES);
            }
        }
        // Sorts in place, so the list held in the configuration or the currency map is reordered
        // too. The index search and panel fill below rely on this ascending order.
        Collections.sort(sizes);
        return sizes;
    }

    protected void updateCoinSizes(GameLimits limits) {
        List<Integer> sizes = getCurrencyCoinSizes();
        int min, max;
        // Set lowest default coin size as minimum limit if min bet is not set
        if (limits.getMinBet() == 0) {
            min = config.getCoinSizes().get(0);
        } else {
            // Bets are cast to int, which drops any fraction.
            min = (int) limits.getMinBet();
        }
        if (limits.getMaxBet() == 0) {
            // Set highest default coin size as maximum limit if max bet is not set
            max = config.getCoinSizes().get(config.getCoinSizes().size() - 1);
        } else {
            max = (int) limits.getMaxBet();
        }

        // split the minimum bet into default coin sizes, largest first
        List<Integer> minBetCoins = new ArrayList<>();
        // Greedy split over config.getCoinSizes(), read from the last entry back. With ascending
        // sizes [1, 5, 10, 25, 100], a min of 30 gives coins 25 and 5 and leaves diff 0.
        int diff = min;
        for (int i = config.getCoinSizes().size() - 1; i >= 0; i--) {
            int coinSize = config.getCoinSizes().get(i);

            while (diff >= coinSize) {
                minBetCoins.add(coinSize);
                diff -= coinSize;
            }
        }
        // A remainder that no coin fits is kept as its own coin; for example, min 3 with sizes [5,
        // 10] gives [3]. It also leaves index at 0 below.
        if (diff > 0) {
            minBetCoins.add(diff);
        }

        int index = 0;
        // After the sort minBetCoins.get(0) is the smallest chip used; for min 31 above that is 1,
        // so the panel starts at the first size of at least 1.
        if (diff == 0 && minBetCoins.size() > 0) {
            // For the min 30 split, the sort gives [5, 25], so the panel starts at the first
            // currency size of at least 5. If no size is that large, index stays 0.
            Collections.sort(minBetCoins);
            for (int i = 0; i < sizes.size(); i++) {
                if (sizes.get(i) >= minBetCoins.get(0)) {
                    index = i;
                    break;
                }
            }
        }

        int visible = config.getVisibleCoinCount();
        List<Integer> panelCoinSizes = new ArrayList<>();
        // Stops at the visible count, at the end of the list or at the first size above max. With
        // sizes [1, 5, 10, 25, 100, 500], index 1, visible 4 and max 200, it takes [5, 10, 25,
        // 100].
        for (int i = index; i < sizes.size() && panelCoinSizes.size() != visible && sizes.get(i) <= max; i++) {
            panelCoinSizes.add(sizes.get(i));
        }

        // if necessary add some additional reserve table_chips to the panel
        int showAdditionalCoinSizes = config.getShowAdditionalTableChips();
        if (showAdditionalCoinSizes == 1 || showAdditionalCoinSizes == 2) {
            if (panelCoinSizes.size() < visible) {
                // add smaller reserve table_chips below the start index
                if (index > 0) {
                    // Fills downward from the start index, then sorts back into ascending order.
                    // With the sizes above, min 10, max 50 and visible 5, index is 2 and [10, 25]
                    // becomes [1, 5, 10, 25].
                    while (panelCoinSizes.size() < visible && index > 0) {
                        panelCoinSizes.add(sizes.get(--index));
                    }
                    Collections.sort(panelCoinSizes);
                }
                if (showAdditionalCoinSizes == 2 && panelCoinSizes.size() < visible) {
                    // Continues from the size after the last chip in panelCoinSizes, assuming it
                    // holds sizes.get(0..size-1) after the downward fill.
                    index = panelCoinSizes.size() - 1;
                    // Continuing that example in mode 2, index becomes 3 and 100 is added, giving
                    // five chips even though 100 is above max.
                    while (panelCoinSizes.size() < visible && index < sizes.size() - 1) {
                        panelCoinSizes.add(sizes.get(++index));
                    }
                }
            }
        }

        // Reached when nothing fits, such as a visible count of 0, or a first size already above
        // max with no reserve fill.
        if (panelCoinSizes.isEmpty()) {
            throw new IllegalArgumentException("Coin size is empty. Seems like wrong configuration. Min Currency coin size: " + sizes.toString());
        }

        limits.setCoinSizes(panelCoinSizes);
    }

    @Override
    public void login(Callback<T> loginCallback) {
        // Uninitialized limits go through the base login. Once they are initialized, the callback
        // is stored and firstLogin is set before performLogin sends the table login.
        if (!userContext.getGameData().getLimits().isInitialized()) {
            super.login(loginCallback);
        } else {
            this.loginCallback = loginCallback;
            firstLogin = true;
            performLogin();
        }
    }

}
