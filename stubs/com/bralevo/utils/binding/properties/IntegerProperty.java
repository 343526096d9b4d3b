// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils.binding.properties;

public class IntegerProperty extends Property<Number> {

    public IntegerProperty() {
        this(0);
    }

    public IntegerProperty(int value) {
        super(value);
    }

    @Override
    public Integer getValue() {
        Number value = super.getValue();
        return value == null ? null : value.intValue();
    }

    @Override
    public void setValue(Number value) {
        super.setValue(value == null ? null : value.intValue());
    }
}
