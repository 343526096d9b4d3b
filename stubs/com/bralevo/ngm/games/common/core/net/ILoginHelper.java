// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.net;

import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.utils.concurrent.Callback;

public interface ILoginHelper<T extends ResponseMessage> {

    void login(Callback<T> loginCallback);
}
