// Stand-in for Ender Storage's frequency.
package codechicken.enderstorage.api;

import codechicken.lib.colour.EnumColour;
import com.mojang.serialization.Codec;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;

public record Frequency(EnumColour left, EnumColour middle, EnumColour right, Optional<UUID> owner, Optional<Component> ownerName) {
	public static final Codec<Frequency> CODEC = new Codec<>() {};
	public static final StreamCodec<Object, Frequency> STREAM_CODEC = new StreamCodec<>() {};

	public Frequency() { this(EnumColour.WHITE, EnumColour.WHITE, EnumColour.WHITE, Optional.empty(), Optional.empty()); }

	public EnumColour[] toArray() { return new EnumColour[] {left, middle, right}; }

	public boolean hasOwner() { return owner.isPresent() && ownerName.isPresent(); }

	public Component getTooltip() {
		return Component.literal(Arrays.stream(toArray()).map(c -> c.name().toLowerCase()).collect(Collectors.joining("/")));
	}
}
