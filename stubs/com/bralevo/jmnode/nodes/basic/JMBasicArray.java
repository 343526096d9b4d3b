// Stand-in of the engine's JSON-like node library: only what the table library calls, written from its callers.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;

import java.util.ArrayList;
import java.util.List;

public class JMBasicArray implements JMArray<JMNode> {

    private final List<JMNode> items = new ArrayList<>();

    public void add(JMNode item) {
        items.add(item);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public JMNode get(int index) {
        return items.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (JMNode item : items) {
            sb.append(sb.length() > 1 ? "," : "").append(item);
        }
        return sb.append("]").toString();
    }
}
