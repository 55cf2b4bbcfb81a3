// Stand-in for Minecraft's registry lookup, a marker here.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {}
}
