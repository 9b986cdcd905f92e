// Stand-in for the Fabric loader (not the real one): java agent applying the mod's mixins with real Mixin.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Mixins are applied by a java agent as classes load, where Fabric Loader uses its own class
 * loader.
 */
public final class Agent implements ClassFileTransformer {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "org/junit/", "org/apache/maven/", "com/google/gson/", "net/fabricmc/loader/"};
    private static IMixinTransformer transformer;

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        for (JsonElement e : Loader.modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(e.getAsString());
        // Always client side; Fabric Loader picks the side from its environment.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method m = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        m.setAccessible(true);
        m.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = Service.factory.createTransformer();
        inst.addTransformer(new Agent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
        if (loader == null || name == null || redefined != null) return null;
        for (String p : SKIP) if (name.startsWith(p)) return null;
        try {
            byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
            return out == bytes ? null : out;
        } catch (RuntimeException | Error e) {
            e.printStackTrace(); // the JVM swallows what a transformer throws
            throw e;
        }
    }
}
