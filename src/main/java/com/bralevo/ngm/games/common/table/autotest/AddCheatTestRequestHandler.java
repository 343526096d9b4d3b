/*
 * Handles the "addCheat" autotest request. It sends the request's cheatString, prefixed with "test
 * ", through the game service's chat call and answers with a result field of "ok". It answers
 * "error" when the string is absent or empty.
 */
package com.bralevo.ngm.games.common.table.autotest;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.games.common.core.context.Network;
import com.bralevo.ngm.uicore.autotest.TestRequestHandler;
import com.bralevo.utils.log.Logger;

public class AddCheatTestRequestHandler implements TestRequestHandler {

    private IGameService gameService;

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> requestData) {
        JMObject<JMNode> responseData;
        // The null default puts a missing field in the same error branch as an empty string.
        String cheatString = requestData.getString("cheatString", null);
        if (cheatString != null && !cheatString.isEmpty()) {
            getGameService().chat(null, "test " + cheatString);
            responseData = new JMBasicObject("result", new JMText("ok"));
        } else {
            Logger.error("[AddCheatTestRequestHandler] cheatString field not found");
            responseData = new JMBasicObject("result", new JMText("error"));
        }
        return responseData;
    }

    protected IGameService getGameService() {
        // The service is looked up on first use and cached in the field for later requests.
        if (gameService == null) {
            gameService = Network.getServiceImplementation(IGameService.class);
        }
        return gameService;
    }
}
