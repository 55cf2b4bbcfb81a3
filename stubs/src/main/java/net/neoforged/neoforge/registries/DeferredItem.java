// Stand-in for NeoForge's item holder.
package net.neoforged.neoforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> implements ItemLike {
	/**
	 * Bound at once, unlike NeoForge's key-based item holder.
	 */
	public DeferredItem(T item) { super(() -> item); bind(); }

	public Item asItem() { return get(); }
}
