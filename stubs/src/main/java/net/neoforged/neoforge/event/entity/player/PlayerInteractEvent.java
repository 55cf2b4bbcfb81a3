// Stand-in for NeoForge's player interaction events.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;
import net.neoforged.fml.LogicalSide;

public abstract class PlayerInteractEvent extends Event {
	public static class EntityInteract extends PlayerInteractEvent implements ICancellableEvent {
		private final Player player;
		private final Entity target;
		private final ItemStack stack;
		private InteractionResult cancellationResult = InteractionResult.PASS;

		/**
		 * Takes the stack directly; NeoForge takes a hand and reads the stack from the player.
		 */
		public EntityInteract(Player player, Entity target, ItemStack stack) {
			this.player = player;
			this.target = target;
			this.stack = stack;
		}

		public Player getEntity() { return player; }
		public Entity getTarget() { return target; }
		public ItemStack getItemStack() { return stack; }
		public LogicalSide getSide() { return player.level().isClientSide() ? LogicalSide.CLIENT : LogicalSide.SERVER; }
		public InteractionResult getCancellationResult() { return cancellationResult; }
		public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
	}
}
