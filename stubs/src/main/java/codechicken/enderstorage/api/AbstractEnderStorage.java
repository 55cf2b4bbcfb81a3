// Stand-in for Ender Storage's storage of one frequency.
package codechicken.enderstorage.api;

import codechicken.enderstorage.manager.EnderStorageManager;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

public abstract class AbstractEnderStorage {
	/**
	 * Keeps neither argument, unlike Ender Storage's, which stores the manager and frequency in
	 * fields.
	 */
	protected AbstractEnderStorage(EnderStorageManager manager, Frequency freq) {}
	public void setDirty() {}
	public abstract void clearStorage();
	public abstract String type();
	public abstract CompoundTag saveToTag(HolderLookup.Provider provider);
	public abstract void loadFromTag(CompoundTag tag, HolderLookup.Provider provider);
}
