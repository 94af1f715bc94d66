// Stand-in for the loader's class of this name, written from the mod's calls; not the loader's code.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.server.Bootstrap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforgespi.language.IModInfo;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Loads every mod whose META-INF/neoforge.mods.toml is on the class path, for one dist: reads its
 * metadata, gives it a bus and a container, scans its code source for @Mod and
 * @EventBusSubscriber classes without loading them, constructs the mod, registers the
 * subscribers, then posts the loading events as the real loader does.
 */
public class ModLoader {
    private static final String MOD = "Lnet/neoforged/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/neoforged/fml/common/EventBusSubscriber;";

    public static List<ModContainer> load(Dist dist) {
        FMLEnvironment.setDist(dist);
        Bootstrap.bootStrap();
        List<ModContainer> containers = new ArrayList<>();
        try {
            // Only class-path resources are searched; the game's loader also finds mod files in
            // the mods folder.
            for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
                Config config;
                try (InputStream in = toml.openStream()) {
                    config = new TomlParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
                List<ScannedClass> classes = scan(toml.toURI());
                List<Config> mods = config.get("mods");
                for (Config mod : mods) {
                    containers.add(construct(mod, classes, dist));
                }
            }
        } catch (IOException | ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Loading mods failed", e);
        }

        for (ModContainer container : containers) {
            for (ModConfig config : container.getConfigs()) {
                // Loading is posted without reading any config file; the game's loader reads the
                // file first.
                container.getEventBus().post(new ModConfigEvent.Loading(config));
            }
            container.getEventBus().post(new RegisterPayloadHandlersEvent());
        }
        for (ModContainer container : containers) {
            // Each mod gets common setup in turn on this thread, and its enqueued work runs right
            // after its own event; the game's loader sends this event to mods in parallel and runs
            // enqueued work once all have finished.
            container.getEventBus().post(new FMLCommonSetupEvent()).runEnqueuedWork();
        }
        if (dist.isClient()) {
            for (ModContainer container : containers) {
                container.getEventBus().post(new RegisterKeyMappingsEvent(Minecraft.getInstance().options));
            }
        }
        return containers;
    }

    /** What a config change does: the mod's configs are reported as reloaded. */
    public static void reloadConfigs(ModContainer container) {
        // No file is watched or read again here; a caller calls this where the game's loader would
        // react to an edited config file.
        for (ModConfig config : container.getConfigs()) {
            container.getEventBus().post(new ModConfigEvent.Reloading(config));
        }
    }

    private static ModContainer construct(Config mod, List<ScannedClass> classes, Dist dist) throws ReflectiveOperationException {
        String modId = mod.get("modId");
        IModInfo info = new IModInfo(modId, mod.getOrElse("displayName", modId),
                new DefaultArtifactVersion(mod.getOrElse("version", "1")));
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(info, modBus);

        for (ScannedClass scanned : classes) {
            if (modId.equals(scanned.modValue)) {
                Constructor<?> constructor = Class.forName(scanned.name).getConstructors()[0];
                Object[] args = new Object[constructor.getParameterCount()];
                Class<?>[] types = constructor.getParameterTypes();
                for (int i = 0; i < args.length; i++) {
                    // Any parameter that is not an IEventBus or a Dist gets the container; the
                    // game's loader rejects parameter types it does not support.
                    args[i] = types[i] == IEventBus.class ? modBus : types[i] == Dist.class ? dist : container;
                }
                constructor.newInstance(args);
            }
        }
        for (ScannedClass scanned : classes) {
            if (modId.equals(scanned.subscriberModid) && (scanned.dists.isEmpty() || scanned.dists.contains(dist.name()))) {
                register(Class.forName(scanned.name), modBus);
                container.getSubscribers().add(scanned.name);
            }
        }
        return container;
    }

    /** Puts each static @SubscribeEvent method on the mod bus (mod-bus events) or the game bus. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void register(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) {
                continue;
            }
            method.setAccessible(true);
            Class eventType = method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), eventType, event -> invoke(method, (Event) event));
        }
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (e.getCause() instanceof Error error) {
                throw error;
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the annotations of every class in the code source that holds the mods.toml. */
    private static List<ScannedClass> scan(URI toml) throws IOException {
        String text = toml.toString();
        URI rootUri = URI.create(text.substring(0, text.length() - "META-INF/neoforge.mods.toml".length()));
        Path root;
        if ("jar".equals(rootUri.getScheme())) {
            FileSystem jar;
            try {
                jar = FileSystems.getFileSystem(rootUri);
            } catch (FileSystemNotFoundException e) {
                jar = FileSystems.newFileSystem(rootUri, Map.of());
            }
            root = jar.getPath("/");
        } else {
            root = Path.of(rootUri);
        }
        List<ScannedClass> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ScannedClass scanned = new ScannedClass();
                new ClassReader(Files.readAllBytes(file)).accept(scanned, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                if (scanned.modValue != null || scanned.subscriberModid != null) {
                    classes.add(scanned);
                }
            }
        }
        return classes;
    }

    /** A class's name and its @Mod / @EventBusSubscriber values. */
    private static class ScannedClass extends ClassVisitor {
        String name;
        String modValue;
        String subscriberModid;
        final List<String> dists = new ArrayList<>();

        ScannedClass() {
            super(Opcodes.ASM9);
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
            this.name = name.replace('/', '.');
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            if (MOD.equals(descriptor)) {
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String key, Object value) {
                        modValue = (String) value;
                    }
                };
            }
            if (SUBSCRIBER.equals(descriptor)) {
                subscriberModid = "";
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String key, Object value) {
                        subscriberModid = (String) value;
                    }

                    @Override
                    public AnnotationVisitor visitArray(String key) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String key, String descriptor, String value) {
                                dists.add(value);
                            }
                        };
                    }
                };
            }
            return null;
        }
    }
}
