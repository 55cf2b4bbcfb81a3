// Stand-in for Ars Nouveau's transport behaviour.
package com.hollingsworth.arsnouveau.common.entity.goal.carbuncle;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.items.ItemScroll;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class StarbyTransportBehavior extends ChangeableBehavior {
	public final List<BlockPos> FROM_LIST = new ArrayList<>();
	public final List<BlockPos> TO_LIST = new ArrayList<>();
	public StarbyTransportBehavior(Starbuncle starbuncle) { super(starbuncle); }

	public BlockPos getValidStorePos(ItemStack stack) {
		if (TO_LIST.isEmpty() || stack.isEmpty()) return null;
		BlockPos returnPos = null;
		ItemScroll.SortPref foundPref = ItemScroll.SortPref.INVALID;
		for (BlockPos pos : TO_LIST) {
			ItemScroll.SortPref pref = sortPrefForStack(pos, stack);
			if (pref.ordinal() > foundPref.ordinal()) {
				foundPref = pref;
				returnPos = pos;
				if (pref == ItemScroll.SortPref.HIGHEST) return pos;
			}
		}
		return returnPos;
	}

	/**
	 * Ranks a container only by its room and by whether it already holds the item; Ars Nouveau's
	 * also reads the item-frame scroll filters around the container.
	 */
	public ItemScroll.SortPref sortPrefForStack(BlockPos pos, ItemStack stack) {
		if (stack.isEmpty() || pos == null || !(level.getBlockEntity(pos) instanceof SimpleContainer container) || room(container, stack) == 0) {
			return ItemScroll.SortPref.INVALID;
		}
		for (int i = 0; i < container.getContainerSize(); i++) {
			if (container.getItem(i).is(stack.getItem())) return ItemScroll.SortPref.HIGHEST;
		}
		return ItemScroll.SortPref.LOW;
	}

	public void pickUpItem(ItemEntity entity) {
		if (getValidStorePos(entity.getItem()) == null) return;
		starbuncle.getStarbuncleWithSpace().setHeldStack(entity.getItem());
		entity.remove(Entity.RemovalReason.DISCARDED);
	}

	public boolean isPositionValidTake(BlockPos pos) {
		if (!(level.getBlockEntity(pos) instanceof SimpleContainer container)) return false;
		for (int i = 0; i < container.getContainerSize(); i++) {
			ItemStack stack = container.getItem(i);
			if (!stack.isEmpty() && getValidStorePos(stack) != null) return true;
		}
		return false;
	}

	public int getMaxTake(ItemStack stack) {
		if (getValidStorePos(stack) == null) return -1;
		BlockPos validStorePos = getValidStorePos(stack);
		if (validStorePos == null || !(level.getBlockEntity(validStorePos) instanceof SimpleContainer container)) return -1;
		return room(container, stack);
	}

	private static int room(SimpleContainer container, ItemStack stack) {
		int room = 0;
		for (int i = 0; i < container.getContainerSize(); i++) {
			ItemStack slot = container.getItem(i);
			room += slot.isEmpty() ? stack.getMaxStackSize() : slot.is(stack.getItem()) ? stack.getMaxStackSize() - slot.getCount() : 0;
		}
		return room;
	}
}
