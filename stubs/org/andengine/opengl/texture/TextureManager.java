/* Stand-in for AndEngine's TextureManager; with no rendering nothing is uploaded. */
package org.andengine.opengl.texture;

public class TextureManager {
}
