// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.project;

import java.util.HashSet;
import java.util.Set;

/**
 * Sound pools; the stand-in plays nothing and only keeps which pools are muted.
 */
public final class Audio {

    private static final Set<String> muted = new HashSet<>();

    private Audio() {
    }

    public static void mutePool(String pool, boolean mute) {
        if (mute) {
            muted.add(pool);
        } else {
            muted.remove(pool);
        }
    }
}
