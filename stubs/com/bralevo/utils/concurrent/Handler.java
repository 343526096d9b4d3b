// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils.concurrent;

public interface Handler<T> {

    void handle(T event);
}
