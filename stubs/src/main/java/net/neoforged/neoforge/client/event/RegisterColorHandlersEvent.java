// Stand-in for NeoForge's colour handler events.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
	public static class Item extends RegisterColorHandlersEvent {
		private final Map<net.minecraft.world.item.Item, ItemColor> colors = new HashMap<>();

		public void register(ItemColor color, ItemLike... items) { for (ItemLike item : items) colors.put(item.asItem(), color); }
		public ItemColor getColor(ItemLike item) { return colors.get(item.asItem()); }
	}
}
