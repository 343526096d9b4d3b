// Stand-in of the engine's JSON-like node library: only what the table library calls, written from its callers.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;
import com.google.gson.JsonPrimitive;

public class JMText implements JMNode {

    private final String value;

    public JMText(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return new JsonPrimitive(value).toString();
    }
}
