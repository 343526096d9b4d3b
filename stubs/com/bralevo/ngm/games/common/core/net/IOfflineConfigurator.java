// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.net;

/**
 * Adds the answers the offline server gives.
 */
public interface IOfflineConfigurator {

    void configure(OfflineServer offlineServer);
}
