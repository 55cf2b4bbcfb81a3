// Stand-in for CodeChickenLib's render helpers.
package codechicken.lib.render;

import codechicken.lib.vec.*;

public class RenderUtils {
	public static double getPearlBob(double time) { return Math.sin(time / 25 * Math.PI) * 0.1; }
	/**
	 * Returns base unchanged, unlike CodeChickenLib's, which applies position, rotation and scale.
	 */
	public static Matrix4 getMatrix(Matrix4 base, Vector3 position, Rotation rotation, double scale) { return base; }
}
