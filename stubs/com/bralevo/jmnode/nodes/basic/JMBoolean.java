// Stand-in of the engine's JSON-like node library: only what the table library calls, written from its callers.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;

public class JMBoolean implements JMNode {

    private final boolean value;

    public JMBoolean(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
