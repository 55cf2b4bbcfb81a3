// Stand-in for Ars Nouveau's item registry.
package com.hollingsworth.arsnouveau.setup.registry;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

public class ItemsRegistry {
	public static final DeferredItem<Item> STARBUNCLE_CHARM = new DeferredItem<>(new Item("ars_nouveau:starbuncle_charm"));
	public static final DeferredItem<Item> SOURCEBERRY_BUSH = new DeferredItem<>(new Item("ars_nouveau:sourceberry_bush"));
}
