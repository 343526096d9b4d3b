// Stand-in of the engine's JSON-like node library: only what the table library calls, written from its callers.
package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMNode;

public interface JMArray<T extends JMNode> extends JMNode {

    int size();

    boolean isEmpty();

    T get(int index);
}
