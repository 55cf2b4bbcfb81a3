// Stand-in for Ars Nouveau's swappable Starbuncle behaviour.
package com.hollingsworth.arsnouveau.common.entity.goal.carbuncle;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import net.minecraft.world.level.Level;

public abstract class ChangeableBehavior {
	public Starbuncle starbuncle;
	public Level level;

	protected ChangeableBehavior(Starbuncle starbuncle) {
		this.starbuncle = starbuncle;
		this.level = starbuncle.level();
	}
}
