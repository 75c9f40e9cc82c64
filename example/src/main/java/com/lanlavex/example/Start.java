/*
 * The start: does the loader's and the game's part for one session on the game stand-in, then plays
 * the player's actions read from standard input, one a line, and prints what the game would show.
 */
package com.lanlavex.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlavex.mixin.SimpleOptionAccessor;
import com.lanlavex.mixin.WaterFogMixin;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.neoforged.bus.api.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Acts as both the mod loader and the game client for one session. The constructor finds and
 * starts the mod the way the chosen loader would, and records where its commands, config button
 * and end-of-tick hook live. act then plays one input line at a time against that state.
 */
public final class Start {

    /** Gamma's option as the mod's mixin config gives it: OptionInstance with SimpleOptionAccessor applied. */
    static final class Gamma extends OptionInstance<Double> implements SimpleOptionAccessor<Double> {
        Gamma() {
            // 0.5 is the user's gamma, which the tests expect back after a fade-out or a restore.
            super(0.5);
        }

        @Override
        public void nightvision$setValue(Double value) {
            // Sets the field directly and skips any range check in the setter, so values above
            // 1.0, such as the 10.0 target, can be stored.
            this.value = value;
        }
    }

    private final Minecraft mc;
    private final Path configFile;
    /**
     * There is one dispatcher for every loader: each start path registers the mod's command tree
     * into it through that loader's event, and chat runs input against it with commandSource.
     */
    private final CommandDispatcher<Object> dispatcher = new CommandDispatcher<>();
    /**
     * Each loader branch picks its own source type (CommandSourceStack or
     * FabricClientCommandSource), and every command run receives it.
     */
    private Object commandSource;
    /** The config button of the mod's row in the mods list: a screen over the parent, or null. */
    private Function<Screen, Screen> configButton = parent -> null;
    /**
     * tick runs this right after the game's own tick; it does nothing until a loader branch
     * replaces it.
     */
    private Runnable endTick = () -> {};
    /**
     * tick calls this instance's fog handler through clearWater with a fresh CallbackInfo on every
     * tick.
     */
    private final WaterFogMixin waterFogMixin = new WaterFogMixin();
    private final Method clearWater;

    @SuppressWarnings({"unchecked", "rawtypes"})
    Start(String loader, Path gameDir) throws Exception {
        Language.load("minecraft", "nightvision");
        // The game is built on the Gamma option above, so the mod's direct gamma writes land on
        // this instance.
        mc = new Minecraft(gameDir.toFile(), new Options(new Gamma()));
        // Only kept for show; the tests read the mod's saved file from this same
        // config/nightvision.json.
        configFile = gameDir.resolve("config/nightvision.json");
        // Looked up once by name and exact parameters, so a renamed handler or changed signature
        // fails the constructor with NoSuchMethodException instead of failing at the first tick.
        clearWater = WaterFogMixin.class.getDeclaredMethod("nightvision$clearWater", int.class, float.class, CallbackInfo.class);
        // Lets invoke reach the handler even when it is not public.
        clearWater.setAccessible(true);
        System.out.println("loader " + loader + ", game directory " + gameDir);
        // Each branch follows its loader's start order: build or initialise the mod, fire
        // key-mapping and command registration, then record how the config button and end-of-tick
        // event reach the mod. An unknown name throws before any mod code runs.
        switch (loader) {
            case "fabric", "simple" -> {
                // fabric and simple both read fabric.mod.json files and differ only in which mod
                // id they pick from those on the class path.
                String id = loader.equals("fabric") ? "nightvision" : "nightvision_simple";
                JsonObject entrypoints = metadata("fabric.mod.json", m -> m.get("id").getAsString().equals(id)).getAsJsonObject("entrypoints");
                startFabricStyle(entrypoints, "main", "client");
            }
            case "quilt" -> {
                JsonObject entrypoints = metadata("quilt.mod.json", m -> m.getAsJsonObject("quilt_loader").get("id").getAsString().equals("nightvision"))
                    .getAsJsonObject("quilt_loader").getAsJsonObject("entrypoints");
                // Quilt keeps its entrypoints under quilt_loader with the names init and
                // client_init, but they are still cast to Fabric's initializer interfaces.
                startFabricStyle(entrypoints, "init", "client_init");
            }
            case "forge" -> {
                // Forge builds the @Mod class with its no-argument constructor, so that
                // constructor must subscribe to the buses that receive the events posted next.
                modClass("META-INF/mods.toml", net.minecraftforge.fml.common.Mod.class).getConstructor().newInstance();
                RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent());
                commandSource = new CommandSourceStack();
                // The raw cast lets the one Object-typed dispatcher go to registration events that
                // are declared for the loader's own source type.
                RegisterClientCommandsEvent.BUS.post(new RegisterClientCommandsEvent((CommandDispatcher) dispatcher));
                // The mods action calls this with the current screen as parent.
                configButton = MinecraftForge::createConfigScreen;
                endTick = () -> TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
            }
            case "neoforge" -> {
                IEventBus modBus = new EventBus();
                ModContainer container = new ModContainer();
                // NeoForge hands the constructor the mod bus and the container that it asks for.
                Constructor<?> main = modClass("META-INF/neoforge.mods.toml", net.neoforged.fml.common.Mod.class).getConstructors()[0];
                // Each constructor parameter gets the mod bus if its type accepts it and the
                // container otherwise, so the constructor may take them in either order or only
                // one of them.
                main.newInstance(Arrays.stream(main.getParameterTypes()).map(t -> t.isInstance(modBus) ? modBus : container).toArray());
                // Key mappings are posted on the mod bus, while commands and ticks go out on
                // NeoForge.EVENT_BUS, so the mod must listen on both.
                modBus.post(new net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent());
                commandSource = new CommandSourceStack();
                NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.RegisterClientCommandsEvent((CommandDispatcher) dispatcher));
                // Gives null when the mod registered no IConfigScreenFactory extension, and the
                // mods action reports that as no config button.
                configButton = parent -> container.getCustomExtension(IConfigScreenFactory.class).map(f -> f.createScreen(container, parent)).orElse(null);
                endTick = () -> NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
            }
            default -> throw new IllegalArgumentException("unknown loader " + loader + ": fabric, quilt, forge, neoforge or simple");
        }
    }

    /** Fabric and Quilt: the main and client entrypoints under their keys, Mod Menu's, then Fabric API's events. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void startFabricStyle(JsonObject entrypoints, String main, String client) throws ReflectiveOperationException {
        for (Object e : create(entrypoints, main)) ((ModInitializer) e).onInitialize();
        for (Object e : create(entrypoints, client)) ((ClientModInitializer) e).onInitializeClient();
        for (Object e : create(entrypoints, "modmenu")) configButton = ((ModMenuApi) e).getModConfigScreenFactory()::create;
        commandSource = new FabricClientCommandSource();
        // Fires command registration at once with a fresh build context, so the mod must have
        // added its listener in one of the entrypoints above.
        ClientCommandRegistrationCallback.EVENT.invoker().register((CommandDispatcher) dispatcher, new CommandBuildContext());
        // The listener receives this game instance, as Fabric's END_CLIENT_TICK listeners do.
        endTick = () -> ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
    }

    /** The metadata file of the mod, among those of every jar on the class path. */
    private static JsonObject metadata(String file, Predicate<JsonObject> mine) throws IOException {
        // Scans every copy of the file on the class path, so nightvision and nightvision_simple
        // can each ship one. The first copy whose predicate matches is returned.
        for (URL url : Collections.list(Start.class.getClassLoader().getResources(file))) {
            try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject meta = JsonParser.parseReader(r).getAsJsonObject();
                if (mine.test(meta)) return meta;
            }
        }
        throw new IllegalStateException("no mod's " + file + " on the class path");
    }

    /** One instance of each class named by the entrypoint, which is one name or a list of them. */
    private static List<Object> create(JsonObject entrypoints, String key) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        // A missing key gives an empty list; for example, a mod with no modmenu entrypoint simply
        // gets no config button.
        JsonElement names = entrypoints.get(key);
        if (names == null) return created;
        // A single string counts as a one-element list. Each name must be a class with a public
        // no-argument constructor.
        for (JsonElement name : names.isJsonArray() ? names.getAsJsonArray().asList() : List.of(names)) {
            created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
        }
        return created;
    }

    /** The class of the jar or folder holding the toml whose @Mod value is the toml's modId. */
    private static Class<?> modClass(String toml, Class<? extends Annotation> mod) throws Exception {
        // Only the first such toml on the class path is read, unlike metadata, which checks every
        // match.
        URL url = Start.class.getClassLoader().getResource(toml);
        // Takes the first modId = "..." in the file; modId = "nightvision" gives nightvision.
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!id.find()) throw new IllegalStateException(toml + " names no modId");
        String u = url.toString();
        // Removing the toml's own path from its URL leaves the root of the jar or folder that
        // holds it: jar:file:/m.jar!/META-INF/mods.toml becomes jar:file:/m.jar!/.
        URI root = URI.create(u.substring(0, u.length() - toml.length()));
        // A jar root is opened as a zip file system so Files.walk can list its entries; a folder
        // root maps straight to a Path.
        Path rootPath = root.getScheme().equals("jar") ? FileSystems.newFileSystem(root, Map.of()).getPath("/") : Path.of(root);
        try (Stream<Path> files = Files.walk(rootPath)) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // Turns com/lanlavex/Foo.class into the binary name com.lanlavex.Foo.
                String name = rootPath.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
                // Loads without initialising, so the scan runs no static initialisers of classes
                // that turn out not to be the mod.
                Annotation a = Class.forName(name, false, Start.class.getClassLoader()).getAnnotation(mod);
                // The annotation's value is read reflectively because Forge's and NeoForge's @Mod
                // are different types. Only the matching class is loaded again with
                // initialisation.
                if (a != null && id.group(1).equals(mod.getMethod("value").invoke(a))) return Class.forName(name);
            }
        }
        throw new IllegalStateException("no @Mod(\"" + id.group(1) + "\") class");
    }

    /** One client tick: the game's tick, the loader's end-of-tick event, then the fog pass. */
    private void tick() throws ReflectiveOperationException {
        mc.tick();
        endTick.run();
        mc.gameRenderer.setupFog(0, 0.0F);
        // WaterFogMixin's handler is injected at the tail of the fog pass.
        clearWater.invoke(waterFogMixin, 0, 0.0F, new CallbackInfo("setupFog", false));
    }

    /**
     * Splits the line into words: w[0] picks the action, and rest is everything after it with
     * inner spacing kept, used for chat text and widget labels. The screen is read once
     * beforehand, so click and esc act on what was showing when the line arrived. A missing word
     * throws ArrayIndexOutOfBoundsException, which main prints as cannot.
     */
    void act(String line) throws Exception {
        String[] w = line.trim().split("\\s+");
        String rest = line.trim().substring(w[0].length()).trim();
        Screen screen = mc.gui.screen();
        switch (w[0]) {
            case "press" -> {
                int key = key(w[1]);
                for (KeyMapping m : mc.options.keyMappings) m.press(key);
            }
            case "bind" -> {
                KeyMapping m = mc.options.keyMappings.stream().filter(k -> k.getName().equals(w[1])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no key mapping " + w[1]));
                m.setKey(key(w[2]));
                System.out.println(w[1] + " bound to " + w[2]);
            }
            case "tick" -> {
                // With no count, one tick runs; a count of 0 or less runs none.
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick();
            }
            case "chat" -> {
                // Text without a slash is only echoed as the player's chat. With a slash, the rest
                // goes to the dispatcher without it, and a syntax error prints marked red.
                if (!rest.startsWith("/")) {
                    System.out.println("[chat] <Player> " + rest);
                    return;
                }
                try {
                    dispatcher.execute(rest.substring(1), commandSource);
                } catch (CommandSyntaxException e) {
                    System.out.println("[chat] " + e.getMessage() + " (red)");
                }
            }
            case "mods" -> {
                // The current screen becomes the parent, so the config screen opens over it, and
                // closing it can return there.
                Screen config = configButton.apply(screen);
                if (config == null) System.out.println("the mods list shows no config button for this mod");
                else mc.setScreen(config);
            }
            case "screen" -> {
                System.out.println("screen: " + (screen == null ? "none" : screen.getTitle().getString()));
                if (screen != null) {
                    for (AbstractWidget b : screen.children()) {
                        System.out.println("  [" + b.getMessage().getString() + "] at " + b.getX() + "," + b.getY() + ", " + b.getWidth() + " wide");
                    }
                }
            }
            case "click" -> {
                AbstractWidget b = widget(screen, rest);
                // Clicks the widget's centre. The label is printed only if the same screen is
                // still showing, so a Done or Cancel that closes it prints nothing.
                b.onClick(b.getX() + b.getWidth() / 2.0, b.getY() + b.getHeight() / 2.0);
                if (mc.gui.screen() == screen) System.out.println("  [" + b.getMessage().getString() + "]");
            }
            case "slide" -> {
                // The label is everything before the last word and the target is the last word:
                // slide brightness 300 finds the first widget whose label starts with brightness
                // and aims at 300.
                AbstractSliderButton s = (AbstractSliderButton) widget(screen, rest.substring(0, rest.lastIndexOf(' ')));
                int value = Integer.parseInt(w[w.length - 1]);
                // Drag to both ends to read the range from the label, then to the value's place on the track.
                double left = s.getX() + 4;
                double track = s.getWidth() - 8;
                s.onClick(left, s.getY());
                int min = number(s);
                s.onClick(left + track, s.getY());
                int max = number(s);
                s.onClick(left + track * (value - min) / (max - min), s.getY());
                System.out.println("  [" + s.getMessage().getString() + "]");
            }
            case "esc" -> {
                // With no screen showing, esc does nothing.
                if (screen != null) screen.onClose();
            }
            // Any word other than on clears the eye fluid; the same holds for shaders below.
            case "water" -> mc.player.setEyeFluid(w[1].equals("on") ? FluidTags.WATER : null);
            case "shaders" -> IrisApi.getInstance().setShaderPackInUse(w[1].equals("on"));
            case "show" -> {
                // Prints everything on one line that starts with gamma, which StartTest's shown
                // filter depends on.
                System.out.println("gamma " + mc.options.gamma().get() + ", fog " + RenderSystem.getFogDensity() + ", effects "
                    + (mc.player.getActiveEffects().isEmpty() ? "none" : mc.player.getActiveEffects().stream()
                        .map(e -> e.getEffect().name() + " " + e.getDuration() + " ticks").toList()));
                // The config file is printed flattened to one line, or (no file) if the mod has
                // not saved it yet.
                System.out.println(configFile + (Files.exists(configFile) ? " " + Files.readString(configFile).replaceAll("\\s+", " ") : " (no file)"));
            }
            default -> System.out.println("unknown action: " + line.trim());
        }
    }

    /** The GLFW code of a letter, digit or function key (GLFW's own class would load its native library). */
    private static int key(String name) {
        String k = name.toUpperCase();
        // F keys count up from GLFW_KEY_F1, so f7 gives GLFW_KEY_F1 + 6.
        if (k.matches("F\\d+")) return GLFW.GLFW_KEY_F1 + Integer.parseInt(k.substring(1)) - 1;
        // GLFW codes letters and digits by their ASCII codes.
        if (k.matches("[A-Z0-9]")) return k.charAt(0);
        throw new IllegalArgumentException("unknown key " + name);
    }

    /**
     * Picks the first widget whose label starts with the given text, ignoring case, so done
     * matches Done. When two labels share the prefix, the earlier child wins.
     */
    private static AbstractWidget widget(Screen screen, String label) {
        if (screen == null) throw new IllegalStateException("no screen is showing");
        return screen.children().stream().filter(b -> b.getMessage().getString().toLowerCase().startsWith(label.toLowerCase())).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("no widget " + label));
    }

    /**
     * Returns the first whole number in the label, sign included, so Brightness: 1600% gives 1600.
     * A label with no digits makes group throw IllegalStateException.
     */
    private static int number(AbstractWidget b) {
        Matcher m = Pattern.compile("-?\\d+").matcher(b.getMessage().getString());
        m.find();
        return Integer.parseInt(m.group());
    }

    /** Start {@code fabric|quilt|forge|neoforge|simple [game directory]}, then one action a line. */
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: Start fabric|quilt|forge|neoforge|simple [game directory]");
            // Status 2 means no loader was named.
            System.exit(2);
        }
        // Without a directory, a fresh temporary one is used, so the session starts with no config
        // file.
        Start start = new Start(args[0], args.length > 1 ? Path.of(args[1]) : Files.createTempDirectory("nightvision"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input. Blank lines are skipped, and every other line is echoed after
        // > before it runs, which the tests match on.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            // A failing action is printed and the session moves on to the next line. Errors from
            // the constructor are not caught here and end the run.
            try {
                start.act(line);
            } catch (Exception e) {
                System.out.println("cannot " + line.trim() + ": " + e);
            }
        }
    }
}
