// Stand-in for Minecraft's level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
	public final boolean isClientSide;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, Object> blocks = new HashMap<>();
	public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
	public boolean isClientSide() { return isClientSide; }

	/**
	 * Never refused; in NeoForge a cancelled join event keeps the entity out and returns false.
	 */
	public boolean addFreshEntity(Entity entity) {
		entities.add(entity);
		NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity));
		return true;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(e -> !e.isRemoved() && box.contains(e.getX(), e.getY(), e.getZ()))
				.filter(type::isInstance).map(type::cast).filter(filter).toList();
	}

	public void setBlock(BlockPos pos, Object block) { blocks.put(pos, block); }
	public Object getBlockEntity(BlockPos pos) { return blocks.get(pos); }

	/**
	 * Skips unset positions, unlike Minecraft.
	 */
	public Stream<Object> getBlockStates(AABB box) {
		return blocks.entrySet().stream().filter(e -> box.contains(e.getKey().x(), e.getKey().y(), e.getKey().z())).map(Map.Entry::getValue);
	}
}
