// Stand-in for Ender Storage's storage plugin.
package codechicken.enderstorage.api;

import codechicken.enderstorage.manager.EnderStorageManager;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;

public interface EnderStoragePlugin<T extends AbstractEnderStorage> {
	T createEnderStorage(EnderStorageManager manager, Frequency freq);
	StorageType<T> identifier();
	void sendClientInfo(ServerPlayer player, List<T> list);
}
