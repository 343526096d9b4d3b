// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils;

public interface Converter<F, T> {

    T convert(F value);
}
