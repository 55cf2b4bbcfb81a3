// Stand-in for CodeChickenLib's translation.
package codechicken.lib.vec;

public class Translation implements Transformation {
	private final double x, y, z;

	public Translation(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public void apply(Vector3 vec) { vec.x += x; vec.y += y; vec.z += z; }
}
