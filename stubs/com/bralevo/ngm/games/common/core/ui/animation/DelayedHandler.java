// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.ui.animation;

/**
 * Calls onFinish on its (count + 1)-th run, and never again.
 */
public abstract class DelayedHandler implements Runnable {

    private int count;

    public DelayedHandler(int count) {
        this.count = count;
    }

    @Override
    public void run() {
        if (count-- == 0) {
            onFinish();
        }
    }

    public abstract void onFinish();
}
