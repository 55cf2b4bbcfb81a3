// Stand-in for Ars Nouveau's decision state.
package com.hollingsworth.arsnouveau.common.entity.statemachine.starbuncle;

import com.hollingsworth.arsnouveau.common.block.SourceBerryBush;
import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public class DecideStarbyActionState extends StarbyState {
	public DecideStarbyActionState(Starbuncle starbuncle, StarbyTransportBehavior behavior) { super(starbuncle, behavior); }

	public StarbyState tick() {
		if (!starbuncle.isTamed()) return null;
		BlockPos storePos = behavior.getValidStorePos(starbuncle.getHeldStack());
		if (storePos != null) return new DepositItemState(starbuncle, behavior, storePos);
		if (starbuncle.getHeldStack().isEmpty()) {
			for (BlockPos pos : behavior.FROM_LIST) {
				if (behavior.isPositionValidTake(pos)) return new TakeItemState(starbuncle, behavior, pos);
			}
		}
		if (starbuncle.getStarbuncleWithSpace() != null) {
			var items = FindItemState.nearbyItems(starbuncle, behavior);
			if (!items.isEmpty()) return new FindItemState(starbuncle, behavior, items);
		}
		if (level.getBlockStates(starbuncle.getAABB()).anyMatch(block -> block instanceof SourceBerryBush)
				&& behavior.getValidStorePos(new ItemStack(ItemsRegistry.SOURCEBERRY_BUSH, 1)) != null) {
			return new HarvestBerryState(starbuncle, behavior);
		}
		return null;
	}
}
