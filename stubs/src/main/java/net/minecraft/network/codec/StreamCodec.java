// Stand-in for Minecraft's network codec, a marker here: syncing is the host's.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {}
