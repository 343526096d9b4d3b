/*
 * Plugs the example game into TableGameCore with ResponseMessage as its type argument. The
 * constructor passes the client and the configuration name up, and the two overrides supply the
 * main scene class and the class that getBrokenDataClass reports.
 */
package com.bralevo.ngm.games.example;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.ngm.games.common.table.TableGameCore;
import com.bralevo.ngm.uicore.platform.GameClient;

/**
 * The example table game: its configuration is "example-game.json" and its main scene
 * ExampleMainScene.
 */
public class ExampleGameCore extends TableGameCore<ResponseMessage> {

    public ExampleGameCore(GameClient client) {
        super(client, "example-game.json");
    }

    @Override
    protected Class<ExampleMainScene> getMainSceneClass() {
        return ExampleMainScene.class;
    }

    @Override
    protected Class<ResponseMessage> getBrokenDataClass() {
        return ResponseMessage.class;
    }
}
