// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.core.messages.api.ResponseMessage;

/**
 * The login answer; its data is the player's balance in cents.
 */
public class TableGameLoginResponse extends ResponseMessage {

    public TableGameLoginResponse(long balance) {
        super(balance);
    }
}
