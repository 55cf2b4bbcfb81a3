// Stand-in for Ars Nouveau's Starbuncle renderer.
package com.hollingsworth.arsnouveau.client.renderer.entity;

import com.hollingsworth.arsnouveau.common.entity.Starbuncle;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class StarbuncleRenderer implements GeoRenderer<Starbuncle> {
	private final List<GeoRenderLayer<Starbuncle>> layers = new ArrayList<>();
	public void addRenderLayer(GeoRenderLayer<Starbuncle> layer) { layers.add(layer); }

	/**
	 * Feeds the layers only the head and basket bones and draws no model, unlike a GeckoLib
	 * renderer, which walks every bone.
	 */
	public void render(Starbuncle entity, float partialTick, PoseStack poseStack, MultiBufferSource source, int packedLight) {
		for (String name : List.of("head", "basket")) {
			for (GeoRenderLayer<Starbuncle> layer : layers) layer.renderForBone(poseStack, entity, new GeoBone(name), null, source, null, partialTick, packedLight, 0);
		}
	}
}
