// Stand-in for Ender Storage's button model.
package codechicken.enderstorage.client.model;

import codechicken.lib.render.CCModel;
import codechicken.lib.vec.*;

public class ButtonModelLibrary {
	/**
	 * One flat quad here, not Ender Storage's box-shaped button.
	 */
	public static final CCModel button = CCModel.quadModel(4);

	static {
		for (int i = 0; i < 4; i++) {
			button.verts[i] = new Vertex5(new Vector3(i % 3 == 0 ? -0.0625 : 0.0625, 0, i < 2 ? -0.03125 : 0.03125), i % 3 == 0 ? 0.0625 : 0.1875, i < 2 ? 0.0625 : 0.125);
		}
	}
}
