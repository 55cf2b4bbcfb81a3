// Stand-in for CodeChickenLib's vertex: a position and a UV.
package codechicken.lib.vec;

public class Vertex5 {
    public final Vector3 vec;
    public final double u, v;

    public Vertex5(Vector3 vec, double u, double v) {
        this.vec = vec;
        this.u = u;
        this.v = v;
    }
}
