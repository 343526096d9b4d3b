// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.stage.Scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The scene on screen and the overlays above it, topmost last.
 */
public final class Stage {

    private static Scene<?> scene;
    private static final List<Scene<?>> overlays = new ArrayList<>();

    private Stage() {
    }

    public static void show(Scene<?> newScene) {
        hide();
        scene = newScene;
        scene.onShow();
    }

    public static void hide() {
        if (scene != null) {
            Scene<?> old = scene;
            scene = null;
            old.onHide();
        }
    }

    public static Scene<?> getScene() {
        return scene;
    }

    public static void addOverlay(Scene<?> overlay) {
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
            overlay.onShow();
        }
    }

    public static void removeOverlay(Scene<?> overlay) {
        if (overlays.remove(overlay)) {
            overlay.onHide();
        }
    }

    public static List<Scene<?>> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }
}
