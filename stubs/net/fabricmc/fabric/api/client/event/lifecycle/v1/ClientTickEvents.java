// Stand-in for Fabric API's ClientTickEvents: the host runs every END_CLIENT_TICK listener once a tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_310;

public final class ClientTickEvents {
    public static final Event END_CLIENT_TICK = new Event();

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(class_310 client);
    }

    public static final class Event {
        private final List<EndTick> listeners = new ArrayList<>();

        /**
         * Only the one-argument register exists here; Fabric's Event also takes a phase id for
         * ordering listeners.
         */
        public void register(EndTick listener) {
            listeners.add(listener);
        }

        public EndTick invoker() {
            return client -> listeners.forEach(l -> l.onEndTick(client));
        }
    }
}
