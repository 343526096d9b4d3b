// Stand-in of the game core (games.common.core): only what the table library calls, written from its callers.
package com.bralevo.ngm.games.common.core.context;

import com.bralevo.ngm.games.common.core.net.NetworkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's services by interface, and the manager that routes their answers.
 */
public final class Network {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static NetworkManager manager;

    private Network() {
    }

    public static <T> void setServiceImplementation(Class<T> type, T implementation) {
        services.put(type, implementation);
    }

    public static <T> T getServiceImplementation(Class<T> type) {
        return type.cast(services.get(type));
    }

    public static NetworkManager getManager() {
        return manager;
    }

    public static void setManager(NetworkManager manager) {
        Network.manager = manager;
    }
}
