// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils.binding.properties;

public class FloatProperty extends Property<Float> {

    public FloatProperty() {
        super(0f);
    }

    public FloatProperty(float value) {
        super(value);
    }
}
