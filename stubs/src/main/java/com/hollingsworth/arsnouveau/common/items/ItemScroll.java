// Stand-in for Ars Nouveau's scroll item: its sort preferences, weakest first.
package com.hollingsworth.arsnouveau.common.items;

public class ItemScroll {
	public enum SortPref {
		INVALID, LOW, HIGH, HIGHEST
	}
}
