// Stand-in for Ars Nouveau's state that puts the held stack into a container.
package com.hollingsworth.arsnouveau.common.entity.statemachine.starbuncle;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import net.minecraft.core.BlockPos;
import net.minecraft.world.SimpleContainer;

public class DepositItemState extends StarbyState {
	private final BlockPos target;

	public DepositItemState(Starbuncle starbuncle, StarbyTransportBehavior behavior, BlockPos target) {
		super(starbuncle, behavior);
		this.target = target;
	}

	public void onStart() {
		if (level.getBlockEntity(target) instanceof SimpleContainer container) {
			starbuncle.setHeldStack(container.addItem(starbuncle.getHeldStack()));
		}
	}
}
