// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.context.Network;
import com.bralevo.ngm.games.common.core.events.GameResetEvent;
import com.bralevo.ngm.games.common.core.model.GameMode;
import com.bralevo.ngm.games.common.core.model.Settings;
import com.bralevo.ngm.games.common.core.model.config.ConfigurationParser;
import com.bralevo.ngm.games.common.core.model.config.GameConfiguration;
import com.bralevo.ngm.games.common.core.model.state.IGameState;
import com.bralevo.ngm.games.common.core.model.user.Balance;
import com.bralevo.ngm.games.common.core.model.user.GameData;
import com.bralevo.ngm.games.common.core.model.user.GameLimits;
import com.bralevo.ngm.games.common.core.model.user.User;
import com.bralevo.ngm.games.common.core.net.CasinoOfflineConfigurator;
import com.bralevo.ngm.games.common.core.net.ILoginHelper;
import com.bralevo.ngm.games.common.core.net.IOfflineConfigurator;
import com.bralevo.ngm.games.common.core.net.NetworkManager;
import com.bralevo.ngm.games.common.core.net.OfflineGameService;
import com.bralevo.ngm.games.common.core.net.OfflineServer;
import com.bralevo.ngm.games.common.core.platform.CasinoPlatform;
import com.bralevo.ngm.games.common.core.platform.events.SwitchGameModeEvent;
import com.bralevo.ngm.games.common.core.ui.stage.BaseMainScene;
import com.bralevo.ngm.games.common.core.ui.widgets.ConfirmPopup;
import com.bralevo.ngm.games.common.core.ui.widgets.InfoPopup;
import com.bralevo.ngm.games.common.core.ui.widgets.ScrollBar;
import com.bralevo.ngm.games.common.core.ui.widgets.SelectTable;
import com.bralevo.ngm.uicore.platform.GameClient;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Scenes;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;

/**
 * A game's core. start() creates, in order, the config (from the game's JSON resource named jmp),
 * settings, user, state, offline server and configurator, widgets, test handlers, scenes,
 * communication and login helper; then it logs in and shows the main scene. On
 * SwitchGameModeEvent it drops the main scene, logs in again and shows a new one.
 */
public abstract class AbstractGameCore<T extends ResponseMessage> {

    protected final GameClient client;
    protected final String jmp;
    protected GameConfiguration config;
    protected OfflineServer offlineServer;
    protected ILoginHelper<T> loginHelper;
    private HandlerRegistration switchModeRegistration;

    public AbstractGameCore(GameClient client, String jmp) {
        this.client = client;
        this.jmp = jmp;
    }

    @SuppressWarnings("unchecked")
    public void start() {
        GameContext.setClient(client);
        GameContext.setPlatform(new CasinoPlatform());
        config = parseGameConfig((JMObject<JMNode>) Resources.json(jmp));
        GameContext.setConfig(config);
        Settings settings = createSettings();
        GameContext.setSettings(settings);
        settings.setup();
        GameData gameData = new GameData(jmp, config.getGameVersion(), createGameLimits(), client.isBroken());
        GameContext.setUser(new User(new Balance(client.getBalance(), client.getCurrency()), gameData,
                client.isRealMode() ? GameMode.REAL : GameMode.DEMO, true));
        GameContext.setGameState(createGameState());
        offlineServer = new OfflineServer();
        createOfflineConfigurator().configure(offlineServer);
        registerWidgets();
        registerTestRequestHandlers();
        registerScenes();
        initCommunication();
        loginHelper = createLoginHelper();
        switchModeRegistration = Events.addHandler(SwitchGameModeEvent.class, new Handler<SwitchGameModeEvent>() {
            @Override
            public void handle(SwitchGameModeEvent event) {
                dropMainScene();
                GameContext.user().setGameMode(event.getGameMode());
                login();
            }
        });
        login();
    }

    protected abstract Class<? extends BaseMainScene<?>> getMainSceneClass();

    protected abstract Class<T> getBrokenDataClass();

    protected GameConfiguration parseGameConfig(JMObject<JMNode> jmmConfig) {
        return new ConfigurationParser(jmmConfig).getConfig();
    }

    protected Settings createSettings() {
        return new Settings();
    }

    protected GameLimits createGameLimits() {
        return new GameLimits();
    }

    protected IGameState createGameState() {
        return null;
    }

    protected IOfflineConfigurator createOfflineConfigurator() {
        return new CasinoOfflineConfigurator(config);
    }

    protected void registerWidgets() {
        Widgets.register("confirm-popup", ConfirmPopup.class);
        Widgets.register("info-popup", InfoPopup.class);
        Widgets.register("select-table", SelectTable.class);
        Widgets.register("scroll-bar", ScrollBar.class);
    }

    protected void registerTestRequestHandlers() {
    }

    protected void registerScenes() {
    }

    protected void initCommunication() {
        NetworkManager networkManager = new NetworkManager();
        Network.setManager(networkManager);
        Network.setServiceImplementation(IGameService.class, new OfflineGameService(offlineServer, networkManager));
    }

    protected abstract ILoginHelper<T> createLoginHelper();

    protected void login() {
        loginHelper.login(new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                Stage.show(Scenes.getInstance(getMainSceneClass()));
            }

            @Override
            public void onFailure(Throwable cause) {
                Logger.error("[AbstractGameCore] Login failed: " + cause);
            }
        });
    }

    /**
     * Hides and destroys the main scene; its popups and handlers are reset with it.
     */
    protected void dropMainScene() {
        Stage.hide();
        Scenes.drop(getMainSceneClass());
        Events.fire(new GameResetEvent());
    }

    public void shutdown() {
        dropMainScene();
        for (Scene<?> overlay : new ArrayList<>(Stage.getOverlays())) {
            Stage.removeOverlay(overlay);
        }
        Scenes.clear();
        if (switchModeRegistration != null) {
            switchModeRegistration.removeHandler();
            switchModeRegistration = null;
        }
    }
}
