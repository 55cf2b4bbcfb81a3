// Stand-in for CodeChickenLib's rotation, plain: it leaves vertices where they are.
package codechicken.lib.vec;

public class Rotation extends Transformation {
	public Rotation(double angle, Vector3 axis) {}
	public void apply(Vector3 vec) {}
}
