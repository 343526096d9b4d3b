/*
 * Specialises the shared game core for table games. The constructor installs a new table game
 * state into the global game context right after the base constructor runs. The overridden factory
 * hooks supply table-specific limits, login helper, offline configurator, configuration parser and
 * settings. The register methods add the table widgets under string keys, the "addCheat" autotest
 * request handler and the debug-cards scene on top of what the base class registers. On shutdown
 * the table game is destroyed before the base shutdown runs.
 */
package com.bralevo.ngm.games.common.table;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.AbstractGameCore;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.model.Settings;
import com.bralevo.ngm.games.common.core.model.config.GameConfiguration;
import com.bralevo.ngm.games.common.core.model.state.IGameState;
import com.bralevo.ngm.games.common.core.model.user.GameLimits;
import com.bralevo.ngm.games.common.core.net.ILoginHelper;
import com.bralevo.ngm.games.common.core.net.IOfflineConfigurator;
import com.bralevo.ngm.games.common.table.autotest.AddCheatTestRequestHandler;
import com.bralevo.ngm.games.common.table.model.TableSettings;
import com.bralevo.ngm.games.common.table.model.config.TableConfigurationParser;
import com.bralevo.ngm.games.common.table.model.state.TableGameState;
import com.bralevo.ngm.games.common.table.model.user.TableGameLimits;
import com.bralevo.ngm.games.common.table.net.TableCasinoLoginHelper;
import com.bralevo.ngm.games.common.table.net.TableCasinoOfflineConfigurator;
import com.bralevo.ngm.games.common.table.project.TableGame;
import com.bralevo.ngm.games.common.table.ui.stage.DebugCardsScene;
import com.bralevo.ngm.games.common.table.ui.view.DebugCardsView;
import com.bralevo.ngm.games.common.table.ui.widget.BetArea;
import com.bralevo.ngm.games.common.table.ui.widget.BottomPanel;
import com.bralevo.ngm.games.common.table.ui.widget.ChipStack;
import com.bralevo.ngm.games.common.table.ui.widget.ChipsPanel;
import com.bralevo.ngm.games.common.table.ui.widget.DebugCard;
import com.bralevo.ngm.games.common.table.ui.widget.GoldenChipsPanel;
import com.bralevo.ngm.games.common.table.ui.widget.ImageCard;
import com.bralevo.ngm.games.common.table.ui.widget.Popup;
import com.bralevo.ngm.games.common.table.ui.widget.SettingsPopup;
import com.bralevo.ngm.games.common.table.ui.widget.WinPanel;
import com.bralevo.ngm.uicore.autotest.AutotestApi;
import com.bralevo.ngm.uicore.platform.GameClient;
import com.bralevo.ngm.uicore.project.Scenes;
import com.bralevo.ngm.uicore.project.Widgets;

public abstract class TableGameCore<T extends ResponseMessage>
        extends AbstractGameCore<T> {

    /**
     * createGameState is called from this constructor, so a subclass override of it runs before
     * that subclass's own field initialisers have executed.
     */
    public TableGameCore(GameClient client, String jmp) {
        super(client, jmp);
        // initialize table game state
        GameContext.setGameState(createGameState());
    }

    protected IGameState createGameState() {
        return new TableGameState();
    }

    @Override
    protected void registerWidgets() {
        // Base widgets are registered first, then the table widgets are added alongside them.
        super.registerWidgets();
        Widgets.register("chips-panel", ChipsPanel.class);
        Widgets.register("golden-chips-panel", GoldenChipsPanel.class);
        Widgets.register("chip-stack", ChipStack.class);
        Widgets.register("bet-area", BetArea.class);
        Widgets.register("card", ImageCard.class);
        Widgets.register("debug-card", DebugCard.class);
        Widgets.register("popup", Popup.class);
        Widgets.register("settings", SettingsPopup.class);
        Widgets.register("win-panel", WinPanel.class);
        Widgets.register("bottom-panel", BottomPanel.class);
    }

    @Override
    protected void registerTestRequestHandlers() {
        super.registerTestRequestHandlers();
        AutotestApi.registerRequestHandler("addCheat", AddCheatTestRequestHandler.class);
    }

    protected GameLimits createGameLimits() {
        return new TableGameLimits();
    }

    protected ILoginHelper<T> createLoginHelper() {
        // Passes the base core's broken-data class, so the login helper is typed on the same
        // response message T as this core.
        return new TableCasinoLoginHelper<>(getBrokenDataClass());
    }

    protected IOfflineConfigurator createOfflineConfigurator() {
        // Reads the config field inherited from the base core at the time of the call.
        return new TableCasinoOfflineConfigurator(config);
    }

    protected GameConfiguration parseGameConfig(JMObject<JMNode> jmmConfig) {
        // The parser's full table parse returns a TableGameConfiguration, which is handed back as
        // the general configuration type.
        return new TableConfigurationParser(jmmConfig).getConfig();
    }

    protected Settings createSettings() {
        return new TableSettings();
    }

    /**
     * Registers only the debug cards scene, pairing the scene class with its view class.
     */
    protected void registerScenes() {
        Scenes.register(DebugCardsScene.class, DebugCardsView.class);
    }

    @Override
    protected void initCommunication() {
        super.initCommunication();
    }

    @Override
    public void shutdown() {
        // The table game is torn down first, then the base core shuts down.
        TableGame.destroy();
        super.shutdown();
    }
}
