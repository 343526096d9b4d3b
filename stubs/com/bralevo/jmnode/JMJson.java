// Stand-in of the engine's JSON-like node library: only what the table library calls, written from its callers.
package com.bralevo.jmnode;

import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMBoolean;
import com.bralevo.jmnode.nodes.basic.JMNumber;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Builds nodes from JSON text; gson does the parsing.
 */
public final class JMJson {

    private JMJson() {
    }

    public static JMNode parse(String json) {
        return toNode(JsonParser.parseString(json));
    }

    private static JMNode toNode(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JMBasicObject object = new JMBasicObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.put(entry.getKey(), toNode(entry.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            JMBasicArray array = new JMBasicArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(toNode(item));
            }
            return array;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return new JMBoolean(primitive.getAsBoolean());
        }
        if (primitive.isNumber()) {
            return new JMNumber(primitive.getAsDouble());
        }
        return new JMText(primitive.getAsString());
    }
}
