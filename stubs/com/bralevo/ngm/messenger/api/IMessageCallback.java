// Stand-in of the casino platform's protocol types: only what the table library calls, written from its callers.
package com.bralevo.ngm.messenger.api;

public interface IMessageCallback<T> {

    void done(T response);
}
