// Stand-in for CodeChickenLib's transformation.
package codechicken.lib.vec;

import codechicken.lib.render.pipeline.IVertexOperation;

public interface Transformation extends IVertexOperation {
	void apply(Vector3 vec);

	default Transformation with(Transformation next) {
		return vec -> {
			apply(vec);
			next.apply(vec);
		};
	}
}
