// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.core.messages.api;

/**
 * A message the server answers with; its data is the answer's payload.
 */
public class ResponseMessage {

    private final Object data;

    public ResponseMessage(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
