/*
 * Holds table-game settings on top of the shared game configuration: chip panel settings in Chips,
 * animation timings in Animations, per-currency coin size lists, the game's limits and flags for
 * reserve chips and card tables. The login helper reads the currency map and
 * showAdditionalTableChips to build the chip panel, and the offline configurator answers limit
 * requests from the limits stored here. getVisibleCoinCount combines this object with the current
 * user's limits, so chips must be set and the user context must be ready before it is called.
 */
package com.bralevo.ngm.games.common.table.model.config;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.model.config.GameConfiguration;
import com.bralevo.ngm.games.common.core.model.user.GameLimits;
import com.bralevo.ngm.uicore.common.IPoint2D;

import java.util.List;
import java.util.Map;

public class TableGameConfiguration extends GameConfiguration {

    /**
     * String names of configuration entries and sections. DEFAULT_CURRENCY_COIN_SIZES is the
     * fallback key the login helper looks up in currencyCoinSizes when the player's currency has
     * no entry of its own.
     */
    public interface Key {

        String CHIPS_SECTION = "chips";
        String ANIMATIONS_SECTION = "animations";
        String BEZIER_COEFFICIENT = "bezier_coefficient";
        String CHIPS_ANIMATION_DURATION = "chips_animation_duration";
        String CHIPS_PANEL_TOGGLE_DURATION = "chips_panel_toggle_duration";
        String WIN_PANEL_TOGGLE_DURATION = "win_panel_toggle_duration";
        String CHIP_HIGHLIGHT_DURATION = "chip_highlight_duration";
        String VISIBLE_CHIP_COUNT = "visible_chip_count";
        String CHIPS_PANEL_EXPANDED = "chips_panel_expanded";
        String LOW_BET_ALPHA = "low_bet_alpha";
        String DRAGGING_CHIP_OFFSET = "dragging_chip_offset";
        String STACKED_CHIP_OFFSET = "stacked_chip_offset";
        String DRAGGING_CHIP_ALPHA = "dragging_chip_alpha";
        String HOLD_DELAY = "hold_delay";
        String SWIPE_SUPPORTED = "swipe_supported";
        String LIMITS = "limits";

        /**
         * CURRENCY_COIN_SIZES names the map section, while DEFAULT_CURRENCY_COIN_SIZES names an
         * entry inside that map rather than a top-level key.
         */
        String CURRENCY_COIN_SIZES = "currency_coin_sizes";
        String DEFAULT_CURRENCY_COIN_SIZES = "default";

        String MIN = "min";
        String MAX = "max";

        String SHOW_ADDITIONAL_TABLE_CHIPS = "show_additional_table_chips";

    }

    /**
     * Both stay null until set, and getVisibleCoinCount dereferences chips without a check, so
     * chips must be assigned before that call.
     */
    private Chips chips;
    private Animations animations;

    /**
     * Coin sizes per currency code, with a "default" entry as fallback
     */
    private Map<String, List<Integer>> currencyCoinSizes;

    /**
     * Limits for currently loaded game
     */
    private GameLimitsInfo limits;

    /**
     * Sometimes there may be needed some reserve table_chips to make chips panel full of them.
     * 1 adds smaller chips below the minimum, 2 also adds larger chips above the maximum.
     */
    private int showAdditionalTableChips;

    /**
     * Indicates that loaded table is a CardTable not a RouletteTable.
     */
    private boolean cardGame;

    /**
     * Table games show the platform panel by default. A later call to the inherited
     * setShowPlatformPanel can still turn it off.
     */
    public TableGameConfiguration() {
        setShowPlatformPanel(true);
    }

    public Chips getChips() {
        return chips;
    }

    public void setChips(Chips chips) {
        this.chips = chips;
    }

    public Animations getAnimations() {
        return animations;
    }

    public void setAnimations(Animations animations) {
        this.animations = animations;
    }

    /**
     * The offline configurator answers GameLimitsRequest with this value, so it needs to be set
     * before offline play asks for limits.
     */
    public GameLimitsInfo getLimits() {
        return limits;
    }

    public void setLimits(GameLimitsInfo limits) {
        this.limits = limits;
    }

    /**
     * Returned by reference. The login helper sorts the list it picks from this map in place, so
     * after a login the stored lists are in ascending order.
     */
    public Map<String, List<Integer>> getCurrencyCoinSizes() {
        return currencyCoinSizes;
    }

    public void setCurrencyCoinSizes(Map<String, List<Integer>> currencyCoinSizes) {
        this.currencyCoinSizes = currencyCoinSizes;
    }

    /**
     * Only 1 and 2 change behaviour in the login helper. Any other value, including the default 0,
     * leaves the chip panel without reserve chips.
     */
    public int getShowAdditionalTableChips() {
        return showAdditionalTableChips;
    }

    public void setShowAdditionalTableChips(int showAdditionalTableChips) {
        this.showAdditionalTableChips = showAdditionalTableChips;
    }

    public boolean isCardGame() {
        return cardGame;
    }

    public void setCardGame(boolean cardGame) {
        this.cardGame = cardGame;
    }

    /**
     * Returns how many chips the panel can show: the size of a coin list, capped by
     * Chips.visibleChipCount. The list is the coin sizes of the current user's limits when they
     * exist and are non-empty, otherwise the configured coin sizes. For example, 8 limit sizes
     * with visibleChipCount 6 give 6, while 4 sizes give 4.
     */
    public int getVisibleCoinCount() {
        GameLimits limits = GameContext.user().getGameData().getLimits();
        // A null limits object, a null list or an empty list all fall through to the configured
        // sizes, which must then not be null.
        if (limits != null && limits.getCoinSizes() != null && limits.getCoinSizes().size() > 0) {
            return Math.min(limits.getCoinSizes().size(), getChips().getVisibleChipCount());
        } else {
            return Math.min(getCoinSizes().size(), getChips().getVisibleChipCount());
        }
    }

    /**
     * Plain holder of chip panel settings. Every field defaults to zero, false or null until its
     * setter is called, and no setter checks its range.
     */
    public static class Chips {

        private int visibleChipCount;

        private int goldenChipsInStack;

        private float separatorRatio;

        private float lowBetAlpha;

        /**
         * The offsets are point objects rather than numbers, so they stay null until set instead
         * of defaulting to zero.
         */
        private IPoint2D draggingChipOffset;

        private IPoint2D stackedChipOffset;

        private float startDraggingDelta;

        private float draggingChipAlpha;

        private int holdDelay;

        private boolean swipeSupported;

        private boolean chipsPanelExpanded;


        public int getVisibleChipCount() {
            return visibleChipCount;
        }

        public void setVisibleChipCount(int visibleChipCount) {
            this.visibleChipCount = visibleChipCount;
        }

        public int getGoldenChipsInStack() {
            return goldenChipsInStack;
        }

        public void setGoldenChipsInStack(int goldenChipsInStack) {
            this.goldenChipsInStack = goldenChipsInStack;
        }

        public float getSeparatorRatio() {
            return separatorRatio;
        }

        public void setSeparatorRatio(float separatorRatio) {
            this.separatorRatio = separatorRatio;
        }

        public float getLowBetAlpha() {
            return lowBetAlpha;
        }

        public void setLowBetAlpha(float lowBetAlpha) {
            this.lowBetAlpha = lowBetAlpha;
        }

        public IPoint2D getDraggingChipOffset() {
            return draggingChipOffset;
        }

        public void setDraggingChipOffset(IPoint2D draggingChipOffset) {
            this.draggingChipOffset = draggingChipOffset;
        }

        public float getDraggingChipAlpha() {
            return draggingChipAlpha;
        }

        public void setDraggingChipAlpha(float draggingChipAlpha) {
            this.draggingChipAlpha = draggingChipAlpha;
        }

        public IPoint2D getStackedChipOffset() {
            return stackedChipOffset;
        }

        public void setStackedChipOffset(IPoint2D stackedChipOffset) {
            this.stackedChipOffset = stackedChipOffset;
        }

        public float getStartDraggingDelta() {
            return startDraggingDelta;
        }

        public void setStartDraggingDelta(float startDraggingDelta) {
            this.startDraggingDelta = startDraggingDelta;
        }

        public int getHoldDelay() {
            return holdDelay;
        }

        public void setHoldDelay(int holdDelay) {
            this.holdDelay = holdDelay;
        }

        public boolean isSwipeSupported() {
            return swipeSupported;
        }

        public void setSwipeSupported(boolean swipeSupported) {
            this.swipeSupported = swipeSupported;
        }

        public boolean isChipsPanelExpanded() {
            return chipsPanelExpanded;
        }

        public void setChipsPanelExpanded(boolean chipsPanelExpanded) {
            this.chipsPanelExpanded = chipsPanelExpanded;
        }
    }

    /**
     * Timing settings for chip and panel animations. The four durations are ints and
     * bezierCoefficient is a float, all zero until set.
     */
    public static class Animations {

        private int chipHighlightDuration;

        private int chipsPanelToggleDuration;

        private int winPanelToggleDuration;

        private int chipsAnimationDuration;

        private float bezierCoefficient;

        /**
         * Explicit no-argument constructor; the fields keep their zero defaults.
         */
        public Animations() { }

        public int getChipHighlightDuration() {
            return chipHighlightDuration;
        }

        public void setChipHighlightDuration(int chipHighlightDuration) {
            this.chipHighlightDuration = chipHighlightDuration;
        }

        public int getChipsPanelToggleDuration() {
            return chipsPanelToggleDuration;
        }

        public void setChipsPanelToggleDuration(int chipsPanelToggleDuration) {
            this.chipsPanelToggleDuration = chipsPanelToggleDuration;
        }

        public int getWinPanelToggleDuration() {
            return winPanelToggleDuration;
        }

        public void setWinPanelToggleDuration(int winPanelToggleDuration) {
            this.winPanelToggleDuration = winPanelToggleDuration;
        }

        public int getChipsAnimationDuration() {
            return chipsAnimationDuration;
        }

        public void setChipsAnimationDuration(int chipsAnimationDuration) {
            this.chipsAnimationDuration = chipsAnimationDuration;
        }

        public float getBezierCoefficient() {
            return bezierCoefficient;
        }

        public void setBezierCoefficient(float bezierCoefficient) {
            this.bezierCoefficient = bezierCoefficient;
        }
    }

}
