// Stand-in for Ender Storage's button model: a small quad inside one 0.25 cell of the button texture.
package codechicken.enderstorage.client.model;

import codechicken.lib.render.CCModel;
import codechicken.lib.vec.*;

public class ButtonModelLibrary {
	public static final CCModel button = CCModel.quadModel(4);

	static {
		button.verts[0] = new Vertex5(new Vector3(-0.0625, 0, -0.03125), 0.0625, 0.0625);
		button.verts[1] = new Vertex5(new Vector3(0.0625, 0, -0.03125), 0.1875, 0.0625);
		button.verts[2] = new Vertex5(new Vector3(0.0625, 0, 0.03125), 0.1875, 0.125);
		button.verts[3] = new Vertex5(new Vector3(-0.0625, 0, 0.03125), 0.0625, 0.125);
	}
}
