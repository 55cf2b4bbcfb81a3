// Stand-in for CodeChickenLib's rotation.
package codechicken.lib.vec;

public class Rotation implements Transformation {
	public Rotation(double angle, Vector3 axis) {}
	/**
	 * No-op here; CodeChickenLib rotates the vector.
	 */
	public void apply(Vector3 vec) {}
}
