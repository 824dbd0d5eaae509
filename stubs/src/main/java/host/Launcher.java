// Stand-in for NeoForge's loading of the mod: a java agent that reads neoforge.mods.toml and applies its mixins.
package host;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * Runs as a java agent before main. It reads the Mixin config names from the mod's
 * neoforge.mods.toml, boots Mixin, adds those configs, and then sends each class loaded through a
 * class loader to the Mixin transformer. The fields factory and phase are set only in
 * Service.offer and Service.wire, which Mixin calls during MixinBootstrap.init(), so premain reads
 * them only after that call. A null return from the ClassFileTransformer keeps a class's original
 * bytes, so classes of the bootstrap loader and of the host package load unchanged.
 */
public final class Launcher {
    private static IMixinTransformerFactory factory;
    private static IConsumer<MixinEnvironment.Phase> phase;

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        List<String> configs = mixinConfigs();
        MixinBootstrap.init();
        // The side is fixed to CLIENT here, while NeoForge sets it from the distribution it runs
        // as, so a dedicated server gets SERVER.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        configs.forEach(Mixins::addConfiguration);
        phase.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = factory.createTransformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || name.startsWith("host/"))
                    return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** The config of each [[mixins]] table of the mod's neoforge.mods.toml. */
    static List<String> mixinConfigs() throws IOException {
        List<String> configs = new ArrayList<>();
        boolean inMixins = false;
        try (InputStream toml = Launcher.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            for (String line : new String(toml.readAllBytes(), StandardCharsets.UTF_8).lines().map(String::strip).toList()) {
                // A line scan stands in for the TOML parser that NeoForge uses. Any table header
                // ends the [[mixins]] section, and a config value is read only when it sits
                // between double quotes on the key's own line, taken from the first quote to the
                // last.
                if (line.startsWith("["))
                    inMixins = line.equals("[[mixins]]");
                else if (inMixins && line.matches("config\\s*=.*"))
                    configs.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
            }
        }
        return configs;
    }

    /** The Mixin service of this host: classes and their bytes come from the class path. */
    public static final class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
        private static final ClassLoader LOADER = Launcher.class.getClassLoader();

        @Override
        public String getName() {
            return "host";
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory transformerFactory)
                factory = transformerFactory;
            super.offer(internal);
        }

        @Override
        public void wire(MixinEnvironment.Phase initial, IConsumer<MixinEnvironment.Phase> phaseSetter) {
            super.wire(initial, phaseSetter);
            phase = phaseSetter;
        }

        @Override
        protected ILogger createLogger(String name) {
            return new LoggerAdapterConsole(name) {
                @Override
                public void log(Level level, String message, Object... params) {
                    // Keeps WARN and the levels declared before it in Mixin's Level, and drops the
                    // rest, which NeoForge would send to its log.
                    if (level.compareTo(Level.WARN) <= 0)
                        super.log(level, message, params);
                }

                @Override
                public void log(Level level, String message, Throwable t) {
                    if (level.compareTo(Level.WARN) <= 0)
                        super.log(level, message, t);
                }
            };
        }

        @Override
        public IClassProvider getClassProvider() {
            return this;
        }

        @Override
        public IClassBytecodeProvider getBytecodeProvider() {
            return this;
        }

        @Override
        public ITransformerProvider getTransformerProvider() {
            return null;
        }

        @Override
        public IClassTracker getClassTracker() {
            return null;
        }

        @Override
        public IMixinAuditTrail getAuditTrail() {
            return null;
        }

        @Override
        public Collection<String> getPlatformAgents() {
            return List.of();
        }

        @Override
        public IContainerHandle getPrimaryContainer() {
            return new ContainerHandleVirtual(getName());
        }

        @Override
        public InputStream getResourceAsStream(String name) {
            return LOADER.getResourceAsStream(name);
        }

        @Override
        public URL[] getClassPath() {
            return new URL[0];
        }

        @Override
        public Class<?> findClass(String name) throws ClassNotFoundException {
            return Class.forName(name, true, LOADER);
        }

        @Override
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, LOADER);
        }

        @Override
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, LOADER);
        }

        @Override
        public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
            return getClassNode(name, true, 0);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
            return getClassNode(name, runTransformers, 0);
        }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
                throws ClassNotFoundException, IOException {
            // runTransformers is ignored, so the node is read from the class file as it stands on
            // the class path, whereas NeoForge's Mixin service can first run the other launch
            // transformers on it.
            try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null)
                    throw new ClassNotFoundException(name);
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, readerFlags);
                return node;
            }
        }
    }

    /** Mixin's global properties, kept in a map. */
    public static final class Properties implements IGlobalPropertyService {
        private final Map<IPropertyKey, Object> values = new HashMap<>();

        private record Key(String name) implements IPropertyKey {
        }

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) {
            return (T) values.get(key);
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            values.put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) values.getOrDefault(key, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = values.get(key);
            return value == null ? defaultValue : value.toString();
        }
    }
}
