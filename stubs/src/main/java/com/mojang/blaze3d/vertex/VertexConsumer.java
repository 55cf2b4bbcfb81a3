// Stand-in for Minecraft's vertex consumer.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);
	VertexConsumer setUv(float u, float v);
}
