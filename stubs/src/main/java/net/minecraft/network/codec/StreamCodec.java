// Stand-in for Minecraft's network codec.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {}
