// Stand-in for CodeChickenLib's matrix.
package codechicken.lib.vec;

import com.mojang.blaze3d.vertex.PoseStack;

public class Matrix4 implements Transformation {
	public Matrix4(PoseStack stack) {}
	/**
	 * Does nothing here, unlike CodeChickenLib's matrix.
	 */
	public void apply(Vector3 vec) {}
}
