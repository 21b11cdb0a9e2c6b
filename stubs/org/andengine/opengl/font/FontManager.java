/* Stand-in for AndEngine's FontManager; with no rendering no glyphs are uploaded. */
package org.andengine.opengl.font;

public class FontManager {
}
