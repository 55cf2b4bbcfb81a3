/*
 * Supplies EnderStorage with the enderbuncle storage type: given a frequency, createEnderStorage
 * builds a new EnderbuncleStorage for it, and identifier reports the shared TYPE that the storage
 * class also uses.
 */
package hu.veltelix.enderbuncles.storage;

import codechicken.enderstorage.api.EnderStoragePlugin;
import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.api.StorageType;
import codechicken.enderstorage.manager.EnderStorageManager;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class EnderbunclePlugin implements EnderStoragePlugin<EnderbuncleStorage> {

	@Override
	public EnderbuncleStorage createEnderStorage(EnderStorageManager enderStorageManager, Frequency frequency) {
		return new EnderbuncleStorage(enderStorageManager, frequency);
	}
	
	public StorageType<EnderbuncleStorage> identifier() {
		return EnderbuncleStorage.TYPE;
	}
	
	/**
	 * Sends no client info for this type; the player and list are ignored.
	 */
	public void sendClientInfo(ServerPlayer serverPlayer, List list) {}
}
