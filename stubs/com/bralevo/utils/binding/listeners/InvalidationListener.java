// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils.binding.listeners;

public interface InvalidationListener<T> {

    void invalidated(T observable);
}
