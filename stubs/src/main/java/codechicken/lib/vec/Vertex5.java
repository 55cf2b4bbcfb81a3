// Stand-in for CodeChickenLib's vertex.
package codechicken.lib.vec;

public record Vertex5(Vector3 vec, double u, double v) {}
