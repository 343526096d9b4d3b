// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model.state;

/**
 * A state that keeps a stack of game modes.
 */
public interface IModeGameState extends IGameState {

    ModeStack getModeStack();
}
