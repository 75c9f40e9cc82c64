// Stand-in for NeoForge's client tick events (not served here).
package net.neoforged.neoforge.client.event;

public abstract class ClientTickEvent {
    public static class Post extends ClientTickEvent {}
}
