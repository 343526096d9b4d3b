// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.utils;

import com.bralevo.utils.concurrent.Callback;

/**
 * Passes results on to the wrapped callback, when there is one.
 */
public class CallbackDelegate<T> implements Callback<T> {

    private final Callback<T> delegate;

    public CallbackDelegate(Callback<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(T result) {
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }

    @Override
    public void onFailure(Throwable cause) {
        if (delegate != null) {
            delegate.onFailure(cause);
        }
    }
}
