// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.jmnode.JMJson;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.resources.Slice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resources from the class path: texts from every "texts.json", art from every "art.json" (slice
 * name to [width, height]; art is a blank placeholder of that size), layouts from
 * "layouts/NAME.json".
 */
public final class Resources {

    private static Map<String, String> texts;
    private static Map<String, Slice> slices;

    private Resources() {
    }

    public static Slice slice(String name) {
        if (slices == null) {
            slices = new HashMap<>();
            for (JMObject<JMNode> art : all("art.json")) {
                for (String key : art.fields()) {
                    JMArray<JMNode> size = JMM.toArray(art.get(key));
                    slices.put(key, new Slice(key, JMM.point2D(size, null).x(), JMM.point2D(size, null).y()));
                }
            }
        }
        return slices.get(name);
    }

    public static String getText(String key) {
        return getText(key, null);
    }

    public static String getText(String key, String def) {
        if (texts == null) {
            texts = new HashMap<>();
            for (JMObject<JMNode> file : all("texts.json")) {
                for (String field : file.fields()) {
                    texts.put(field, file.getString(field));
                }
            }
        }
        return texts.containsKey(key) ? texts.get(key) : def;
    }

    @SuppressWarnings("unchecked")
    public static JMObject<JMNode> layout(String name) {
        return (JMObject<JMNode>) json("layouts/" + name + ".json");
    }

    public static JMNode json(String path) {
        InputStream in = Resources.class.getClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IllegalArgumentException("Resource not found: " + path);
        }
        return JMJson.parse(read(in));
    }

    @SuppressWarnings("unchecked")
    private static Iterable<JMObject<JMNode>> all(String path) {
        List<JMObject<JMNode>> files = new ArrayList<>();
        try {
            Enumeration<URL> urls = Resources.class.getClassLoader().getResources(path);
            while (urls.hasMoreElements()) {
                files.add((JMObject<JMNode>) JMJson.parse(read(urls.nextElement().openStream())));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    private static String read(InputStream in) {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
