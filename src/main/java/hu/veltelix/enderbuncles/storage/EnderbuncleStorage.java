/*
 * Keeps, for each frequency, one item stack and the set of Starbuncles linked to it, and picks a
 * store position among those buncles. Only the item is written to and read from NBT, while the
 * buncle set lives in memory. Mutators lock on the instance and mark the storage dirty.
 */
package hu.veltelix.enderbuncles.storage;

import codechicken.enderstorage.api.AbstractEnderStorage;
import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.api.StorageType;
import codechicken.enderstorage.manager.EnderStorageManager;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import com.hollingsworth.arsnouveau.common.items.ItemScroll;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class EnderbuncleStorage extends AbstractEnderStorage {

	public static final StorageType<EnderbuncleStorage> TYPE = new StorageType<>("enderbuncle");
	
	/**
	 * Not saved, so after a load this set stays empty until addBuncle is called again.
	 */
	private final Set<Starbuncle> enderbuncles = new HashSet<>();
	/**
	 * Starts as EMPTY so saveToTag and getItem work before any setItem.
	 */
	private ItemStack item = ItemStack.EMPTY;

	public EnderbuncleStorage(EnderStorageManager manager, Frequency freq) {
		super(manager, freq);
	}

	public void clearStorage() {
		synchronized(this) {
			this.item = ItemStack.EMPTY;
			this.enderbuncles.clear();
			setDirty();
		}
	}

	public String type() {
		return TYPE.name();
	}

	public CompoundTag saveToTag(HolderLookup.Provider provider) {
		CompoundTag tag = new CompoundTag(1);
		tag.put("ItemStack", this.item.saveOptional(provider));
		return tag;
	}

	public void loadFromTag(CompoundTag compoundTag, HolderLookup.Provider provider) {
		// Buncles are cleared because they are not part of the tag; a missing ItemStack key gives
		// an empty compound, which parses to an empty stack.
		this.enderbuncles.clear();
		this.item = ItemStack.parseOptional(provider, compoundTag.getCompound("ItemStack"));
	}

	public void setItem(ItemStack item) {
		synchronized(this) {
			this.item = item;
			setDirty();
		}
	}

	/**
	 * Returns the held stack itself, not a copy, so changing it skips setDirty.
	 */
	public ItemStack getItem() {
		synchronized(this) {
			return this.item;
		}
	}
	
	public void addBuncle(Starbuncle buncle) {
		synchronized(this) {
			this.enderbuncles.add(buncle);
			setDirty();
		}
	}
	
	public void removeBuncle(Starbuncle buncle) {
		synchronized(this) {
			this.enderbuncles.remove(buncle);
			setDirty();
		}
	}
	
	// Picks the store position with the best sort preference among all linked transport buncles
	public BlockPos getValidStorePos(ItemStack stack) {
		// An empty stack has no destination, so no buncle is asked.
		if(stack.isEmpty()) return null;
		BlockPos returnPos = null;
		// INVALID is the floor: a preference must have a strictly higher ordinal to win, so on a
		// tie the first buncle found keeps its place; with ordinals 1 then 2, the second replaces
		// the first.
		ItemScroll.SortPref foundPref = ItemScroll.SortPref.INVALID;

		for(var b : this.enderbuncles) {
			if(b.dynamicBehavior instanceof StarbyTransportBehavior t) {
				BlockPos pos = t.getValidStorePos(stack);
				ItemScroll.SortPref pref = t.sortPrefForStack(pos, stack);
				if (pref.ordinal() > foundPref.ordinal()) {
					foundPref = pref;
					returnPos = pos;
					// Nothing beats HIGHEST, so the search stops early.
					if(pref == ItemScroll.SortPref.HIGHEST) {
						return pos;
					}
				}
			}
		}
		// Null when no transport buncle gave a preference above INVALID.
		return returnPos;
	}
	
	/**
	 * Looser than getValidStorePos: true once any transport buncle reports a non-null position,
	 * without comparing preferences.
	 */
	public boolean hasValidStorePos(ItemStack stack) {
		if(stack.isEmpty()) return false;
		for(var b : this.enderbuncles) {
			if(b.dynamicBehavior instanceof StarbyTransportBehavior t && t.getValidStorePos(stack) != null) return true;
		}
		return false;
	}

}
