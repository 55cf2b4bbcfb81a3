// Stand-in for Minecraft's matrix stack.
package com.mojang.blaze3d.vertex;

public class PoseStack {}
