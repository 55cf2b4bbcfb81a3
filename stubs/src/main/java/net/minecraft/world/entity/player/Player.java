// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
	private final boolean crouching;

	/**
	 * Crouching is fixed at construction; Minecraft derives it from pose.
	 */
	public Player(Level level, boolean crouching) { super(level); this.crouching = crouching; }

	public boolean isCrouching() { return crouching; }
}
