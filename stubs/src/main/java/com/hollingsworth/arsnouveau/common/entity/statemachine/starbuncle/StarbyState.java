// Stand-in for Ars Nouveau's Starbuncle state.
package com.hollingsworth.arsnouveau.common.entity.statemachine.starbuncle;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;
import net.minecraft.world.level.Level;

public abstract class StarbyState {
	public final Starbuncle starbuncle;
	public final StarbyTransportBehavior behavior;
	public final Level level;

	public StarbyState(Starbuncle starbuncle, StarbyTransportBehavior behavior) {
		this.starbuncle = starbuncle;
		this.behavior = behavior;
		this.level = starbuncle.level();
	}

	public void onStart() {}
	public StarbyState tick() { return null; }
}
