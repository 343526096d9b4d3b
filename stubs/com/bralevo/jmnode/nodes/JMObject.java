// Stand-in of the engine's JSON-like node library: only what the table library calls, written from its callers.
package com.bralevo.jmnode.nodes;

import com.bralevo.jmnode.JMNode;

import java.util.Collection;

/**
 * Named fields; the typed getters give the default when a field is missing.
 */
public interface JMObject<T extends JMNode> extends JMNode {

    T get(String key);

    boolean contains(String key);

    Collection<String> fields();

    boolean isArray(String key);

    String getString(String key);

    String getString(String key, String def);

    boolean getBoolean(String key, boolean def);

    int getInt(String key, int def);

    float getFloat(String key, float def);

    long getLong(String key);
}
