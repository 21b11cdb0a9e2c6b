package com.cyrevia.damnlines;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**
 * One menu row: a start cap, a 2 px stretch scaled to fill the width, an end cap and a label, held
 * in one entity so the row moves as a unit. Rows slide along x only and rest at the x given to
 * createLine.
 */
public class Version2MenuLineHorizontal {

	private static final float ANIMATION_SECONDS = 0.4f;
	private static final float PRESSED_ALPHA = 0.6f;

	private final Entity line = new Entity();
	private Sprite startCap, endCap, stretch;
	private Text label;
	private float homeX;

	public void setTextures(Sprite startCap, Sprite endCap, Sprite stretch) {
		this.startCap = startCap;
		this.endCap = endCap;
		this.stretch = stretch;
	}

	public void createLine(Scene scene, float x, float y, float width, float height, Text text) {
		homeX = x;
		line.setX(x);
		line.setY(y);
		startCap.setX(0);
		startCap.setY(0);
		stretch.setX(startCap.getWidth());
		stretch.setY(0);
		stretch.setScaleCenter(0, 0);
		// The stretch region is 2 px wide; it fills what the caps leave of the width.
		stretch.setScaleX((width - startCap.getWidth() - endCap.getWidth()) / 2);
		endCap.setX(width - endCap.getWidth());
		endCap.setY(0);
		label = text;
		label.setY((height - label.getHeight()) / 2);
		line.attachChild(startCap);
		line.attachChild(stretch);
		line.attachChild(endCap);
		line.attachChild(label);
		scene.attachChild(line);
	}

	/** Puts the row off screen at once; animateIn brings it back. */
	public void moveOut() {
		line.setX(homeX + 700);
	}

	public void animateIn(int offset) {
		slide(homeX + offset, homeX);
	}

	public void animateOut(int offset) {
		slide(homeX, homeX + offset);
	}

	private void slide(float fromX, float toX) {
		line.registerEntityModifier(new MoveModifier(ANIMATION_SECONDS, fromX, toX, line.getY(), line.getY(), EaseBackInOut.getInstance()));
	}

	public void onPress() {
		setRowAlpha(PRESSED_ALPHA);
	}

	public void onRelease() {
		setRowAlpha(1);
	}

	private void setRowAlpha(float alpha) {
		for (int i = 0; i < line.getChildCount(); i++) {
			line.getChildByIndex(i).setAlpha(alpha);
		}
	}

	/** The label's last word is its state: it becomes on or off. */
	public void updateText(boolean on) {
		String text = label.getText().toString();
		label.setText(text.substring(0, text.lastIndexOf(' ') + 1) + (on ? "on" : "off"));
	}
}
