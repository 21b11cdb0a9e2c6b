/* Stand-in for AndEngine's Background: a scene's clear colour. */
package org.andengine.entity.scene.background;

public class Background {
	public Background(float pRed, float pGreen, float pBlue) {
	}
}
