// Stand-in for Minecraft's data component type, a key here.
package net.minecraft.core.component;

public class DataComponentType<T> {}
