// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils.binding.properties;

public class StringProperty extends Property<String> {

    public StringProperty() {
        super(null);
    }

    public StringProperty(String value) {
        super(value);
    }
}
