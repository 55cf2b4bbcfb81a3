// Stand-in for Minecraft's registry, a marker here.
package net.minecraft.core;

public interface Registry<T> {}
