// Stand-in for Ars Nouveau's state that harvests source berries.
package com.hollingsworth.arsnouveau.common.entity.statemachine.starbuncle;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.StarbyTransportBehavior;

public class HarvestBerryState extends StarbyState {
	public HarvestBerryState(Starbuncle starbuncle, StarbyTransportBehavior behavior) { super(starbuncle, behavior); }
}
