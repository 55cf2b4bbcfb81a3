// Stand-in for Ender Storage's Ender chest and tank item.
package codechicken.enderstorage.item;

import net.minecraft.world.item.Item;

public class ItemEnderStorage extends Item {
	public ItemEnderStorage() { super("enderstorage:ender_chest"); }
}
