// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.events;

/**
 * The user's balance has changed.
 */
public class UpdateBalanceEvent {
}
