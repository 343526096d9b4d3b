// Stand-in of the engine's utility library: only what the table library calls, written from its callers.
package com.bralevo.utils.concurrent;

public interface Callback<T> {

    void onSuccess(T result);

    void onFailure(Throwable cause);
}
