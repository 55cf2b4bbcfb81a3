// Stand-in for NeoForge's data attachment type.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T> {
	private AttachmentType() {}
	/**
	 * Ignores the default supplier; NeoForge uses it to create missing data.
	 */
	public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(); }

	public static class Builder<T> {
		public Builder<T> serialize(Codec<T> codec) { return this; }
		public Builder<T> sync(StreamCodec<?, T> codec) { return this; }
		public AttachmentType<T> build() { return new AttachmentType<>(); }
	}
}
