// Stand-in for the loader's mixin bootstrap.
package net.neoforged.fml.loading;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.instrument.*;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent implements ClassFileTransformer {
	static IMixinTransformer transformer;
	private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinBootstrap.init();
		MixinExtrasBootstrap.init();
		for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
			try (Scanner lines = new Scanner(toml.openStream())) {
				lines.findAll("config=\"(.+)\"").forEach(config -> Mixins.addConfiguration(config.group(1)));
			}
		}
		AgentMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new MixinAgent());
	}

	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		if (loader == null || TRANSFORMING.get()) return null;
		TRANSFORMING.set(true);
		try {
			byte[] transformed = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
			return transformed == bytes ? null : transformed;
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		} finally {
			TRANSFORMING.set(false);
		}
	}
}
