// Stand-in for Minecraft's item model property function.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ClampedItemPropertyFunction {
	float unclampedCall(ItemStack stack, Level level, Entity entity, int seed);
}
