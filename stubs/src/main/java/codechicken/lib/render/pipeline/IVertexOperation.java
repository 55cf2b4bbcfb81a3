// Stand-in for CodeChickenLib's vertex operation.
package codechicken.lib.render.pipeline;

public interface IVertexOperation {}
