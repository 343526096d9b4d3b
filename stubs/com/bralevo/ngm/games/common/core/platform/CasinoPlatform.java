// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.platform;

import com.bralevo.ngm.games.common.core.platform.events.GoldenChipsUpdateEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.utils.concurrent.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * The casino platform around the game: it holds the player's golden chips, answers info messages
 * at once and prints what the player would be told.
 */
public class CasinoPlatform {

    private Map<Integer, Integer> goldenChips = new HashMap<>();
    private boolean gameBusy;
    private String activeScene;

    public void sendInfoMessageRequest(String message, IMessageCallback<String> callback) {
        System.out.println("[platform] message: " + message);
        if (callback != null) {
            callback.done("ok");
        }
    }

    /**
     * The stand-in has no loss limit, so every change is accepted.
     */
    public void changeBalance(long delta, Handler<Boolean> handler) {
        handler.handle(true);
    }

    public void sendGameBusyRequest(boolean busy) {
        gameBusy = busy;
    }

    public void animationFinished() {
    }

    public void sendSetUiElementsStateRequest(Boolean visible, Boolean enabled) {
    }

    public void sendActiveSceneRequest(String scene) {
        activeScene = scene;
    }

    public void redirect(String target) {
        System.out.println("[platform] redirect to " + target);
    }

    public void getGoldenChips(Handler<Map<Integer, Integer>> handler) {
        handler.handle(new HashMap<>(goldenChips));
    }

    /**
     * The game tells the platform which golden chips the player has left.
     */
    public void setGoldenChips(Map<Integer, Integer> goldenChips) {
        this.goldenChips = new HashMap<>(goldenChips);
        System.out.println("[platform] golden chips left: " + goldenChips);
    }

    /**
     * The platform gives the player golden chips and tells the game.
     */
    public void sendGoldenChips(Map<Integer, Integer> goldenChips) {
        this.goldenChips = new HashMap<>(goldenChips);
        Events.fire(new GoldenChipsUpdateEvent(new HashMap<>(goldenChips)));
    }
}
