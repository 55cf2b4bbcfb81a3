// Stand-in for CodeChickenLib's matrix, plain: it leaves vertices where they are.
package codechicken.lib.vec;

import com.mojang.blaze3d.vertex.PoseStack;

public class Matrix4 extends Transformation {
	public Matrix4(PoseStack stack) {}
	public void apply(Vector3 vec) {}
}
