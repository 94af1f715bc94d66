// Part of the stand-in loader: a stand-in for what the real game loader does to apply mixins,
// written for this project.
package net.neoforged.fml.loading.mixin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Java agent that boots Mixin and applies the mods' mixin configs to classes as they load.
 * The side is CLIENT unless the agent argument is "server" or, with no agent argument,
 * the command line ends with " server".
 */
public final class MixinAgent {

    private static final String[] SKIPPED = {
        "java/", "jdk/", "sun/", "com/sun/", "org/objectweb/asm/", "org/spongepowered/",
        MixinAgent.class.getPackageName().replace('.', '/') + "/",
    };

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        // Mixin's own jar lists LaunchWrapper and ModLauncher services; name ours outright.
        System.setProperty("mixin.service", AgentMixinService.class.getName());
        installPropertyService();

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(side(args));
        for (String config : mixinConfigs()) {
            Mixins.addConfiguration(config);
        }

        AgentMixinService service = (AgentMixinService) MixinService.getService();
        service.phaseConsumer.accept(Phase.DEFAULT);
        IMixinTransformer transformer = service.transformerFactory.createTransformer();
        inst.addTransformer(new Transformer(transformer));
    }

    private static Side side(String args) {
        String command = args != null && !args.isBlank()
                ? args.trim()
                : System.getProperty("sun.java.command", "").trim();
        return command.equalsIgnoreCase("server") || command.endsWith(" server") ? Side.SERVER : Side.CLIENT;
    }

    /**
     * Mixin finds its global property service only through ServiceLoader, whose entries in
     * Mixin's jar need LaunchWrapper or ModLauncher: hand it ours before anything asks.
     */
    private static void installPropertyService() throws ReflectiveOperationException {
        MixinService.boot();
        Field instance = MixinService.class.getDeclaredField("instance");
        Field propertyService = MixinService.class.getDeclaredField("propertyService");
        instance.setAccessible(true);
        propertyService.setAccessible(true);
        propertyService.set(instance.get(null), new AgentPropertyService());
    }

    /** The config="..." of every [[mixins]] block in every META-INF/neoforge.mods.toml. */
    private static Set<String> mixinConfigs() throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        Enumeration<URL> tomls = ClassLoader.getSystemResources("META-INF/neoforge.mods.toml");
        while (tomls.hasMoreElements()) {
            URL url = tomls.nextElement();
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mixins = new TomlParser().parse(reader).get("mixins");
                if (mixins != null) {
                    for (Config mixin : mixins) {
                        String config = mixin.get("config");
                        if (config != null) {
                            configs.add(config);
                        }
                    }
                }
            }
        }
        return configs;
    }

    /** Hands each class to Mixin; a failure halts the JVM, which would otherwise load the class unchanged. */
    private record Transformer(IMixinTransformer mixin) implements ClassFileTransformer {

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                ProtectionDomain protectionDomain, byte[] classfileBuffer) {
            if (loader == null || className == null) {
                return null;
            }
            for (String prefix : SKIPPED) {
                if (className.startsWith(prefix)) {
                    return null;
                }
            }
            try {
                String name = className.replace('/', '.');
                byte[] result = this.mixin.transformClassBytes(name, name, classfileBuffer);
                return result == classfileBuffer ? null : result;
            } catch (Throwable t) {
                synchronized (AgentLogger.STDERR) {
                    AgentLogger.STDERR.println("[mixin agent] FATAL: applying mixins to " + className + " failed");
                    t.printStackTrace(AgentLogger.STDERR);
                    AgentLogger.STDERR.flush();
                }
                Runtime.getRuntime().halt(1);
                return null;
            }
        }
    }
}
