// Stand-in for Ars Nouveau's Starbuncle.
package com.hollingsworth.arsnouveau.common.entity;

import com.hollingsworth.arsnouveau.common.entity.goal.carbuncle.*;
import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;
import java.util.UUID;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.registries.DeferredHolder;

public class Starbuncle extends Entity {
	public static final DeferredHolder<DataComponentType<?>, DataComponentType<UUID>> CHARM_DATA = DeferredHolder.bound(new DataComponentType<>());
	public ChangeableBehavior dynamicBehavior;
	private final boolean tamed;
	private ItemStack heldStack = ItemStack.EMPTY;

	public Starbuncle(Level level, boolean tamed) {
		super(level);
		this.tamed = tamed;
		dynamicBehavior = new StarbyTransportBehavior(this);
	}

	/**
	 * Fixed when the entity is built here; Ars Nouveau's reads a synced entity data flag.
	 */
	public boolean isTamed() { return tamed; }
	public ItemStack getHeldStack() { return heldStack; }
	public void setHeldStack(ItemStack stack) { heldStack = stack; }
	public Starbuncle getStarbuncleWithSpace() { return getHeldStack().isEmpty() ? this : null; }
	public AABB getAABB() { return new AABB(getX() - 8, getY() - 8, getZ() - 8, getX() + 8, getY() + 8, getZ() + 8); }

	public void dropData() {
		ItemStack stack = new ItemStack(ItemsRegistry.STARBUNCLE_CHARM, 1);
		stack.set(CHARM_DATA, getUUID());
		level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), stack));
	}
}
