// Stand-in for Ender Storage's manager.
package codechicken.enderstorage.manager;

import codechicken.enderstorage.api.*;
import java.util.*;

public class EnderStorageManager {
	private static final Map<StorageType<?>, EnderStoragePlugin<?>> PLUGINS = new HashMap<>();
	/**
	 * Never replaced here, so storages outlive a test; Ender Storage reloads its managers when a
	 * world loads.
	 */
	private static final EnderStorageManager SERVER = new EnderStorageManager(), CLIENT = new EnderStorageManager();
	private final Map<List<Object>, AbstractEnderStorage> storage = new HashMap<>();
	public static EnderStorageManager instance(boolean client) { return client ? CLIENT : SERVER; }
	public static void registerPlugin(EnderStoragePlugin<?> plugin) { PLUGINS.put(plugin.identifier(), plugin); }

	@SuppressWarnings("unchecked")
	public <T extends AbstractEnderStorage> T getStorage(Frequency freq, StorageType<T> type) {
		return (T) storage.computeIfAbsent(List.of(freq, type), key -> PLUGINS.get(type).createEnderStorage(this, freq));
	}
}
