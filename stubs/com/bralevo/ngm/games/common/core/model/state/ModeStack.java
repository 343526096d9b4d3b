// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.model.state;

/**
 * The stack of game modes; nothing in the table library pushes one.
 */
public class ModeStack {
}
