// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget;

/**
 * Translation and scale applied when a widget is drawn.
 */
public class Transform {

    private float translateX, translateY, scaleX = 1f, scaleY = 1f;

    public void setTranslation(float x, float y) {
        translateX = x;
        translateY = y;
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }
}
