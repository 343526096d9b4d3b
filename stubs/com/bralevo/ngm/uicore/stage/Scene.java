// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.stage;

import com.bralevo.ngm.uicore.stage.views.View;

/**
 * A screen over a view; Scenes builds the view and then calls init.
 */
public class Scene<V extends View> {

    private V view;

    public V view() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void init() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void destroy() {
        if (view != null) {
            view.root().destroy();
        }
    }
}
