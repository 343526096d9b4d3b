// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.casino.gateway.game.messages;

public class ChatRequest {

    private final String recipient;
    private final String message;

    public ChatRequest(String recipient, String message) {
        this.recipient = recipient;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ChatRequest{message=" + message + "}";
    }
}
