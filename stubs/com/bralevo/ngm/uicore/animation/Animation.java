// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.animation;

import com.bralevo.ngm.uicore.animation.events.AnimationHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An animation. start() only schedules it; AnimationClock plays it to its end (init, onStart, the
 * final value, onEnd). stop() on a scheduled one ends it at once.
 */
public abstract class Animation {

    public enum State {
        ACTIVE, INACTIVE
    }

    private State state = State.INACTIVE;
    private AnimationHandler animationHandler;

    public void start() {
        state = State.ACTIVE;
        AnimationClock.schedule(this);
    }

    public void stop() {
        if (AnimationClock.unschedule(this)) {
            play();
        }
    }

    public State getState() {
        return state;
    }

    protected void setState(State state) {
        this.state = state;
    }

    public void setAnimationHandler(AnimationHandler animationHandler) {
        this.animationHandler = animationHandler;
    }

    protected void init(float time) {
    }

    /**
     * Brings the animated value to its end.
     */
    protected abstract void finish();

    void play() {
        init(0f);
        if (animationHandler != null) {
            animationHandler.onStart();
        }
        finish();
        state = State.INACTIVE;
        if (animationHandler != null) {
            animationHandler.onEnd();
        }
    }

    public interface Value {

        void set(float value);
    }

    /**
     * One value animated from 0 to its target over a duration.
     */
    public static class One extends Animation {

        private final Value value;
        private float to = 1f;
        private int duration;
        private Interpolator interpolator = Interpolator.LINEAR;

        public One(Value value) {
            this.value = value;
        }

        public One to(float to) {
            this.to = to;
            return this;
        }

        public One in(int duration) {
            this.duration = duration;
            return this;
        }

        public One using(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public One easeInOut() {
            return using(Interpolator.EASE_IN_OUT);
        }

        @Override
        protected void finish() {
            value.set(to);
        }
    }

    /**
     * Parts played one after another.
     */
    public static class Sequence extends Animation {

        private final List<Animation> parts = new ArrayList<>();

        public Sequence(Animation... parts) {
            this.parts.addAll(Arrays.asList(parts));
        }

        public Sequence add(Animation part) {
            parts.add(part);
            return this;
        }

        @Override
        protected void finish() {
            for (Animation part : new ArrayList<>(parts)) {
                part.play();
            }
        }
    }

    /**
     * A step that runs code.
     */
    public abstract static class Action extends Animation {

        public abstract void run();

        @Override
        protected void finish() {
            run();
        }
    }

    public static class Noop extends Animation {

        @Override
        protected void finish() {
        }
    }
}
