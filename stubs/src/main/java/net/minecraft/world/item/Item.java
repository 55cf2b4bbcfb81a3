// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
	private static final Map<String, Item> BY_ID = new HashMap<>();
	final String id;

	/**
	 * Registers itself by id; Minecraft items get ids from the registry.
	 */
	public Item(String id) { this.id = id; BY_ID.put(id, this); }

	static Item byId(String id) { return BY_ID.get(id); }
	public Item asItem() { return this; }
}
