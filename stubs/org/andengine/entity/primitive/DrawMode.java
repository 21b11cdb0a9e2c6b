/* Stand-in for AndEngine's mesh draw modes. */
package org.andengine.entity.primitive;

public enum DrawMode {
	TRIANGLE_FAN
}
