// Stand-in for the Minecraft client (not served here): game directory, options, screen, player,
// renderer and the queue of tasks run at the start of each tick.
package net.minecraft.client;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options;
    public final Gui gui = new Gui(this);
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public LocalPlayer player = new LocalPlayer();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft(File gameDirectory, Options options) {
        this.gameDirectory = gameDirectory;
        this.options = options;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        gui.setScreen(screen);
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public Entity getCameraEntity() {
        return player;
    }

    /** One client tick: the queued tasks, then the player; the loader's end-of-tick event follows. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (player != null) player.tick();
    }
}
