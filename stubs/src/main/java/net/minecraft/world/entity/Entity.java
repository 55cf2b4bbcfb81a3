// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;

public class Entity {
	private final Level level;
	private final UUID uuid = UUID.randomUUID();
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	private double x, y, z;
	private RemovalReason removalReason;
	/**
	 * Takes no entity type, unlike Minecraft's constructor.
	 */
	public Entity(Level level) { this.level = level; }
	public Level level() { return level; }
	public UUID getUUID() { return uuid; }

	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public boolean isAlive() { return !isRemoved(); }
	public boolean isRemoved() { return removalReason != null; }
	public RemovalReason getRemovalReason() { return removalReason; }

	/**
	 * Posts the leave event itself at once; in NeoForge it fires through the level when the entity
	 * stops being tracked.
	 */
	public void remove(RemovalReason reason) {
		removalReason = reason;
		NeoForge.EVENT_BUS.post(new EntityLeaveLevelEvent(this));
	}

	public <T> Optional<T> getExistingData(Supplier<AttachmentType<T>> type) {
		return Optional.ofNullable(getExistingDataOrNull(type));
	}

	public <T> T getExistingDataOrNull(Supplier<AttachmentType<T>> type) { return (T) attachments.get(type.get()); }
	public boolean hasData(Supplier<? extends AttachmentType<?>> type) { return attachments.containsKey(type.get()); }
	public <T> T setData(Supplier<AttachmentType<T>> type, T data) { return (T) attachments.put(type.get(), data); }
	public <T> T removeData(Supplier<AttachmentType<T>> type) { return (T) attachments.remove(type.get()); }

	public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }
}
