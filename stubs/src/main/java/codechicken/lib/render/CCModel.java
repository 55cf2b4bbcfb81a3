// Stand-in for CodeChickenLib's model.
package codechicken.lib.render;

import codechicken.lib.render.pipeline.IVertexOperation;
import codechicken.lib.vec.*;
import codechicken.lib.vec.uv.UVTranslation;

public class CCModel {
	public final Vertex5[] verts;
	private CCModel(int numVerts) { verts = new Vertex5[numVerts]; }
	public static CCModel quadModel(int numVerts) { return new CCModel(numVerts); }

	public CCModel copy() {
		CCModel copy = new CCModel(verts.length);
		for (int i = 0; i < verts.length; i++) {
			copy.verts[i] = new Vertex5(new Vector3(verts[i].vec().x, verts[i].vec().y, verts[i].vec().z), verts[i].u(), verts[i].v());
		}
		return copy;
	}

	public CCModel apply(Transformation t) {
		for (Vertex5 vert : verts) vert.vec().apply(t);
		return this;
	}

	public CCModel computeNormals() { return this; }

	/**
	 * Only UV translations take effect here, with no normals, colour or light; CodeChickenLib runs
	 * every operation on each vertex.
	 */
	public void render(CCRenderState ccrs, IVertexOperation... ops) {
		for (Vertex5 vert : verts) {
			double u = vert.u(), v = vert.v();
			for (IVertexOperation op : ops) {
				if (op instanceof UVTranslation t) {
					u += t.du();
					v += t.dv();
				}
			}
			ccrs.buffer.addVertex((float) vert.vec().x, (float) vert.vec().y, (float) vert.vec().z).setUv((float) u, (float) v);
		}
	}
}
