// Stand-in for Ars Nouveau's state that takes items out of a container.
package com.hollingsworth.arsnouveau.common.entity.statemachine.starbuncle;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class TakeItemState extends StarbyState {
	private final BlockPos target;

	public TakeItemState(Starbuncle starbuncle, StarbyTransportBehavior behavior, BlockPos target) {
		super(starbuncle, behavior);
		this.target = target;
	}

	public void onStart() {
		if (!(level.getBlockEntity(target) instanceof SimpleContainer container)) return;
		for (int i = 0; i < container.getContainerSize(); i++) {
			ItemStack stack = container.getItem(i);
			int maxTake = stack.isEmpty() ? -1 : behavior.getMaxTake(stack);
			if (maxTake > 0) {
				starbuncle.setHeldStack(stack.split(maxTake));
				return;
			}
		}
	}
}
