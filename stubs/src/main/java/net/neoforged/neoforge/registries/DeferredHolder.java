// Stand-in for NeoForge's registry holder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final Supplier<? extends T> factory;
	private T value;
	/**
	 * Holds a factory, not a registry key as in NeoForge.
	 */
	DeferredHolder(Supplier<? extends T> factory) { this.factory = factory; }

	public static <R, T extends R> DeferredHolder<R, T> bound(T value) { return new DeferredHolder<R, T>(() -> value).bind(); }
	DeferredHolder<R, T> bind() { value = factory.get(); return this; }

	public T get() {
		if (value == null) throw new IllegalStateException("Registry object not present");
		return value;
	}

	public T value() { return get(); }
}
