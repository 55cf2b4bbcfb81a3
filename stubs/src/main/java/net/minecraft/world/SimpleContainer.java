// Stand-in for Minecraft's simple container.
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
	private final ItemStack[] items;

	public SimpleContainer(int size) { items = new ItemStack[size]; Arrays.fill(items, ItemStack.EMPTY); }

	public int getContainerSize() { return items.length; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

	/**
	 * Compares only the item, unlike Minecraft, which also requires equal data components.
	 */
	public ItemStack addItem(ItemStack stack) {
		ItemStack rest = stack.copy();
		for (int i = 0; i < items.length && !rest.isEmpty(); i++) {
			if (items[i].isEmpty()) {
				items[i] = rest.split(rest.getMaxStackSize());
			} else if (items[i].is(rest.getItem())) {
				items[i].grow(rest.split(items[i].getMaxStackSize() - items[i].getCount()).getCount());
			}
		}
		return rest.isEmpty() ? ItemStack.EMPTY : rest;
	}
}
