// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.platform.events;

/**
 * The player opened the settings from the platform panel.
 */
public class ShowSettingsEvent {
}
