// Stand-in for Minecraft's item model properties.
package net.minecraft.client.renderer.item;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ItemProperties {
	private static final Map<ResourceLocation, ClampedItemPropertyFunction> GENERIC = new HashMap<>();

	public static void registerGeneric(ResourceLocation id, ClampedItemPropertyFunction function) {
		GENERIC.put(id, function);
	}

	/**
	 * Takes only an id and reads generic properties only, unlike Minecraft.
	 */
	public static ClampedItemPropertyFunction getProperty(ResourceLocation id) { return GENERIC.get(id); }
}
