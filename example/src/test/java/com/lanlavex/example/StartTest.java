/*
 * Runs scripted sessions through Start, then checks the printed output and the config file left in
 * the temporary game folder. Most tests launch a new Java process with the same class path, write
 * the actions as lines on its standard input and read the merged output. Every such run must exit
 * with 0, so a crash fails the test and shows its output. The echoed > lines let assertions tie
 * each output to the action that caused it. Only the restore test drives Start inside the test's
 * own JVM, so it can reach GammaController directly.
 */
package com.lanlavex.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lanlavex.render.GammaController;

import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Plays sessions through the start, each in its own JVM as each game session is. */
class StartTest {

    /**
     * Each test gets a fresh folder; play passes it to the session, and configFile reads
     * config/nightvision.json from it afterwards.
     */
    @TempDir
    Path gameDir;

    private String play(String loader, String... actions) throws IOException, InterruptedException {
        return play(List.of(), loader, actions);
    }

    private String play(List<String> javaOptions, String loader, String... actions) throws IOException, InterruptedException {
        // Uses the running java executable and class path, so the child process loads the same
        // classes as the test.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow(), "-cp", System.getProperty("java.class.path")));
        command.addAll(javaOptions);
        command.addAll(List.of(Start.class.getName(), loader, gameDir.toString()));
        // Error output is merged in, so logs and exceptions appear in the returned text and in
        // failure messages.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Closing stdin after all actions are written gives the session its end of input, so it
        // finishes and exits.
        try (OutputStream in = p.getOutputStream()) {
            in.write((String.join("\n", actions) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    private String configFile() throws IOException {
        return Files.readString(gameDir.resolve("config/nightvision.json"));
    }

    @Test
    void toggleKeyFlipsSavesAndAnnounces() throws Exception {
        // The first press shows enabled after one tick. The next two presses are both handled in
        // the following tick, showing disabled then enabled, and the saved file ends enabled.
        String out = play("fabric", "press n", "tick", "press n", "press n", "tick");
        assertTrue(out.contains("[overlay] Night Vision enabled (green)\n> press n\n> press n\n> tick\n"
            + "[overlay] Night Vision disabled (gray)\n[overlay] Night Vision enabled (green)"), out);
        assertTrue(configFile().contains("\"enabled\": true"));
    }

    @Test
    void openConfigKeyOpensOnlyOnceBound() throws Exception {
        // f7 does nothing before the bind; after binding, the screen opens on the next tick.
        String out = play("neoforge", "press f7", "tick", "screen", "bind key.nightvision.open_config f7", "press f7", "tick", "screen");
        assertTrue(out.contains("> screen\nscreen: none"), out);
        assertTrue(out.contains("bound to f7\n> press f7\n> tick\n> screen\nscreen: Night Vision Settings"), out);
    }

    @Test
    void configScreenDoneSavesAndCancelDiscards() throws Exception {
        // The first slide aims at 300, and Done saves it with the toggle message off. The second
        // aims at 5000 and shows 1600%, but Cancel drops it, so the file keeps 300.
        String out = play("forge", "mods", "slide brightness 300", "click toggle message", "click done", "screen",
            "mods", "slide brightness 5000", "click cancel", "show");
        assertTrue(out.contains("[Brightness: 1600%]"), out);
        assertTrue(out.contains("> click done\n> screen\nscreen: none"), out);
        assertTrue(configFile().contains("\"brightnessPercent\": 300"));
        assertTrue(configFile().contains("\"showToggleMessage\": false"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "quilt", "forge", "neoforge"})
    void modsListConfigButtonOpensTheScreenOverTheCurrentOne(String loader) throws Exception {
        // Opening the config twice stacks two screens: the first esc returns to the first config
        // screen and the second to none.
        String out = play(loader, "mods", "mods", "esc", "screen", "esc", "screen");
        assertTrue(out.contains("> esc\n> screen\nscreen: Night Vision Settings"), out);
        assertTrue(out.endsWith("> esc\n> screen\nscreen: none\n"), out);
    }

    @Test
    void commandRunsThroughTheLoadersRegistration() throws Exception {
        // The status after off reports enabled false with the default 1000%. The config command's
        // screen appears only after a tick, and nope is rejected by argument parsing.
        String out = play("forge", "chat /nightvision", "chat /nightvision off", "chat /nightvision clearwater on",
            "chat /nightvision status", "chat /nightvision config", "screen", "tick", "screen", "chat /nightvision nope");
        assertTrue(out.contains("> chat /nightvision\n[overlay] Night Vision enabled (green)\n[chat] Night Vision enabled"), out);
        assertTrue(out.contains("[chat] Clear water on\n> chat /nightvision status\n[chat] Night Vision enabled: false, brightness: 1000%"), out);
        assertTrue(out.contains("> screen\nscreen: none\n> tick\n> screen\nscreen: Night Vision Settings"), out);
        assertTrue(out.contains("Incorrect argument for command at 'nope' (red)"), out);
        assertTrue(configFile().contains("\"clearWater\": true"));
    }

    @Test
    void brightnessOutOfRangeIsRefusedAndNotSaved() throws Exception {
        // Both values fall outside 100 to 1600 and are refused while the command is parsed, so
        // nothing is saved and show finds no file.
        String out = play("fabric", "chat /nightvision brightness 50", "chat /nightvision brightness 2000", "show");
        assertTrue(out.contains("Integer must be at least 100, found 50 (red)"), out);
        assertTrue(out.contains("Integer must be at most 1600, found 2000 (red)"), out);
        assertTrue(out.contains("(no file)"), out);
    }

    /** The gamma, fog and effects lines that each show printed. */
    private static List<String> shown(String out) {
        // Keeps only the show lines, in order, so tests can index them by which show printed them.
        return out.lines().filter(l -> l.startsWith("gamma ")).toList();
    }

    @Test
    void gammaFadesInEasedAndBackToTheUsersGamma() throws Exception {
        // The eased fade moves gamma from 0.5 to 0.766 after one tick and reaches the 10.0 target
        // for 1000% after ten. Ten ticks after switching off, it is back at 0.5.
        List<String> shown = shown(play("quilt", "press n", "tick", "show", "tick 9", "show", "press n", "tick 10", "show"));
        assertTrue(shown.get(0).startsWith("gamma 0.766,"), shown.get(0));
        assertTrue(shown.get(1).startsWith("gamma 10.0,"), shown.get(1));
        assertTrue(shown.get(2).startsWith("gamma 0.5,"), shown.get(2));
    }

    @Test
    void linearFadeStepsEvenlyAndNoSmoothFadeJumps() throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        // Starting enabled from the file, one linear tick moves 0.5 by an even tenth of the 9.5
        // gap over the default ten fade ticks: 0.5 + 0.95 = 1.45.
        Files.writeString(gameDir.resolve("config/nightvision.json"), "{\"enabled\": true, \"easing\": false}");
        assertTrue(shown(play("fabric", "tick", "show")).get(0).startsWith("gamma 1.45"));
        Files.writeString(gameDir.resolve("config/nightvision.json"), "{\"enabled\": true, \"smoothFade\": false}");
        // With smoothFade off, the first tick jumps straight to the 10.0 target.
        assertTrue(shown(play("fabric", "tick", "show")).get(0).startsWith("gamma 10.0,"));
    }

    @Test
    void restorePutsTheUsersGammaBackAtOnce() throws Exception {
        // Built in this JVM so Minecraft.getInstance and GammaController see this session. After
        // three ticks of fade, restore must give back 0.5 without another tick.
        Start start = new Start("fabric", gameDir);
        start.act("press n");
        start.act("tick 3");
        assertTrue(Minecraft.getInstance().options.gamma().get() > 1.0);
        GammaController.restore();
        assertEquals(0.5, Minecraft.getInstance().options.gamma().get());
    }

    @Test
    void shaderPackKeepsTheEffectOnAndToppedUp() throws Exception {
        // With a shader pack in use, switching on gives a 400-tick effect. Two hundred ticks later
        // it has 200 left, and the next tick tops it back up to 400.
        List<String> shown = shown(play("neoforge", "shaders on", "tick", "show", "chat /nightvision on", "tick", "show", "tick 200", "show", "tick", "show"));
        assertTrue(shown.get(0).endsWith("effects none"), shown.get(0));
        assertTrue(shown.get(1).endsWith("effects [night_vision 400 ticks]"), shown.get(1));
        assertTrue(shown.get(2).endsWith("effects [night_vision 200 ticks]"), shown.get(2));
        assertTrue(shown.get(3).endsWith("effects [night_vision 400 ticks]"), shown.get(3));
    }

    @Test
    void effectLeavesWhenThePackOrTheModStops() throws Exception {
        // The effect goes away when the pack is turned off, and also when the mod is switched off
        // while the pack is on.
        List<String> shown = shown(play("fabric", "chat /nightvision on", "shaders on", "tick", "show", "shaders off", "tick", "show",
            "shaders on", "tick", "chat /nightvision off", "tick", "show"));
        assertTrue(shown.get(0).endsWith("effects [night_vision 400 ticks]"), shown.get(0));
        assertTrue(shown.get(1).endsWith("effects none"), shown.get(1));
        assertTrue(shown.get(2).endsWith("effects none"), shown.get(2));
    }

    @Test
    void clearWaterZeroesTheFogInWaterOnly() throws Exception {
        // Fog density is 0.1 in water, stays 0.1 with only clearwater on, drops to 0.0 once the
        // mod is also on, and reads 0.01 out of water.
        List<String> shown = shown(play("forge", "water on", "tick", "show", "chat /nightvision clearwater on", "tick", "show",
            "chat /nightvision on", "tick", "show", "water off", "tick", "show"));
        assertTrue(shown.get(0).contains("fog 0.1,"), shown.get(0));
        assertTrue(shown.get(1).contains("fog 0.1,"), shown.get(1));
        assertTrue(shown.get(2).contains("fog 0.0,"), shown.get(2));
        assertTrue(shown.get(3).contains("fog 0.01,"), shown.get(3));
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "quilt", "forge", "neoforge"})
    void loaderStartsTheModWithItsConfigInTheGamesConfigFolder(String loader) throws Exception {
        // Each loader must end up saving the config under the game folder's config directory.
        String out = play(loader, "chat /nightvision on");
        String name = Map.of("quilt", "Quilt", "forge", "Forge", "neoforge", "NeoForge").get(loader);
        // Fabric hands no folder and logs nothing; the others start through NightVision.init.
        assertEquals(name != null, out.contains("INFO NightVision - Night Vision (" + name + ") initialised"), out);
        assertTrue(configFile().contains("\"enabled\": true"));
    }

    @Test
    void forgeOnADedicatedServerRegistersNothing() throws Exception {
        // The dedicated_server dist makes Forge start the mod as on a server, so no key, command
        // or config screen is registered and pressing n shows no overlay.
        String out = play(List.of("-Dforge.dist=dedicated_server"), "forge", "press n", "tick", "chat /nightvision", "mods");
        assertTrue(out.contains("Night Vision is client-only"), out);
        assertTrue(out.contains("Unknown command: nightvision"), out);
        assertTrue(out.contains("no config button"), out);
        assertFalse(out.contains("[overlay]"), out);
    }

    @Test
    void simpleModKeepsTheEffectAndToggles() throws Exception {
        // The simple mod leaves gamma at 0.5 and keeps an effect at 32767 ticks. n toggles it and
        // announces the change in chat rather than in the overlay.
        String out = play("simple", "tick", "show", "press n", "tick 2", "show", "press n", "tick", "show");
        assertTrue(out.contains("> tick\n> show\ngamma 0.5, fog 0.01, effects [night_vision 32767 ticks]"), out);
        assertTrue(out.contains("[chat] Night Vision disabled\n> show\ngamma 0.5, fog 0.01, effects none"), out);
        assertTrue(out.contains("[chat] Night Vision enabled\n> show\ngamma 0.5, fog 0.01, effects [night_vision 32767 ticks]"), out);
    }
}
