// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.widget;

/**
 * How a widget's branch is drawn; the stand-in only keeps the settings.
 */
public class Renderer {

    private boolean cacheBranch;
    private PaintProcessor postProcessor;

    public void setCacheBranch() {
        cacheBranch = true;
    }

    public void setPostProcessor(PaintProcessor postProcessor) {
        this.postProcessor = postProcessor;
    }
}
