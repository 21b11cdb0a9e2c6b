/* Stand-in for AndEngine's Mesh: an entity made of vertices (x, y, z per vertex), which are kept but not drawn. */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Mesh extends Entity {
	public Mesh(float pX, float pY, float[] pBufferData, int pVertexCount, DrawMode pDrawMode, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
	}
}
