// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's clock: run() plays every scheduled animation to its end, in the order they were
 * started, including those started meanwhile. It also keeps a virtual time for pointer holds.
 */
public final class AnimationClock {

    private static final List<Animation> scheduled = new ArrayList<>();
    private static long now;

    private AnimationClock() {
    }

    static void schedule(Animation animation) {
        if (!scheduled.contains(animation)) {
            scheduled.add(animation);
        }
    }

    static boolean unschedule(Animation animation) {
        return scheduled.remove(animation);
    }

    public static void run() {
        while (!scheduled.isEmpty()) {
            scheduled.remove(0).play();
        }
    }

    public static long now() {
        return now;
    }

    public static void advance(long millis) {
        now += millis;
    }
}
