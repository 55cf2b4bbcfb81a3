// Stand-in for Minecraft's server player, plain.
package net.minecraft.server.level;

public class ServerPlayer {}
