// Stand-in of the engine's JSON-like node library: only what the table library calls, written from its callers.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;

public class JMNumber implements JMNode {

    private final double value;

    public JMNumber(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
