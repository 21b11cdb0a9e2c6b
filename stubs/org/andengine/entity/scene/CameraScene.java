/* Stand-in for AndEngine's CameraScene, which the menu declares but does not build. */
package org.andengine.entity.scene;

public class CameraScene extends Scene {
}
