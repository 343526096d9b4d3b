/*
 * Builds a TableGameConfiguration from the game's configuration object. After the base parse it
 * reads, in order, the limits list, the chips and animations sections, the per-currency coin sizes
 * and the card-game flag. Most chip and animation values fall back to defaults when absent, but
 * limits must contain at least one entry. The first limit entry becomes the root limits object,
 * and each later entry is added to the root's alternative limits.
 */
package com.bralevo.ngm.games.common.table.model.config;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.model.config.ConfigurationParser;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableConfigurationParser extends ConfigurationParser {

    public TableConfigurationParser(JMObject<JMNode> gameConfig) {
        super(gameConfig);
    }

    @Override
    public TableGameConfiguration getConfig() {
        TableGameConfiguration config = new TableGameConfiguration();
        parse(config);
        return config;
    }

    protected void parse(TableGameConfiguration config) {
        super.parse(config);
        parseLimits(config);
        // The section objects are created here and then filled by the parse methods, which attach
        // them to config.
        parseChips(config, new TableGameConfiguration.Chips());
        parseAnimations(config, new TableGameConfiguration.Animations());
        parseCurrencyCoinSizes(config, new HashMap<String, List<Integer>>());
        parseSettings(config);
    }

    protected void parseSettings(TableGameConfiguration config) {
        // Defaults to false when card_game is absent.
        config.setCardGame(gameConfig.getBoolean("card_game", false));
    }

    protected void parseChips(TableGameConfiguration config, TableGameConfiguration.Chips chips) {
        JMObject<JMNode> chipsConfig = (JMObject) gameConfig.get("chips");
        if (chipsConfig == null) {
            missingPropertyError("chips");
        }
        config.setChips(chips);
        chips.setVisibleChipCount(chipsConfig.getInt("visible_chip_count", 5));
        chips.setGoldenChipsInStack(chipsConfig.getInt("golden_chips_in_stack", 5));
        chips.setSeparatorRatio(chipsConfig.getFloat("separator_ratio", 0.2f));
        chips.setLowBetAlpha(chipsConfig.getFloat("low_bet_alpha", 0.7f));
        // A missing offset falls back to the origin point (0, 0).
        chips.setDraggingChipOffset(JMM.point2D(chipsConfig.get("dragging_chip_offset"), new Point2D(0, 0)));
        chips.setDraggingChipAlpha(chipsConfig.getFloat("dragging_chip_alpha", 0.7f));
        chips.setStackedChipOffset(JMM.point2D(chipsConfig.get("stacked_chip_offset"), new Point2D(0, 0)));
        chips.setSwipeSupported(chipsConfig.getBoolean("swipe_supported", true));
        // The start-drag threshold is fixed at 10 and is not read from configuration.
        chips.setStartDraggingDelta(10);
        chips.setHoldDelay(chipsConfig.getInt("hold_delay", 0));
        chips.setChipsPanelExpanded(chipsConfig.getBoolean("chips_panel_expanded", false));
    }

    protected void parseAnimations(TableGameConfiguration config, TableGameConfiguration.Animations animations) {
        JMObject<JMNode> animationsConfig = (JMObject) gameConfig.get("animations");
        if (animationsConfig == null) {
            missingPropertyError("animations");
        }
        config.setAnimations(animations);
        animations.setChipHighlightDuration(animationsConfig.getInt("chip_highlight_duration", 500));
        animations.setChipsPanelToggleDuration(animationsConfig.getInt("chips_panel_toggle_duration", 500));
        animations.setWinPanelToggleDuration(animationsConfig.getInt("win_panel_toggle_duration", 500));
        animations.setChipsAnimationDuration(animationsConfig.getInt("chips_animation_duration", 500));
        animations.setBezierCoefficient(animationsConfig.getFloat("bezier_coefficient", 0));
    }

    protected void parseLimits(TableGameConfiguration config) {
        JMNode limitsNode = gameConfig.get("limits");
        if (limitsNode == null) {
            missingPropertyError("limits");
        }
        JMArray<JMNode> limitsArray = JMM.toArray(limitsNode);
        if (limitsArray.isEmpty()) {
            // An empty limits array is rejected outright, since the root entry would then have no
            // values.
            throw new IllegalArgumentException("Configuration should contain at least one limit entry");
        }
        GameLimitsInfo root = new GameLimitsInfo();
        root.setAltLimits(new ArrayList<GameLimitsInfo>());
        // For example, entries [{min 1, max 100}, {min 5, max 500}] give a root with 1..100 and
        // one alternative limit with 5..500. Per-position bets and fun-notice counts are zeroed on
        // every entry.
        for (int i = 0; i < limitsArray.size(); i++) {
            JMObject<JMNode> limitObject = (JMObject) limitsArray.get(i);
            long minBet = limitObject.getLong("min");
            long maxBet = limitObject.getLong("max");
            GameLimitsInfo limit;
            if (i == 0) {
                limit = root;
            } else {
                limit = new GameLimitsInfo();
                root.getAltLimits().add(limit);
            }
            limit.setMinBet(minBet);
            limit.setMaxBet(maxBet);
            limit.setMinPosBet(0);
            limit.setMaxPosBet(0);
            limit.setFunNoticeGames(0);
            limit.setFunNoticePayouts(0);
        }
        config.setLimits(root);
    }

    protected void parseCurrencyCoinSizes(TableGameConfiguration config, Map<String, List<Integer>> currencyCoinSizes) {
        final JMObject<JMArray> json = (JMObject) gameConfig.get("currency_coin_sizes");
        if (json == null) {
            missingPropertyError("currency_coin_sizes");
        }
        for (String key : json.fields()) {
            // A field whose value is an array holds that currency's coin sizes; otherwise its
            // value names another field to reuse. For example, {"EUR": [1,5,10], "USD": "EUR"}
            // gives USD the list [1,5,10].
            JMNode parentNode = json.get(json.isArray(key) ? key : json.getString(key));
            if (parentNode != null) {
                currencyCoinSizes.put(key, JMM.intCollection(parentNode, new ArrayList<Integer>()));
            } else {
                // When an alias names a field that does not exist, a warning is logged and that
                // currency is left out of the map.
                Logger.warn("Cann't find value for currency code \"" + key + "\". " +
                        "Cause there is not parent currency value for code \"" + json.getString(key) + "\".");
            }
        }
        config.setCurrencyCoinSizes(currencyCoinSizes);
        // The additional table chips count is read from the top level of the game config, not from
        // the currency section, and defaults to 0.
        config.setShowAdditionalTableChips(gameConfig.getInt("show_additional_table_chips", 0));
    }
}
