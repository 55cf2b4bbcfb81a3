// Stand-in for CodeChickenLib's UV translation.
package codechicken.lib.vec.uv;

import codechicken.lib.render.pipeline.IVertexOperation;

public class UVTranslation implements IVertexOperation {
    public final double du, dv;

    public UVTranslation(double du, double dv) {
        this.du = du;
        this.dv = dv;
    }
}
