package com.lanlavex.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Detects whether a shader pack is in use.
 *
 * <p><b>Runtime feature detection.</b> The check is reflective, so no shader loader is required:
 *  <ul>
 *    <li><b>Iris</b> — {@code net.irisshaders.iris.api.v0.IrisApi}
 *        {@code isShaderPackInUse()}</li>
 *    <li><b>Legacy Iris</b> — {@code net.coderbot.iris.api.v0.IrisApi}
 *        {@code isShaderPackInUse()}</li>
 *    <li><b>OptiFine</b> — {@code net.optifine.shaders.Shaders} {@code shaderPackLoaded}</li>
 *  </ul>
 * Nothing loads at class-load time; resolution is cached and every failure is swallowed, so the
 * mod runs safely whether or not any shader loader is present.
 */
public final class ShaderCompat {

    private static final String IRIS_MODERN = "net.irisshaders.iris.api.v0.IrisApi";
    private static final String IRIS_LEGACY = "net.coderbot.iris.api.v0.IrisApi";
    private static final String OPTIFINE = "net.optifine.shaders.Shaders";

    /** Lazily-resolved probe; {@code null} until first resolved or when no loader was found. */
    private static Probe probe;
    /** True once resolution has been attempted, so we don't re-walk the reflection chain every
     * call. The probe may legitimately be {@code null} (no shader loader found). */
    private static boolean probed;

    private ShaderCompat() {}

    /**
     * @return {@code true} if a shader pack is currently in use by a detected shader loader.
     *         {@code false} if none is installed, no pack is active, or detection failed.
     */
    public static boolean shaderPackInUse() {
        if (!probed) {
            probe = resolve();
            probed = true;
        }
        if (probe == null) return false;
        try {
            return probe.query();
        } catch (Throwable t) {
            // Never let detection take the mod down — shader support is optional.
            return false;
        }
    }

    /** Which shader loader was detected ("Iris" / "OptiFine"), or {@code null}. */
    public static String loaderName() {
        if (!probed) {
            probe = resolve();
            probed = true;
        }
        return probe == null ? null : probe.name;
    }

    /** Forgets the cached probe so the next call resolves it again. */
    public static void reset() {
        probe = null;
        probed = false;
    }

    // --- detection chain ---------------------------------------------------

    private static Probe resolve() {
        Probe iris = irisProbe(IRIS_MODERN, "Iris");
        if (iris != null) return iris;
        iris = irisProbe(IRIS_LEGACY, "Iris");
        if (iris != null) return iris;
        return optifineProbe();
    }

    private static Probe irisProbe(String className, String label) {
        try {
            Class<?> iris = Class.forName(className);
            Method getInstance = iris.getMethod("getInstance");
            Method isInUse = iris.getMethod("isShaderPackInUse");
            Probe p = new Probe(label);
            p.body = () -> Boolean.TRUE.equals(isInUse.invoke(getInstance.invoke(null)));
            return p;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Probe optifineProbe() {
        try {
            Class<?> shaders = Class.forName(OPTIFINE);
            Field loaded = shaders.getField("shaderPackLoaded");
            Probe p = new Probe("OptiFine");
            p.body = () -> loaded.getBoolean(null);
            return p;
        } catch (Throwable t) {
            return null;
        }
    }

    // --- internals ---------------------------------------------------------

    private interface Body {
        boolean get() throws Exception;
    }

    /** A resolved, ready-to-query reflective probe. */
    private static final class Probe {
        final String name;
        Body body;

        Probe(String name) {
            this.name = name;
        }

        boolean query() throws Exception {
            return body.get();
        }
    }
}
