// Stand-in for Minecraft's vertex consumer: takes each vertex's position and UV.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);
	VertexConsumer setUv(float u, float v);
}
