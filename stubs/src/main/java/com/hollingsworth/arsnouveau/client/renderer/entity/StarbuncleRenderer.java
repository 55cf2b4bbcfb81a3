// Stand-in for Ars Nouveau's Starbuncle renderer: hands the head and basket bones to its layers.
package com.hollingsworth.arsnouveau.client.renderer.entity;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class StarbuncleRenderer implements GeoRenderer<Starbuncle> {
    private final List<GeoRenderLayer<Starbuncle>> layers = new ArrayList<>();

    public void addRenderLayer(GeoRenderLayer<Starbuncle> layer) {
        layers.add(layer);
    }

    public void render(Starbuncle entity, float partialTick, PoseStack poseStack, MultiBufferSource source, int packedLight) {
        RenderType type = getRenderType(entity, ResourceLocation.fromNamespaceAndPath("ars_nouveau", "textures/entity/starbuncle.png"), source, partialTick);
        for (String name : List.of("head", "basket")) {
            GeoBone bone = new GeoBone(name);
            for (GeoRenderLayer<Starbuncle> layer : layers) {
                layer.renderForBone(poseStack, entity, bone, type, source, source.getBuffer(type), partialTick, packedLight, 0);
            }
        }
    }
}
