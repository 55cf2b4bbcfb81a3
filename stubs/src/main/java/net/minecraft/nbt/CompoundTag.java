// Stand-in for Minecraft's NBT compound tag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	private final Map<String, Object> tags;
	public CompoundTag(int size) { tags = new HashMap<>(size); }
	/**
	 * Takes any object, unlike Minecraft, whose put accepts only Tag values.
	 */
	public void put(String key, Object tag) { tags.put(key, tag); }

	public CompoundTag getCompound(String key) {
		return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(0);
	}

	public String getString(String key) { return tags.get(key) instanceof String value ? value : ""; }
	public int getInt(String key) { return tags.get(key) instanceof Integer value ? value : 0; }
	public boolean isEmpty() { return tags.isEmpty(); }
}
