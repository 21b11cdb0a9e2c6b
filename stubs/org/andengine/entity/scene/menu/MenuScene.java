/* Stand-in for AndEngine's MenuScene, which the menu declares but does not build. */
package org.andengine.entity.scene.menu;

import org.andengine.entity.scene.CameraScene;

public class MenuScene extends CameraScene {
}
