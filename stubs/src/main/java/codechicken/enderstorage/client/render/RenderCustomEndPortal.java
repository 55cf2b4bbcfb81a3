// Stand-in for Ender Storage's end portal surface: one quad at its height and bounds.
package codechicken.enderstorage.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class RenderCustomEndPortal {
    private final double y, x1, x2, z1, z2;

    public RenderCustomEndPortal(double y, double x1, double x2, double z1, double z2) {
        this.y = y;
        this.x1 = x1;
        this.x2 = x2;
        this.z1 = z1;
        this.z2 = z2;
    }

    public void render(PoseStack poseStack, MultiBufferSource source) {
        VertexConsumer buffer = source.getBuffer(new RenderType("end_portal", null));
        buffer.addVertex((float) x1, (float) y, (float) z1);
        buffer.addVertex((float) x2, (float) y, (float) z1);
        buffer.addVertex((float) x2, (float) y, (float) z2);
        buffer.addVertex((float) x1, (float) y, (float) z2);
    }
}
