// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.animation.sfx;

import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.widget.Widget;

/**
 * Ready-made widget animations.
 */
public final class SFX {

    private SFX() {
    }

    /**
     * Fades a widget's opacity from one value to another.
     */
    public static class Alpha extends Animation.One {

        private final Widget widget;
        private float from;

        public Alpha(final Widget widget) {
            super(new Animation.Value() {
                @Override
                public void set(float value) {
                    widget.setOpacity(value);
                }
            });
            this.widget = widget;
        }

        public Alpha from(float from) {
            this.from = from;
            return this;
        }

        @Override
        protected void init(float time) {
            super.init(time);
            widget.setOpacity(from);
        }
    }

    /**
     * Slides a widget in (shown from the start) or out (hidden at the end).
     */
    public static class Slide extends Animation.One {

        private final Widget widget;
        private final boolean show;

        public Slide(Widget widget, boolean show) {
            super(new Animation.Value() {
                @Override
                public void set(float value) {
                }
            });
            this.widget = widget;
            this.show = show;
        }

        @Override
        protected void init(float time) {
            super.init(time);
            if (show) {
                widget.setVisible(true);
            }
        }

        @Override
        protected void finish() {
            super.finish();
            widget.setVisible(show);
        }
    }
}
