/*
 * Runs the betting round of a table game. Chips are picked from a regular or a golden chips panel
 * and placed on bet areas by click or drag. Each placement is checked against the balance,
 * per-area limits and the golden chips on hand, then recorded and animated. init wires the view
 * widgets, installs the engine and registers the view and platform handlers. deal debits the
 * regular bet and hands control to the subclass's startDealing, while endRound and cancelDealing
 * restore the betting state. bottomPanel keeps running regular (cash) and total (cash plus golden
 * chip) bet sums that deal, the balance checks and clearing all read and adjust.
 */
package com.bralevo.ngm.games.common.table.ui.stage;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipRequestData;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipResponseData;
import com.bralevo.casino.common.types.game.response.tablegames.GoldenChipsResponseData;
import com.bralevo.ngm.games.common.core.context.Analytics;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.events.UpdateBalanceEvent;
import com.bralevo.ngm.games.common.core.model.user.SelectableGameLimits;
import com.bralevo.ngm.games.common.core.platform.PlatformMSGValues;
import com.bralevo.ngm.games.common.core.platform.events.GoldenChipsInfoEvent;
import com.bralevo.ngm.games.common.core.platform.events.GoldenChipsUpdateEvent;
import com.bralevo.ngm.games.common.core.platform.events.ShowSettingsEvent;
import com.bralevo.ngm.games.common.core.ui.animation.DelayedHandler;
import com.bralevo.ngm.games.common.core.ui.debug.GameDebug;
import com.bralevo.ngm.games.common.core.ui.stage.BaseMainScene;
import com.bralevo.ngm.games.common.core.utils.CallbackDelegate;
import com.bralevo.ngm.games.common.table.audio.TableSound;
import com.bralevo.ngm.games.common.table.events.DragDropHandler;
import com.bralevo.ngm.games.common.table.model.TableEngine;
import com.bralevo.ngm.games.common.table.model.config.TableGameConfiguration;
import com.bralevo.ngm.games.common.table.project.TableGame;
import com.bralevo.ngm.games.common.table.project.Text;
import com.bralevo.ngm.games.common.table.ui.animation.BaseTableAnimator;
import com.bralevo.ngm.games.common.table.ui.view.IBaseTableView;
import com.bralevo.ngm.games.common.table.ui.widget.AbstractChipsPanel;
import com.bralevo.ngm.games.common.table.ui.widget.BetArea;
import com.bralevo.ngm.games.common.table.ui.widget.BottomPanel;
import com.bralevo.ngm.games.common.table.ui.widget.Card;
import com.bralevo.ngm.games.common.table.ui.widget.Chip;
import com.bralevo.ngm.games.common.table.ui.widget.ChipStack;
import com.bralevo.ngm.games.common.table.ui.widget.ChipsPanel;
import com.bralevo.ngm.games.common.table.ui.widget.GoldenChip;
import com.bralevo.ngm.games.common.table.ui.widget.GoldenChipsPanel;
import com.bralevo.ngm.games.common.table.ui.widget.IGroupBetArea;
import com.bralevo.ngm.games.common.table.ui.widget.WinPanel;
import com.bralevo.ngm.games.common.table.utils.BetConverter;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.media.Sound;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Scenes;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.Converter;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.binding.properties.StringProperty;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class TableMainScene<T extends IBaseTableView> extends BaseMainScene<T> {

    /**
     * Overlay added by onShow when no limits are selected yet; kept so onHide can remove it, and
     * null at any other time.
     */
    private Scene<?> limitsOverlay;

    protected BaseTableAnimator animator;

    protected ChipsPanel chipsPanel;
    protected GoldenChipsPanel gChipsPanel;
    protected BottomPanel bottomPanel;
    protected WinPanel winPanel;

    /**
     * Cached in init; configureBets and configurePlatform read it, so both depend on init having
     * set it first.
     */
    protected TableGameConfiguration config;

    @Override
    public void init() {
        // The superclass init runs first, then config, animator and the panel fields are set
        // before the configure calls that use them.
        super.init();

        config = GameContext.config();

        animator = createAnimator();

        chipsPanel = view().chipsPanel();
        gChipsPanel = view().goldenChipsPanel();
        bottomPanel = view().bottomPanel();
        winPanel = view().winPanel();

        // The engine must be installed before the configure calls, because configureView reaches
        // configureBets, which iterates getEngine().getBets(), and getEngine reads
        // TableGame.engine().
        TableGame.setEngine(createEngine());
        configureEngine();
        configureView();
        configurePlatform();

        // Initial golden chip fetch; it runs after the panels are linked and handlers registered,
        // so the result goes through the normal visibility logic.
        updateGoldenChips();
    }

    @Override
    protected void initDebug() {
        super.initDebug();

        TableGameConfiguration config = GameContext.config();
        // The Cards debug button exists only for card games.
        if (config.isCardGame()) {
            GameDebug.getInstance().getDebug().addButton("Cards", new Handler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    DebugCardsScene debugCardsScene = Scenes.getInstance(DebugCardsScene.class);
                    debugCardsScene.setResultHandler(new Handler<List<Card>>() {
                        @Override
                        public void handle(List<Card> result) {
                            // The result handler is cleared on the shared DebugCardsScene instance
                            // as soon as a result arrives, so a later opening starts without it;
                            // an empty list skips processCardsCheat.
                            Scenes.getInstance(DebugCardsScene.class).setResultHandler(null);
                            if (!result.isEmpty())
                                processCardsCheat(result);
                        }
                    });
                    Stage.addOverlay(debugCardsScene);
                    GameDebug.getInstance().getDebug().hidePanel();
                }
            });
        }
    }

    /**
     * Does nothing by default; receives the non-empty card list chosen in the debug Cards scene.
     */
    protected void processCardsCheat(List<Card> result) {

    }

    @Override
    public void onShow() {
        super.onShow();
        // While limits are unselected, the LimitsScene overlay is shown and the broken-game check
        // is skipped on this call. The cast throws if the context limits are not
        // SelectableGameLimits.
        if (!((SelectableGameLimits) GameContext.limits()).isSelected()) {
            limitsOverlay = Scenes.getInstance(LimitsScene.class);
            Stage.addOverlay(limitsOverlay);
        } else if (GameContext.user().getGameData().isBroken()) {
            processBrokenGame();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        // Removes the overlay only if onShow added one, then resets the field so a second hide
        // does nothing.
        if (limitsOverlay != null) {
            Stage.removeOverlay(limitsOverlay);
            limitsOverlay = null;
        }
    }

    @Override
    protected void restoreBrokenGame() {
        super.restoreBrokenGame();
        // A restored game is mid-round, so the engine's round-finished flag is cleared.
        getEngine().setRoundFinished(false);
    }

    /**
     * The regular panel's selection takes priority, and the golden panel is asked only when it has
     * none; null comes back when neither panel has a selection.
     */
    public Chip getChip() {
        Chip chip = chipsPanel.getChip();
        if (chip == null) {
            chip = gChipsPanel.getChip();
        }
        return chip;
    }

    protected abstract TableEngine createEngine();

    /**
     * Same as the four-argument form with a null callback.
     */
    protected void placeBet(final BetArea bet, final Chip chip, final boolean animate) {
        placeBet(bet, chip, animate, null);
    }

    /**
     * Builds three per-area converters from one chip. A regular 500 chip gives total 500, regular
     * 500 and no golden chips. A golden 500 chip gives total 500, regular 0 and golden [500]. Bets
     * are disabled during the operation and re-enabled on both success and failure.
     */
    protected void placeBet(final BetArea bet, final Chip chip, final boolean animate, final Callback<Collection<BetArea>> callback) {
        chipsPanel.minimize();
        gChipsPanel.minimize();
        enableBets(false);
        // The sound is chosen before any chips are added, while isEmpty still reflects the area's
        // state before this bet.
        final Sound sound = bet.isEmpty() ? TableSound.ChipOnTable : TableSound.ChipOnChip;
        increaseBets(Arrays.asList(bet), new Converter<BetArea, Integer>() {
            @Override
            public Integer convert(BetArea data) {
                return chip.getValue();
            }
        }, new Converter<BetArea, Integer>() {
            @Override
            public Integer convert(BetArea data) {
                return chip instanceof GoldenChip ? 0 : chip.getValue();
            }
        }, new Converter<BetArea, List<Integer>>() {
            @Override
            public List<Integer> convert(BetArea data) {
                return chip instanceof GoldenChip ? Arrays.asList(chip.getValue()) : Collections.<Integer>emptyList();
            }
        }, animate, new CallbackDelegate<Collection<BetArea>>(callback) {
            @Override
            public void onSuccess(Collection<BetArea> result) {
                sound.play(Sound.IF_POOL_INACTIVE);
                enableBets(true);
                showBetButtons();
                super.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable cause) {
                enableBets(true);
                super.onFailure(cause);
            }
        });
    }

    protected void clearBet(final BetArea bet) {
        // Empty areas are ignored. Confirmation is asked only when the "clear_bet_confirm" text
        // resource exists; cancelling the popup does nothing.
        if (!bet.isEmpty()) {
            String msg = Resources.getText("clear_bet_confirm", null);
            if (msg != null) {
                view().confirmPopup().show(msg, new Handler<ActionEvent>() {
                    @Override
                    public void handle(ActionEvent event) {
                        performClearBet(Arrays.asList(bet));
                    }
                }, null);
            } else {
                performClearBet(Arrays.asList(bet));
            }
        }
    }

    public void clearBets() {
        // Clears every area that currently holds chips.
        performClearBet(getEngine().getNonEmptyBets());
    }

    /**
     * Returns all chips on the given areas, subtracts their value from the bottom panel and gives
     * their golden chips back to the golden panel. Buttons stay disabled until onFinish shows the
     * bet buttons again.
     */
    protected void performClearBet(final List<BetArea> bets) {
        if (!bets.isEmpty()) {
            enableButtons(false);
            chipsPanel.minimize();
            gChipsPanel.minimize();
            final Map<Integer, Integer> goldenChips = new HashMap<>();
            // Each area runs endHandler once, right away in turbo mode or when its return
            // animation ends, and one more run follows the loop. That makes bets.size()+1 runs for
            // a count of bets.size(), the same relation makeBets uses.
            DelayedHandler endHandler = new DelayedHandler(bets.size()) {
                @Override
                public void onFinish() {
                    gChipsPanel.add(goldenChips);
                    updateGoldenChips();
                    getEngine().showLastBets();
                    showBetButtons();
                }
            };
            int bet = 0;
            int betWithGC = 0;
            for (BetArea betArea : bets) {
                int cash = betArea.getChips().getRegularValue();
                int total = betArea.getChips().getValue();
                // Example: two areas with regular values 200 and 300 and totals 200 and 500 give
                // bet 500 and betWithGC 700, so the bottom panel drops by 500 regular and 700
                // total.
                bet += cash;
                betWithGC += total;
                // Accumulates this area's golden chips into the value-to-count map that onFinish
                // returns to the golden panel.
                GoldenChipsPanel.groupChips(betArea.getChips().getGoldenChips(), goldenChips);
                if (TableGame.settings().isTurbo()) {
                    endHandler.run();
                } else {
                    // clear=true makes animateBet fly the area's top chip back toward the selected
                    // panel chip.
                    animateBet(betArea, null, null, true, endHandler);
                }
                // Cleared only after animateBet has read the area's top chip and its position;
                // clearing first would leave nothing to animate.
                betArea.clearBet();
            }
            updateBottomPanel(-bet, -betWithGC);
            // The extra run after the loop, counted in the DelayedHandler size.
            endHandler.run();
        }
    }

    public void rebet(final boolean deal) {
        rebet(deal, null);
    }

    /**
     * Replays each area's amounts taken from BetConverter's LAST_* converters through
     * increaseBets. With deal true, a successful replay goes straight on to deal().
     */
    public void rebet(final boolean deal, final Callback<Collection<BetArea>> callback) {
        chipsPanel.minimize();
        gChipsPanel.minimize();
        enableBets(false);
        increaseBets(getEngine().getBets(), BetConverter.LAST_TOTAL, BetConverter.LAST_REGULAR, BetConverter.LAST_GOLDEN, true, new CallbackDelegate<Collection<BetArea>>(callback) {
            @Override
            public void onSuccess(Collection<BetArea> bets) {
                TableSound.ChipOnChip.play();
                enableBets(true);
                showBetButtons();
                if (deal) {
                    deal();
                }
                super.onSuccess(bets);
            }

            @Override
            public void onFailure(Throwable cause) {
                Logger.info("[TableMainScene] Cannot perform rebet action");
                enableBets(true);
                super.onFailure(cause);
            }
        });
    }

    public void doubleBets(boolean deal) {
        doubleBets(deal, null);
    }

    /**
     * Same flow as rebet but with BetConverter's CURRENT_* converters. Bets are not disabled here,
     * and on success it either deals or shows the bet buttons.
     */
    public void doubleBets(final boolean deal, final Callback<Collection<BetArea>> callback) {
        chipsPanel.minimize();
        gChipsPanel.minimize();
        increaseBets(getEngine().getBets(), BetConverter.CURRENT_TOTAL, BetConverter.CURRENT_REGULAR, BetConverter.CURRENT_GOLDEN, true, new CallbackDelegate<Collection<BetArea>>(callback) {
            @Override
            public void onSuccess(Collection<BetArea> bets) {
                TableSound.ChipOnChip.play();
                if (deal) {
                    deal();
                } else {
                    showBetButtons();
                }
                super.onSuccess(bets);
            }

            @Override
            public void onFailure(Throwable cause) {
                Logger.info("[TableMainScene] Cannot perform double action");
                super.onFailure(cause);
            }
        });
    }

    /**
     * Three outcomes. With no bets, every area is highlighted, after the platform info message if
     * the "empty_bet" text exists. With a low bet, the minimum is reported and only non-empty
     * areas below their minimum are highlighted. Otherwise the regular bet is debited and the
     * round starts.
     */
    public void deal() {
        chipsPanel.minimize();
        gChipsPanel.minimize();
        if (!getEngine().hasBets()) {
            String msg = Resources.getText("empty_bet", null);
            if (msg != null) {
                GameContext.cp().sendInfoMessageRequest(msg, new IMessageCallback<String>() {
                    @Override
                    public void done(String response) {
                        for (BetArea bet : getEngine().getBets()) {
                            getAnimator().highlightBet(bet);
                        }
                    }
                });
            } else {
                for (BetArea bet : getEngine().getBets()) {
                    getAnimator().highlightBet(bet);
                }
            }
        } else if (getEngine().isLowBet()) {
            String msg = Text.format("limit_is_too_low_msg", GameContext.formatAmount(GameContext.limits().getMinBet()));
            GameContext.cp().sendInfoMessageRequest(msg, new IMessageCallback<String>() {
                @Override
                public void done(String response) {
                    for (BetArea bet : getEngine().getBets()) {
                        if (!bet.isEmpty() && bet.isLowBet()) {
                            getAnimator().highlightBet(bet);
                        }
                    }
                }
            });
        } else {
            // Only the regular part is charged; the value of golden chips on the table is never
            // debited here.
            GameContext.cp().changeBalance(-bottomPanel.getRegularBet(), new Handler<Boolean>() {
                @Override
                public void handle(Boolean success) {
                    if (success) {
                        hideButtons();
                        enableBets(false);
                        chipsPanel.setVisible(false);
                        gChipsPanel.setVisible(false);
                        getEngine().setRoundFinished(false);
                        GameContext.cp().sendGameBusyRequest(true);
                        // The local balance mirrors the debit accepted by the platform;
                        // cancelDealing adds the same amount back.
                        GameContext.user().getBalance().add(-bottomPanel.getRegularBet());
                        Events.fire(new UpdateBalanceEvent());
                        startDealing(new Callback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                // Totals differ only when golden chips are on the table; then the
                                // golden panel's remaining chips are reported to the platform.
                                if (bottomPanel.getTotalBet() != bottomPanel.getRegularBet()) { //use gcs to bet
                                    GameContext.cp().setGoldenChips(gChipsPanel.getGoldenChips());
                                }
                                // Stored as the last bets once dealing succeeds; rebet and the
                                // rebet buttons depend on them.
                                getEngine().saveBets();
                            }

                            @Override
                            public void onFailure(Throwable cause) {
                                // Rolls back the debit and the locked UI that deal set up.
                                cancelDealing();
                            }
                        });
                    } else {
                        Logger.error("[TableMainScene] Cannot start next round, loss limits exceeded");
                    }
                }
            });
        }
    }

    /**
     * Subclasses start the round here and report through the callback: onSuccess saves the bets,
     * onFailure calls cancelDealing.
     */
    protected abstract void startDealing(Callback<Object> callback);

    /**
     * Undoes the success steps of deal: refunds the regular bet locally, clears the busy flag,
     * re-enables UI elements and marks the round finished. The bets stay on their areas and the
     * bottom panel sums are kept.
     */
    protected void cancelDealing() {
        GameContext.user().getBalance().add(bottomPanel.getRegularBet());
        Events.fire(new UpdateBalanceEvent());
        GameContext.cp().sendGameBusyRequest(false);
        GameContext.cp().animationFinished();
        GameContext.cp().sendSetUiElementsStateRequest(true, true);
        getEngine().setRoundFinished(true);
        chipsPanel.setVisible(true);
        // The golden panel comes back only if it still holds chips.
        gChipsPanel.setVisible(!gChipsPanel.isEmpty());
        enableBets(true);
        showBetButtons();
    }

    /**
     * Resets the table for the next round. The bottom panel sums return to zero, the win total is
     * reset and golden chips are re-fetched from the platform.
     */
    protected void endRound() {
        GameContext.cp().sendGameBusyRequest(false);
        GameContext.cp().animationFinished();
        getEngine().setRoundFinished(true);
        if (winPanel.isVisible()) {
            // When the win panel is showing, its total is zeroed only after the hide animation
            // ends, so the amount stays visible while it hides.
            winPanel.hide(new Runnable() {
                @Override
                public void run() {
                    winPanel.setTotalWin(0);
                }
            });
        } else {
            winPanel.setTotalWin(0);
        }
        bottomPanel.setRegularBet(0);
        bottomPanel.setTotalBet(0);
        // updateGoldenChips(Map) makes the golden panel visible only if chipsPanel is visible, so
        // the regular panel is shown first.
        chipsPanel.setVisible(true);
        updateGoldenChips();
        getEngine().showLastBets();
        enableBets(true);
        showBetButtons();
    }

    protected boolean checkBalance(BetArea bet, Chip chip) {
        // Golden chips always pass. A regular chip is checked as the current regular bet plus its
        // value, e.g. 1000 on the table plus a 500 chip asks the engine about 1500.
        return chip instanceof GoldenChip || getEngine().checkBalance(bottomPanel.getRegularBet() + chip.getValue());
    }

    protected boolean checkMaxBet(BetArea bet, int chip) {
        boolean allowed = false;
        // When the area's maximum would be exceeded, the formatted maximum is sent as an info
        // message and false is returned; otherwise true.
        if (bet.isBetExceeded(chip)) {
            String maxBet = GameContext.formatAmount(bet.getLimits().getMax());
            GameContext.cp().sendInfoMessageRequest(Text.format("limit_exceeded_msg", maxBet), null);
        } else {
            allowed = true;
        }
        return allowed;
    }

    protected boolean checkMaxBets(Collection<BetArea> bets, Converter<BetArea, Integer> valueConverter) {
        // Stops at the first area over its maximum, so at most one limit message is sent.
        for (BetArea bet : bets) {
            if (!checkMaxBet(bet, valueConverter.convert(bet))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any area's converted value stays below that area's minimum, and
     * false when every area reaches it or the collection is empty.
     */
    protected boolean checkMinBets(Collection<BetArea> bets, Converter<BetArea, Integer> valueConverter) {
        for (BetArea bet : bets) {
            if (bet.isBetNotReached(valueConverter.convert(bet))) {
                return true;
            }
        }
        return false;
    }

    protected boolean checkBet(BetArea bet, Chip chip) {
        // Short-circuits: the max-bet message can appear only when the balance check has passed.
        return checkBalance(bet, chip) && checkMaxBet(bet, chip.getValue());
    }

    /**
     * Every required value must be in the golden panel with at least the needed count; an empty
     * map passes. Example: {100: 2} fails if the panel holds a single 100 chip.
     */
    protected boolean checkGoldenChips(Map<Integer, Integer> goldenChips) {
        for (Integer chipValue : goldenChips.keySet()) {
            GoldenChip chip = gChipsPanel.getChip(chipValue);
            if (chip == null || chip.getAmount() < goldenChips.get(chipValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies per-area amounts from three converters: total, regular (cash) and golden chip list.
     * The request is refused or downgraded before any chip is placed, and the callback always
     * receives a null cause on failure.
     */
    protected void increaseBets(Collection<BetArea> origBets, final Converter<BetArea, Integer> totalConverter, final Converter<BetArea, Integer> regularConverter, final Converter<BetArea, List<Integer>> goldenConverter, final boolean animate, final Callback<Collection<BetArea>> callback) {

        List<BetArea> bets = new ArrayList<>();

        // Group areas are expanded one level into their member areas, so limits and animation
        // apply per member.
        for (BetArea bet : origBets) {
            if (bet instanceof IGroupBetArea) {
                bets.addAll(((IGroupBetArea) bet).getBets());
            } else {
                bets.add(bet);
            }
        }

        final List<BetArea> result = new ArrayList<>();
        int betValue = 0;
        int betWithGc = 0;
        Map<Integer, Integer> goldenChips = new HashMap<>();
        for (BetArea bet : bets) {
            int total = totalConverter.convert(bet);
            // Areas with a zero total are dropped, so untouched areas are neither checked nor
            // animated.
            if (total != 0) {
                result.add(bet);
                betWithGc += total;
                betValue += regularConverter.convert(bet);
                // Example: a golden 500 chip on one area adds 500 to betWithGc, 0 to betValue and
                // {500: 1} to goldenChips.
                GoldenChipsPanel.groupChips(goldenConverter.convert(bet), goldenChips);
            }
        }

        // Only the regular amount counts against the balance; golden chips cost no money.
        if (!getEngine().checkBalance(bottomPanel.getRegularBet() + betValue)) {
            callback.onFailure(null);
        } else if (!checkGoldenChips(goldenChips)) {
            // Required golden chips are missing: on confirmation the whole amount is bet as regular money
            final int totalBet = betWithGc;
            // On confirmation the balance is rechecked with the full total, since the golden part
            // now becomes money.
            view().confirmPopup().show(Resources.getText("no_suitable_gc"), new Handler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    if (getEngine().checkBalance(bottomPanel.getRegularBet() + totalBet) && checkMaxBets(result, totalConverter)) {
                        enableBets(true);
                        // Both bottom panel sums grow by the full total, and EMPTY_GOLDEN with
                        // totalConverter as the regular converter puts every amount down as cash.
                        updateBottomPanel(totalBet, totalBet);
                        makeBets(result, totalConverter, BetConverter.EMPTY_GOLDEN, animate, callback);
                    } else {
                        callback.onFailure(null);
                    }
                }
            }, new Handler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    callback.onFailure(null);
                }
            });
        } else if (checkMinBets(result, totalConverter) && checkMaxBets(result, totalConverter)) {
            enableBets(true);
            showBetButtons();
            updateBottomPanel(betValue, betWithGc);
            makeBets(result, regularConverter, goldenConverter, animate, callback);
            // Taken from the golden panel once the chips are on the areas, so the panel count
            // matches what is left to place.
            gChipsPanel.withdraw(goldenChips);
        } else if (checkMaxBets(result, totalConverter)) {
            updateBottomPanel(betValue, betWithGc);
            makeBets(result, regularConverter, goldenConverter, animate, callback);
            gChipsPanel.withdraw(goldenChips);
        } else {
            callback.onFailure(null);
        }
    }

    /**
     * Adds each area's increment to its chip stack before any animation; updateBet runs only in
     * betAction, after the animation or immediately. With one run per area and a count of
     * bets.size()-1, the callback succeeds once every area has run.
     */
    protected void makeBets(final Collection<BetArea> bets, final Converter<BetArea, Integer> regularConverter, final Converter<BetArea, List<Integer>> goldenConverter, final boolean animate, final Callback<Collection<BetArea>> callback) {
        enableButtons(false);
        getEngine().hideLastBets();
        final DelayedHandler finishHandler = new DelayedHandler(bets.size() - 1) {
            @Override
            public void onFinish() {
                callback.onSuccess(bets);
            }
        };
        for (final BetArea bet : bets) {
            final int regular = regularConverter.convert(bet);
            final List<Integer> golden = goldenConverter.convert(bet);
            bet.getChips().addRegular(regular, false);
            bet.getChips().addGoldenChips(golden, false);
            for (Integer gc : golden) {
                // Logged divided by 100, so a 500 golden chip is logged as 5.0.
                Analytics.log("Golden Chip", "Bet", gc / 100f);
            }
            Runnable betAction = new Runnable() {
                @Override
                public void run() {
                    updateBet(bet);
                    finishHandler.run();
                }
            };
            if (animate && !TableGame.settings().isTurbo()) {
                // A temporary stack holding only this increment provides the chip that flies,
                // rather than the area's whole stack.
                ChipStack stack = new ChipStack();
                stack.setRegularValue(regular, false);
                stack.setGoldenChips(golden, false);
                animateBet(bet, null, stack.getTopChip(), false, betAction);
            } else {
                betAction.run();
            }
        }
    }

    /**
     * Default source is the selected panel chip and default moving widget is the area's top chip.
     * clear swaps start and end, positions and sizes, so placement flies panel→area and clearing
     * flies area→panel.
     */
    protected void animateBet(BetArea bet, Widget fromChip, Widget animated, boolean clear, Runnable betAction) {
        if (fromChip == null) {
            fromChip = getChip();
        }
        Widget widget = animated == null ? bet.getChips().getTopChip() : animated;
        // The source chip's origin is turned into scene coordinates so it can be compared with the
        // area's top chip position.
        IPoint2D fromPos = fromChip.localToScene(Point2D.ZERO);
        IPoint2D toPos = bet.getChips().getTopChipPosition();
        IPoint2D fromSize = fromChip.sizeProperty().getValue();
        IPoint2D toSize = bet.getChips().getChipSize();
        getAnimator().moveChip(clear ? toPos : fromPos, clear ? fromPos : toPos, widget, clear ? toSize : fromSize, clear ? fromSize : toSize, betAction);
    }

    protected void updateBet(BetArea bet) {
        bet.update();
        if (bet.getHighlight() != null) {
            // The area's highlight is shown only while the area is empty.
            bet.getHighlight().setVisible(bet.isEmpty());
        }
    }

    /**
     * Adds deltas to the running sums; performClearBet passes negative values.
     */
    protected void updateBottomPanel(int regular, int total) {
        bottomPanel.setRegularBet(bottomPanel.getRegularBet() + regular);
        bottomPanel.setTotalBet(bottomPanel.getTotalBet() + total);
    }

    protected void enableButtons(boolean enable) {
        for (Widget button : view().buttons()) {
            button.setInteractive(enable);
        }
    }

    protected void hideButtons() {
        Widgets.setVisible(false, view().buttons());
    }

    protected void showBetButtons() {
        // Everything is hidden and re-enabled first, then one set is shown. Bets on the table show
        // deal and clear; otherwise saved last bets show rebet and rebet-and-deal; otherwise only
        // deal.
        hideButtons();
        enableButtons(true);
        if (getEngine().hasBets()) {
            view().dealButton().setVisible(true);
            view().clearButton().setVisible(true);
        } else if (getEngine().hasLastBets()) {
            view().rebetButton().setVisible(true);
            view().rebetDealButton().setVisible(true);
        } else {
            view().dealButton().setVisible(true);
        }
    }

    protected void enableBets(boolean enable) {
        for (BetArea bet : getEngine().getBets()) {
            bet.setInteractive(enable);
        }
    }

    public void updateGoldenChips() {
        // Asks the platform for the current golden chips and applies them through
        // updateGoldenChips(Map).
        GameContext.cp().getGoldenChips(new Handler<Map<Integer, Integer>>() {
            @Override
            public void handle(Map<Integer, Integer> goldenChips) {
                updateGoldenChips(goldenChips);
            }
        });
    }

    /**
     * Subtracts the golden chips already on bet areas from the given counts before showing them,
     * and mutates the passed map. Example: {100: 3, 500: 1} with [100, 100] on an area gives {100:
     * 1, 500: 1}; a count reaching zero or below removes the entry.
     */
    public void updateGoldenChips(Map<Integer, Integer> goldenChips) {
        for (BetArea betArea : getEngine().getBets()) {
            if (betArea.getChips().getGoldenChips().size() > 0) {
                Map<Integer, Integer> usedGoldenChips = new HashMap<>();
                GoldenChipsPanel.groupChips(betArea.getChips().getGoldenChips(), usedGoldenChips);
                for (final Iterator<Map.Entry<Integer, Integer>> iterator = goldenChips.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<Integer, Integer> goldenChip = iterator.next();
                    if (usedGoldenChips.containsKey(goldenChip.getKey())) {
                        int gcCount = goldenChip.getValue() - usedGoldenChips.get(goldenChip.getKey());
                        if (gcCount > 0) {
                            goldenChips.put(goldenChip.getKey(), gcCount);
                        } else {
                            iterator.remove();
                        }
                    }
                }
            }
        }
        gChipsPanel.updateChips(goldenChips);
        // The golden panel is visible only while the regular panel is visible and golden chips
        // remain.
        gChipsPanel.setVisible(chipsPanel.isVisible() && !gChipsPanel.isEmpty());
    }

    protected void configureView() {
        handlers.add(view().dealButton().addEventHandler(ActionEvent.class, new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                // The total bet, golden chips included, is logged divided by 100.
                Analytics.log("Spin", "Click", bottomPanel.getTotalBet() / 100f);
                deal();
            }
        }));
        handlers.add(view().clearButton().addEventHandler(ActionEvent.class, new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                clearBets();
            }
        }));
        handlers.add(view().rebetButton().addEventHandler(ActionEvent.class, new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                rebet(false);
            }
        }));
        handlers.add(view().rebetDealButton().addEventHandler(ActionEvent.class, new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                rebet(true);
            }
        }));
        configureBets();

        DragDropHandler<Chip> chipsDDHandler = getDragDropHandler();

        chipsPanel.setDragDropHandler(chipsDDHandler);
        gChipsPanel.setDragDropHandler(chipsDDHandler);

        // Linking both ways makes the panels mutually exclusive: selecting in one clears the
        // other, and expanding one minimizes the other.
        linkChipPanels(chipsPanel, gChipsPanel);
        linkChipPanels(gChipsPanel, chipsPanel);

        // A regular chip is selected once the golden panel has no chips left.
        gChipsPanel.getChipsSizeProperty().addListener(new InvalidationListener<IntegerProperty>() {
            @Override
            public void invalidated(IntegerProperty property) {
                if (property.getValue() == 0) {
                    chipsPanel.selectDefaultChip();
                }
            }
        });

        // The table colour is applied once now and again on every change of the setting.
        if (GameContext.config().isSettingsEnabled()) {
            TableGame.settings().getTableColorProperty().addListener(new InvalidationListener<StringProperty>() {
                @Override
                public void invalidated(StringProperty color) {
                    changeTableColor(color.getValue());
                }
            });
            changeTableColor(TableGame.settings().getTableColor());
        }
        // Shared by both golden chip popups. The second argument of the request is false while a
        // popup is visible and true when it hides, and the most recent change wins.
        InvalidationListener<BooleanProperty> popupVisibilityListener = new InvalidationListener<BooleanProperty>() {
            @Override
            public void invalidated(BooleanProperty property) {
                GameContext.cp().sendSetUiElementsStateRequest(null, !property.getValue());
            }
        };
        view().goldenChipsPopup().visibleProperty().addListener(popupVisibilityListener);
        view().goldenChipsInfo().visibleProperty().addListener(popupVisibilityListener);
    }

    /**
     * One-way link; -1 is the no-selection index, so clearing the master's selection leaves the
     * slave alone.
     */
    protected void linkChipPanels(final AbstractChipsPanel master, final AbstractChipsPanel slave) {
        master.getSelectedIndexProperty().addListener(new InvalidationListener<IntegerProperty>() {
            @Override
            public void invalidated(IntegerProperty property) {
                if (property.getValue() != -1) {
                    slave.setSelectedIndex(-1);
                }
            }
        });
        master.expandedProperty().addListener(new InvalidationListener<BooleanProperty>() {
            @Override
            public void invalidated(BooleanProperty property) {
                if (property.getValue()) {
                    slave.minimize();
                }
            }
        });
    }

    protected void configureBets() {
        for (final BetArea bet : getEngine().getBets()) {
            // A click places whatever chip is selected, with animation.
            handlers.add(bet.addEventHandler(ClickEvent.class, new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    placeBet(bet, getChip(), true);
                }
            }));
            // Press-and-hold clears the area only when a positive hold delay is configured.
            if (config.getChips().getHoldDelay() > 0) {
                bet.setHoldHandler(new Handler<Void>() {
                    @Override
                    public void handle(Void event) {
                        clearBet(bet);
                    }
                }, config.getChips().getHoldDelay());
            }
        }
    }

    @Override
    protected void configurePlatform() {
        super.configurePlatform();
        // The settings handler is registered only when settings are enabled, matching the colour
        // listener in configureView.
        if (config.isSettingsEnabled()) {
            handlers.add(Events.addHandler(ShowSettingsEvent.class, new Handler<ShowSettingsEvent>() {
                @Override
                public void handle(ShowSettingsEvent event) {
                    view().settings().show();
                    GameContext.cp().sendActiveSceneRequest(PlatformMSGValues.SceneNames.Settings.id());
                }
            }));
        }
        handlers.add(Events.addHandler(GoldenChipsInfoEvent.class, new Handler<GoldenChipsInfoEvent>() {
            @Override
            public void handle(GoldenChipsInfoEvent event) {
                showGCPopup();
            }
        }));
        handlers.add(Events.addHandler(GoldenChipsUpdateEvent.class, new Handler<GoldenChipsUpdateEvent>() {
            @Override
            public void handle(GoldenChipsUpdateEvent event) {
                // Pushed counts go through the same subtraction of chips already on the table as
                // fetched ones.
                updateGoldenChips(event.getGoldenChips());
            }
        }));
    }

    protected DragDropHandler<Chip> getDragDropHandler() {
        return new DragDropHandler<Chip>() {
            @Override
            public void startDrag(Chip dragItem, InteractionEvent event) {
                // Buttons are locked for the whole drag and unlocked in drop.
                enableButtons(false);
                Widget chip = dragItem.getDragDropChip();
                // The drag chip is moved into the animation container once, so move can position
                // it in that container's coordinates.
                if (chip.getParent() != view().animationContainer()) {
                    view().animationContainer().addChildren(chip);
                }
            }

            @Override
            public void move(Chip dragItem, InteractionEvent event) {
                dragItem.getDragDropChip().setPosition(view().animationContainer().sceneToLocal(event.point()));
            }

            @Override
            public void drop(Chip dragItem, InteractionEvent event) {
                enableButtons(true);
                if (dragItem != null) {
                    for (final BetArea betArea : getEngine().getBets()) {
                        // The first area whose hit test passes takes the bet, without animation
                        // because the chip was dropped there; a drop outside every area places
                        // nothing.
                        if (betArea.hitTest(event)) {
                            placeBet(betArea, dragItem, false);
                            break;
                        }
                    }
                }
            }
        };
    }

    /**
     * Called with the table colour setting when settings are enabled.
     */
    protected void changeTableColor(String color) {
        // Hook for subclasses; does nothing by default
    }

    protected BaseTableAnimator createAnimator() {
        // Subclasses may return their own animator; it is created in init before the view is
        // configured.
        return new BaseTableAnimator(view().animationContainer());
    }

    protected void showGCPopup() {
        // Confirming the golden chips popup opens the golden chips info popup.
        view().goldenChipsPopup().show(null, new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                view().goldenChipsInfo().show(null, null);
            }
        }, null);
    }

    public GoldenChipsRequestData gcToServerBet(List<Integer> goldenChips) {
        GoldenChipsRequestData serverBet;
        // An empty list gives a request with an empty chip list.
        if (goldenChips.isEmpty()) {
            serverBet = new GoldenChipsRequestData(Collections.<GoldenChipRequestData>emptyList());
        } else {
            // Groups chip values into value-to-count pairs, e.g. [100, 100, 500] becomes (100, 2)
            // and (500, 1), in the map's key order.
            Map<Integer, Integer> gc = GoldenChipsPanel.groupChips(goldenChips, null);
            List<GoldenChipRequestData> serverBetGc = new ArrayList<>();
            for (Integer value : gc.keySet()) {
                serverBetGc.add(new GoldenChipRequestData((long) value, (long) gc.get(value)));
            }
            serverBet = new GoldenChipsRequestData(serverBetGc);
        }
        return serverBet;
    }

    public List<Integer> serverBetToGC(GoldenChipsResponseData serverBet) {
        List<Integer> goldenChips;
        // A null response, a null list or an empty list all give an empty list that cannot be
        // modified.
        if (serverBet != null && serverBet.getGoldenChips() != null && !serverBet.getGoldenChips().isEmpty()) {
            goldenChips = new ArrayList<>();
            for (GoldenChipResponseData chips : serverBet.getGoldenChips()) {
                // Expands each value-count pair back into single chips, e.g. value 500 with count
                // 2 gives [500, 500].
                for (int i = 0; i < chips.getCount(); i++) {
                    goldenChips.add(chips.getValue().intValue());
                }
            }
        } else {
            goldenChips = Collections.emptyList();
        }
        return goldenChips;
    }

    public void showPayTable() {
        view().paytable().show();
        // Tells the platform the paytable scene is active, as the settings handler does for
        // settings.
        GameContext.cp().sendActiveSceneRequest(PlatformMSGValues.SceneNames.Paytable.id());
    }

    protected TableEngine getEngine() {
        // Reads the engine installed globally in init on each call, so nothing calls it before
        // init has set it.
        return TableGame.engine();
    }

    protected BaseTableAnimator getAnimator() {
        return animator;
    }
}
