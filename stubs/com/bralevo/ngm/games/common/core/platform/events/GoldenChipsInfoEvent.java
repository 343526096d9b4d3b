// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.platform.events;

/**
 * The player asked for the golden chips information.
 */
public class GoldenChipsInfoEvent {
}
