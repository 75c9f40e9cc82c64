// Stand-in for NeoForge's event bus (not served here).
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T> void addListener(Consumer<T> listener);

    /** Subscribes the static @SubscribeEvent methods of a class. */
    void register(Object target);

    void post(Object event);
}
