// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.events;

/**
 * The game's scene is being torn down.
 */
public class GameResetEvent {
}
