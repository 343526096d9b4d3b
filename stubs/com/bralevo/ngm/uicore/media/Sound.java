// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.media;

/**
 * A named sound; the stand-in has no audio device, so playing does nothing.
 */
public class Sound {

    public static final int IF_POOL_INACTIVE = 1;

    private final String name;

    public Sound(String name) {
        this.name = name;
    }

    public void play() {
        play(0);
    }

    public void play(int mode) {
    }
}
