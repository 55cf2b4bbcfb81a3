// Stand-in for Ars Nouveau's source-berry bush block.
package com.hollingsworth.arsnouveau.common.block;

public class SourceBerryBush {}
