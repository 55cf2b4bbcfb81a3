// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public boolean isEmpty() { return item == null || count <= 0; }
	/**
	 * Null when empty, where Minecraft returns the air item.
	 */
	public Item getItem() { return isEmpty() ? null : item; }
	public boolean is(Item item) { return getItem() == item; }
	public int getCount() { return isEmpty() ? 0 : count; }
	/**
	 * Always 64; Minecraft reads it from the stack's max stack size component.
	 */
	public int getMaxStackSize() { return 64; }
	public void grow(int amount) { count += amount; }

	public ItemStack copy() {
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public ItemStack split(int amount) {
		ItemStack part = copy();
		part.count = Math.min(amount, count);
		count -= part.count;
		return part;
	}

	public <T> T get(Supplier<? extends DataComponentType<? extends T>> type) { return (T) components.get(type.get()); }

	public <T> T set(Supplier<? extends DataComponentType<? super T>> type, T value) {
		return (T) components.put(type.get(), value);
	}

	/**
	 * Saves no data components, unlike Minecraft.
	 */
	public CompoundTag saveOptional(HolderLookup.Provider provider) {
		CompoundTag tag = new CompoundTag(2);
		if (!isEmpty()) {
			tag.put("id", item.id);
			tag.put("count", count);
		}
		return tag;
	}

	public static ItemStack parseOptional(HolderLookup.Provider provider, CompoundTag tag) {
		return tag.isEmpty() ? EMPTY : new ItemStack(Item.byId(tag.getString("id")), tag.getInt("count"));
	}
}
