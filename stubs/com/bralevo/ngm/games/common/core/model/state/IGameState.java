// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model.state;

/**
 * The running game's state, kept in the game context.
 */
public interface IGameState {
}
