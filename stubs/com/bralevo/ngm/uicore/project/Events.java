// Stand-in of the game engine (uicore): only what the table library calls, written from its callers.
package com.bralevo.ngm.uicore.project;

import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

import java.util.ArrayList;
import java.util.List;

/**
 * The global event bus: a fired event reaches every handler added for its class or a superclass.
 */
public final class Events {

    private static final List<Registration> registrations = new ArrayList<>();

    private Events() {
    }

    public static <E> HandlerRegistration addHandler(Class<E> type, Handler<? super E> handler) {
        Registration registration = new Registration(type, handler);
        registrations.add(registration);
        return registration;
    }

    @SuppressWarnings("unchecked")
    public static void fire(Object event) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registrations.contains(registration) && registration.type.isInstance(event)) {
                ((Handler<Object>) registration.handler).handle(event);
            }
        }
    }

    private static final class Registration implements HandlerRegistration {

        private final Class<?> type;
        private final Handler<?> handler;

        private Registration(Class<?> type, Handler<?> handler) {
            this.type = type;
            this.handler = handler;
        }

        @Override
        public void removeHandler() {
            registrations.remove(this);
        }
    }
}
