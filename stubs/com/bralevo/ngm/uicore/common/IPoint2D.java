// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.common;

public interface IPoint2D {

    float x();

    float y();
}
