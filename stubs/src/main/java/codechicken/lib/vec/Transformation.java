// Stand-in for CodeChickenLib's transformation.
package codechicken.lib.vec;

import codechicken.lib.render.pipeline.IVertexOperation;

public abstract class Transformation implements IVertexOperation {
	public abstract void apply(Vector3 vec);

	public Transformation with(Transformation next) {
		Transformation first = this;
		return new Transformation() {
			public void apply(Vector3 vec) {
				first.apply(vec);
				next.apply(vec);
			}
		};
	}
}
