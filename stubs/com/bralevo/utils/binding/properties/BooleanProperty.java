// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils.binding.properties;

public class BooleanProperty extends Property<Boolean> {

    public BooleanProperty() {
        super(false);
    }

    public BooleanProperty(boolean value) {
        super(value);
    }
}
