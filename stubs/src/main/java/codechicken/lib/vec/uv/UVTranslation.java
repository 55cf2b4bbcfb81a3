// Stand-in for CodeChickenLib's UV translation.
package codechicken.lib.vec.uv;

import codechicken.lib.render.pipeline.IVertexOperation;

public record UVTranslation(double du, double dv) implements IVertexOperation {}
