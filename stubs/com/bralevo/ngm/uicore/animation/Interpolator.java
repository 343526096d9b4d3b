// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.animation;

/**
 * Easing curves; the stand-in plays animations straight to their end, so they are only named.
 */
public final class Interpolator {

    public static final Interpolator LINEAR = new Interpolator();
    public static final Interpolator EASE_OUT = new Interpolator();
    public static final Interpolator EASE_IN_OUT = new Interpolator();

    private Interpolator() {
    }
}
