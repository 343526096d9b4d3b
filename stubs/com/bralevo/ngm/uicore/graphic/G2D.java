// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.graphic;

/**
 * Drawing surface; the stand-in draws nothing.
 */
public class G2D {

    public void drawImage(G2DCanvas image, float x, float y, float w, float h) {
    }
}
