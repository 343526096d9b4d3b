// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.animation.events;

public class AnimationHandler {

    public void onStart() {
    }

    public void onEnd() {
    }

    public void onCancel() {
    }
}
