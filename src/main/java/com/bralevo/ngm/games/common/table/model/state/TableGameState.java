/*
 * Holds a table game's mode stack; the stack is created with the object and handed out by
 * reference, so callers change it in place.
 */
package com.bralevo.ngm.games.common.table.model.state;

import com.bralevo.ngm.games.common.core.model.state.IModeGameState;
import com.bralevo.ngm.games.common.core.model.state.ModeStack;

public class TableGameState implements IModeGameState {

    protected ModeStack modeStack = new ModeStack();

    public ModeStack getModeStack() {
        return modeStack;
    }

}
