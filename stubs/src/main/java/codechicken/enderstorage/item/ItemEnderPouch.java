// Stand-in for Ender Storage's Ender pouch.
package codechicken.enderstorage.item;

import net.minecraft.world.item.Item;

public class ItemEnderPouch extends Item {
	public ItemEnderPouch() { super("enderstorage:ender_pouch"); }
}
