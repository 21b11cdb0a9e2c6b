/* Stand-in for AndEngine's texture interface. */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
}
