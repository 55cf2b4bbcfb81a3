// Stand-in for GeckoLib's renderer.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.*;
import net.minecraft.resources.ResourceLocation;

public interface GeoRenderer<T> {
	default RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return new RenderType("entity_cutout_no_cull", texture);
	}
}
