// Stand-in for NeoForge's entity renderer events.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
	public static class AddLayers extends EntityRenderersEvent {
		private final Map<EntityType<?>, Object> renderers;

		public AddLayers(Map<EntityType<?>, Object> renderers) { this.renderers = renderers; }

		public Object getRenderer(EntityType<?> type) { return renderers.get(type); }
	}
}
