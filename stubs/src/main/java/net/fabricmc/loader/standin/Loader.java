// Stand-in for the Fabric loader (not the real one): runs the mod's entrypoints once per JVM.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.IModPlugin;
import mezz.jei.standin.Jei;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
    private static boolean booted;

    static JsonObject modJson() {
        try (InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Names must be classes with no-argument constructors; Fabric also takes :: field and method
     * references.
     */
    private static List<Object> entrypoints(JsonObject json, String key) throws ReflectiveOperationException {
        List<Object> list = new ArrayList<>();
        JsonObject eps = json.getAsJsonObject("entrypoints");
        if (eps != null && eps.has(key)) {
            for (JsonElement e : eps.getAsJsonArray(key)) {
                list.add(Class.forName(e.getAsString(), true, ClassLoader.getSystemClassLoader())
                        .getDeclaredConstructor().newInstance());
            }
        }
        return list;
    }

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        try {
            JsonObject json = modJson();
            for (Object o : entrypoints(json, "main")) ((ModInitializer) o).onInitialize();
            for (Object o : entrypoints(json, "client")) ((ClientModInitializer) o).onInitializeClient();
            // Only transfer handlers are registered, and the runtime follows at once; JEI calls
            // many more plugin methods in between.
            for (Object o : entrypoints(json, "jei_mod_plugin")) {
                IModPlugin plugin = (IModPlugin) o;
                plugin.registerRecipeTransferHandlers(Jei.REGISTRATION);
                plugin.onRuntimeAvailable(Jei.RUNTIME);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("entrypoint could not be created", e);
        }
    }
}
