// Stand-in for Minecraft's matrix stack, plain.
package com.mojang.blaze3d.vertex;

public class PoseStack {}
