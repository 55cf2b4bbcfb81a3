// Stand-in for CodeChickenLib's vector.
package codechicken.lib.vec;

public class Vector3 {
	public static final Vector3 Y_POS = new Vector3(0, 1, 0);
	public double x, y, z;

	public Vector3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public Vector3 apply(Transformation t) { t.apply(this); return this; }
}
