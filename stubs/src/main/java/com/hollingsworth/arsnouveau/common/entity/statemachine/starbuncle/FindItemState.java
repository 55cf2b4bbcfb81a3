// Stand-in for Ars Nouveau's state that finds nearby items and picks them up.
package com.hollingsworth.arsnouveau.common.entity.statemachine.starbuncle;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import java.util.*;
import net.minecraft.world.entity.item.ItemEntity;

public class FindItemState extends StarbyState {
	Starbuncle starbyWithSpace;
	private List<ItemEntity> destList;

	public FindItemState(Starbuncle starbuncle, StarbyTransportBehavior behavior, List<ItemEntity> destList) {
		super(starbuncle, behavior);
		this.destList = destList;
		starbyWithSpace = starbuncle.getStarbuncleWithSpace();
	}

	public static List<ItemEntity> nearbyItems(Starbuncle starbuncle, StarbyTransportBehavior behavior) {
		return starbuncle.level().getEntitiesOfClass(ItemEntity.class, starbuncle.getAABB(),
				e -> !e.hasPickUpDelay() && e.isAlive() && behavior.getValidStorePos(e.getItem()) != null);
	}

	public void onStart() {
		List<ItemEntity> validDestinations = new ArrayList<>();
		for (ItemEntity entity : destList) {
			if (behavior.getValidStorePos(entity.getItem()) == null) continue;
			validDestinations.add(entity);
		}
		destList = validDestinations;
	}

	public StarbyState tick() {
		if (!destList.isEmpty()) behavior.pickUpItem(destList.get(0));
		return null;
	}
}
