// Stand-in for Ender Storage's end portal surface.
package codechicken.enderstorage.client.render;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;

public record RenderCustomEndPortal(double y, double x1, double x2, double z1, double z2) {
	/**
	 * Only four bare corners here, without Ender Storage's animated portal texture.
	 */
	public void render(PoseStack poseStack, MultiBufferSource source) {
		VertexConsumer buffer = source.getBuffer(new RenderType("end_portal", null));
		for (double[] c : new double[][] {{x1, z1}, {x2, z1}, {x2, z2}, {x1, z2}}) buffer.addVertex((float) c[0], (float) y, (float) c[1]);
	}
}
