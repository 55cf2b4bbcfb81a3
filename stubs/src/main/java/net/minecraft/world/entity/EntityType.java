// Stand-in for Minecraft's entity type, a key here.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {}
