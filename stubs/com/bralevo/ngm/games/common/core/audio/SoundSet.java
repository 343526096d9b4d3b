// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.audio;

import com.bralevo.ngm.uicore.media.Sound;

/**
 * Base of a game's sound handles.
 */
public class SoundSet {

    public static Sound register(String name) {
        return new Sound(name);
    }
}
