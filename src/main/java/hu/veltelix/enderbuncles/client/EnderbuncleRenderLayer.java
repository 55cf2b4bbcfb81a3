/*
 * A GeckoLib render layer that draws Ender Storage decorations on linked Starbuncles, chosen by
 * bone name. On the head it draws three colour buttons and, for owned frequencies, a small
 * textured box. On the basket it draws an end-portal surface and a bobbing, spinning pearl. The
 * static block builds the models once, and every entity shares them. Each draw sets up the shared
 * CCRenderState and resets it afterwards. The frequency comes from the synced entity attachment,
 * and unlinked buncles get no decorations.
 */
package hu.veltelix.enderbuncles.client;

import codechicken.enderstorage.api.Frequency;
import codechicken.enderstorage.client.model.ButtonModelLibrary;
import codechicken.enderstorage.client.render.RenderCustomEndPortal;
import codechicken.lib.colour.EnumColour;
import codechicken.lib.render.CCModel;
import codechicken.lib.render.CCModelLibrary;
import codechicken.lib.render.CCRenderState;
import codechicken.lib.render.RenderUtils;
import codechicken.lib.util.ClientUtils;
import codechicken.lib.vec.Matrix4;
import codechicken.lib.vec.Rotation;
import codechicken.lib.vec.Scale;
import codechicken.lib.vec.Transformation;
import codechicken.lib.vec.Translation;
import codechicken.lib.vec.Vector3;
import codechicken.lib.vec.Vertex5;
import codechicken.lib.vec.uv.UVTranslation;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import hu.veltelix.enderbuncles.Enderbuncles;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class EnderbuncleRenderLayer extends GeoRenderLayer<Starbuncle> {
    /**
     * Render type for the pearl's icosahedron, textured with the hedron map.
     */
    private static final RenderType pearlType = CCModelLibrary.getIcos4RenderType(ResourceLocation.fromNamespaceAndPath("enderstorage", "textures/hedronmap.png"));
    private static final ResourceLocation buttonTexture = ResourceLocation.fromNamespaceAndPath("enderstorage", "textures/buttons.png");
    private static final ResourceLocation noseTexture = ResourceLocation.fromNamespaceAndPath(Enderbuncles.MODID, "textures/nose.png");
    /**
     * One button model per frequency colour slot, filled in the static block.
     */
    private static final CCModel[] buttons = new CCModel[3];
    /**
     * Holds 20 vertices, enough for five quads of four vertices each.
     */
    private static final CCModel nose = CCModel.quadModel(20);

    private static final RenderCustomEndPortal renderEndPortal = new RenderCustomEndPortal(19.0D / 32, -1.0D / 8, 1.0D / 8, 1.0D / 8, 3.0D / 8);

    static {
        for (int i = 0; i < 3; i++) {
            // Each button is the library button at half size, shifted along x by 0.1 per index: x
            // is 0.1 for i=0, 0 for i=1 and -0.1 for i=2, with the same height and depth for all
            // three.
            buttons[i] = ButtonModelLibrary.button.copy().apply(new Scale(0.5).with(new Translation(0.1 - i * 0.1, 0.375, -0.28125)));
        }

        // Small textured box on the head, shown when the frequency has an owner
        Vector3 min = new Vector3(-0.03125, -0.03125, -0.03125);
        // The box spans 0.0625 in x and y but only 0.03125 in z, from -0.03125 to 0.
        Vector3 max = new Vector3(0.03125, 0.03125, 0.00);
        // The box is scaled by 1.01, then moved up 0.21875 and back 0.40625 in z.
        Transformation t = new Scale(1.01).with(new Translation(0, 0.21875, -0.40625));
        min.apply(t);
        max.apply(t);
        // Corners 0 to 3 go around the min-z face and corners 4 to 7 around the max-z face, in the
        // same x/y order.
        Vector3[] corners = {new Vector3(min.x, min.y, min.z), new Vector3(max.x, min.y, min.z),
                new Vector3(max.x, max.y, min.z), new Vector3(min.x, max.y, min.z),
                new Vector3(min.x, min.y, max.z), new Vector3(max.x, min.y, max.z),
                new Vector3(max.x, max.y, max.z), new Vector3(min.x, max.y, max.z) };
        Vertex5[] verts = nose.verts;

        // The quads below are the max-y, min-y, min-z, max-x and min-x faces, in that order; the
        // max-z face is not among the five.
        verts[0] = new Vertex5(corners[7], 0, 0);
        verts[1] = new Vertex5(corners[6], 1, 0);
        verts[2] = new Vertex5(corners[2], 1, 1);
        verts[3] = new Vertex5(corners[3], 0, 1);

        verts[4] = new Vertex5(corners[4], 0, 0);
        verts[5] = new Vertex5(corners[0], 0, 1);
        verts[6] = new Vertex5(corners[1], 1, 1);
        verts[7] = new Vertex5(corners[5], 1, 0);

        verts[8] = new Vertex5(corners[0], 0, 0);
        verts[9] = new Vertex5(corners[3], 1, 0);
        verts[10] = new Vertex5(corners[2], 1, 1);
        verts[11] = new Vertex5(corners[1], 0, 1);

        verts[12] = new Vertex5(corners[6], 0, 0);
        verts[13] = new Vertex5(corners[5], 1, 0);
        verts[14] = new Vertex5(corners[1], 1, 1);
        verts[15] = new Vertex5(corners[2], 0, 1);

        verts[16] = new Vertex5(corners[7], 1, 0);
        verts[17] = new Vertex5(corners[3], 1, 1);
        verts[18] = new Vertex5(corners[0], 0, 1);
        verts[19] = new Vertex5(corners[4], 0, 0);

        // Derives face normals from the vertex positions so the box is lit correctly.
        nose.computeNormals();
    }

    public EnderbuncleRenderLayer(GeoRenderer<Starbuncle> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void renderForBone(PoseStack poseStack, Starbuncle animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // GeckoLib calls this once per bone with the pose stack already moved into that bone's
        // space, so the models sit relative to the head or basket.
        if (bone.getName().equals("head")) {
            renderHead(poseStack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
        } else if (bone.getName().equals("basket")) {
            renderBasket(poseStack, animatable, bufferSource, packedLight, packedOverlay);
        }
    }

    private void renderHead(PoseStack poseStack, Starbuncle animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
        Frequency frequency = animatable.getExistingDataOrNull(Enderbuncles.ENDERBUNCLE_ATTACHMENT);
        if (frequency == null) return;

        CCRenderState ccrs = CCRenderState.instance();
        ccrs.brightness = packedLight;
        ccrs.overlay = packedOverlay;
        ccrs.bind(renderer.getRenderType(animatable, buttonTexture, bufferSource, partialTick), bufferSource);
        EnumColour[] colours = frequency.toArray();
        Matrix4 mat = new Matrix4(poseStack);
        for (int i = 0; i < 3; i++) {
            // The wool meta picks a cell in a 4x4 grid: meta 6 gives column 6%4=2 and row 6/4=1,
            // so the UV offset is (0.5, 0.25).
            buttons[i].render(ccrs, mat, new UVTranslation(0.25 * (colours[i].getWoolMeta() % 4), 0.25 * (colours[i].getWoolMeta() / 4)));
        }
        if (frequency.hasOwner()) {
            ccrs.bind(renderer.getRenderType(animatable, noseTexture, bufferSource, partialTick), bufferSource);
            nose.render(ccrs, mat);
        }
        // Resets the shared render state so these settings don't carry over into later renders.
        ccrs.reset();
    }

    private void renderBasket(PoseStack poseStack, Starbuncle animatable, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (!animatable.hasData(Enderbuncles.ENDERBUNCLE_ATTACHMENT)) return;

        CCRenderState ccrs = CCRenderState.instance();
        ccrs.brightness = packedLight;
        ccrs.overlay = packedOverlay;

        renderEndPortal.render(poseStack, bufferSource);

        // Per-entity offset so the pearls don't bob in sync
        double time = ClientUtils.getRenderTime() + animatable.getUUID().getMostSignificantBits() / (double) animatable.getUUID().getLeastSignificantBits() % 1.0;
        // The pearl sits 0.7 up plus half the bob and 0.25 along z. It turns time/3 radians about
        // Y and is scaled to 0.02.
        Matrix4 pearlMat = RenderUtils.getMatrix(new Matrix4(poseStack), new Vector3(0, 0.7 + RenderUtils.getPearlBob(time) * 0.5, 0.25), new Rotation(time / 3, Vector3.Y_POS), 0.02);
        // Maximum packed light makes the pearl glow whatever the surrounding light level.
        ccrs.brightness = 0xf000f0;
        ccrs.bind(pearlType, bufferSource);
        CCModelLibrary.icosahedron4.render(ccrs, pearlMat);
        ccrs.reset();
    }
}
