// Stand-in for CodeChickenLib's vertex: a position and a UV.
package codechicken.lib.vec;

public record Vertex5(Vector3 vec, double u, double v) {}
