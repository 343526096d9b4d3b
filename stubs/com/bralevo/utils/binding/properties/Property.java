// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils.binding.properties;

import com.bralevo.utils.binding.listeners.InvalidationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Observable value: a change calls fireChange, which calls invalidate, which tells the listeners.
 * Bidirectionally bound properties are kept equal.
 */
public class Property<T> {

    private T value;
    private final List<InvalidationListener> listeners = new ArrayList<>();
    private final List<Property<T>> bound = new ArrayList<>();

    public Property() {
    }

    public Property(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        if (Objects.equals(this.value, value)) {
            return;
        }
        T old = this.value;
        this.value = value;
        fireChange(old, value);
        for (Property<T> other : new ArrayList<>(bound)) {
            other.setValue(value);
        }
    }

    protected void fireChange(T vOld, T vNew) {
        invalidate();
    }

    @SuppressWarnings("unchecked")
    protected void invalidate() {
        for (InvalidationListener listener : new ArrayList<>(listeners)) {
            listener.invalidated(this);
        }
    }

    public void addListener(InvalidationListener<? extends Property<T>> listener) {
        listeners.add(listener);
    }

    /**
     * This property takes the other's value, and from then on each follows the other.
     */
    public void bindBidirectional(Property<T> other) {
        setValue(other.getValue());
        bound.add(other);
        other.bound.add(this);
    }

    public void unbindBidirectional(Property<T> other) {
        bound.remove(other);
        other.bound.remove(this);
    }
}
