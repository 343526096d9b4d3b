// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.core.messages.api.ResponseMessage;

public class GameLimitsResponse extends ResponseMessage {

    public GameLimitsResponse(GameLimitsInfo limits) {
        super(limits);
    }
}
