// Stand-in for CodeChickenLib's render state.
package codechicken.lib.render;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.*;

public class CCRenderState {
	private static final CCRenderState INSTANCE = new CCRenderState();
	public int brightness, overlay;
	VertexConsumer buffer;
	public static CCRenderState instance() { return INSTANCE; }
	public void bind(RenderType type, MultiBufferSource source) { buffer = source.getBuffer(type); }

	public void reset() { brightness = overlay = 0; buffer = null; }
}
