// Stand-in of the engine's JSON-like node library: only what the table library calls, written from its callers.
package com.bralevo.jmnode.nodes.basic;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class JMBasicObject implements JMObject<JMNode> {

    private final Map<String, JMNode> fields = new LinkedHashMap<>();

    public JMBasicObject() {
    }

    public JMBasicObject(String key, JMNode value) {
        put(key, value);
    }

    public void put(String key, JMNode value) {
        fields.put(key, value);
    }

    @Override
    public JMNode get(String key) {
        return fields.get(key);
    }

    @Override
    public boolean contains(String key) {
        return fields.containsKey(key);
    }

    @Override
    public Collection<String> fields() {
        return fields.keySet();
    }

    @Override
    public boolean isArray(String key) {
        return fields.get(key) instanceof JMArray;
    }

    @Override
    public String getString(String key) {
        return getString(key, null);
    }

    @Override
    public String getString(String key, String def) {
        JMNode node = fields.get(key);
        if (node == null) {
            return def;
        }
        return node instanceof JMText ? ((JMText) node).getValue() : node.toString();
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        JMNode node = fields.get(key);
        if (node instanceof JMBoolean) {
            return ((JMBoolean) node).getValue();
        }
        return node instanceof JMText ? Boolean.parseBoolean(((JMText) node).getValue()) : def;
    }

    @Override
    public int getInt(String key, int def) {
        return (int) getNumber(key, def);
    }

    @Override
    public float getFloat(String key, float def) {
        return (float) getNumber(key, def);
    }

    @Override
    public long getLong(String key) {
        return (long) getNumber(key, 0);
    }

    private double getNumber(String key, double def) {
        JMNode node = fields.get(key);
        if (node instanceof JMNumber) {
            return ((JMNumber) node).getValue();
        }
        return node instanceof JMText ? Double.parseDouble(((JMText) node).getValue()) : def;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, JMNode> field : fields.entrySet()) {
            if (sb.length() > 1) {
                sb.append(",");
            }
            sb.append(new JsonPrimitive(field.getKey())).append(":").append(field.getValue());
        }
        return sb.append("}").toString();
    }
}
