// Stand-in for NeoForge's player interaction events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;
import net.neoforged.fml.LogicalSide;

public abstract class PlayerInteractEvent extends Event {
	private final Player player;
	private final ItemStack stack;

	protected PlayerInteractEvent(Player player, ItemStack stack) {
		this.player = player;
		this.stack = stack;
	}

	public Player getEntity() { return player; }
	public ItemStack getItemStack() { return stack; }
	public LogicalSide getSide() { return player.level().isClientSide() ? LogicalSide.CLIENT : LogicalSide.SERVER; }

	public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
		private final Entity target;
		private InteractionResult cancellationResult = InteractionResult.PASS;

		public EntityInteract(Player player, Entity target, ItemStack stack) {
			super(player, stack);
			this.target = target;
		}

		public Entity getTarget() { return target; }
		public InteractionResult getCancellationResult() { return cancellationResult; }
		public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
	}
}
