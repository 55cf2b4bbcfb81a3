// Stand-in for CodeChickenLib's scale.
package codechicken.lib.vec;

public class Scale implements Transformation {
	private final double factor;
	public Scale(double factor) { this.factor = factor; }

	public void apply(Vector3 vec) { vec.x *= factor; vec.y *= factor; vec.z *= factor; }
}
