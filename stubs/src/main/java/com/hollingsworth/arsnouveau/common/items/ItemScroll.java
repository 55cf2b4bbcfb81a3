// Stand-in for Ars Nouveau's scroll item.
package com.hollingsworth.arsnouveau.common.items;

public class ItemScroll {
	public enum SortPref {
		INVALID, LOW, HIGH, HIGHEST
	}
}
