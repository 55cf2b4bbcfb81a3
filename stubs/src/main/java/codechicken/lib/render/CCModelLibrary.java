// Stand-in for CodeChickenLib's model library.
package codechicken.lib.render;

import codechicken.lib.vec.*;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class CCModelLibrary {
	/**
	 * A flat four-vertex square here, not an icosahedron.
	 */
	public static final CCModel icosahedron4 = CCModel.quadModel(4);

	static {
		for (int i = 0; i < 4; i++) {
			icosahedron4.verts[i] = new Vertex5(new Vector3(Math.cos(i * Math.PI / 2), 0, Math.sin(i * Math.PI / 2)), i % 2, i / 2);
		}
	}

	public static RenderType getIcos4RenderType(ResourceLocation texture) { return new RenderType("icos4", texture); }
}
