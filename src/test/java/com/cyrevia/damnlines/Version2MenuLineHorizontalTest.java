/*
 * Checks Version2MenuLineHorizontal against a bare scene: the layout of caps, stretch and label,
 * the slide timing from frame updates, the pressed alpha, and swapping the label's last word.
 */
package com.cyrevia.damnlines;

import static org.junit.Assert.*;

import android.graphics.Typeface;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Version2MenuLineHorizontalTest {

	private final Scene scene = new Scene();
	private final Version2MenuLineHorizontal line = new Version2MenuLineHorizontal();

	/**
	 * A sprite whose region reports the given width and a height of 72.
	 */
	private static Sprite sprite(final float width) {
		return new Sprite(0, 0, new ITextureRegion() {
			public float getWidth() {
				return width;
			}

			public float getHeight() {
				return 72;
			}
		}, null);
	}

	private Entity row() {
		line.setTextures(sprite(45), sprite(40), sprite(2));
		// A row at 115,550, 500 wide and 72 high, with a 45 wide start cap and a 40 wide end cap;
		// the 2 wide stretch scales by (500 − 45 − 40) / 2 = 207.5.
		line.createLine(scene, 115, 550, 500, 72, new Text(41, 37, new Font(Typeface.DEFAULT, 28, true, 0), "Music on", 40, null));
		// The row's entity is the only child createLine attaches to the scene.
		return scene.getChildByIndex(0);
	}

	private void step(float seconds) {
		// Sixty frame updates per second, so 0.2 s runs 12 updates.
		for (int i = 0; i < Math.round(seconds * 60); i++) {
			scene.onUpdate(1 / 60f);
		}
	}

	@Test
	public void laysOutTheCapsStretchAndLabelAcrossTheWidth() {
		Entity row = row();
		assertEquals(115, row.getX(), 0);
		assertEquals(550, row.getY(), 0);
		assertEquals(45, row.getChildByIndex(1).getX(), 0);
		// The end cap sits at 500 − 40 = 460.
		assertEquals(460, row.getChildByIndex(2).getX(), 0);
		Text label = (Text) row.getChildByIndex(3);
		// The label is centred at half the row height, 72 / 2 = 36.
		assertEquals(36, label.getY() + label.getHeight() / 2, 0.01);
	}

	@Test
	public void slidesInAndOutOverFourTenthsOfASecond() {
		Entity row = row();
		line.moveOut();
		// moveOut puts the row at 115 + 700 = 815, off the 720 wide camera.
		assertTrue(row.getX() >= 720);
		// An offset of −700 slides the row from 815 back to 115.
		line.animateIn(-700);
		step(0.2f);
		// Halfway through the 0.4 s slide the row is not yet home.
		assertNotEquals(115, row.getX(), 1);
		step(0.2f);
		assertEquals(115, row.getX(), 0);
		line.animateOut(700);
		step(0.4f);
		// animateOut(700) ends at 115 + 700 = 815, and y stays 550.
		assertEquals(815, row.getX(), 0);
		assertEquals(550, row.getY(), 0);
	}

	@Test
	public void pressShowsAndReleaseUndoesThePressedStateAndTheLabelFollowsItsSetting() {
		Entity row = row();
		line.onPress();
		for (int i = 0; i < row.getChildCount(); i++) {
			// Pressing dims all four children: both caps, the stretch and the label.
			assertTrue(row.getChildByIndex(i).getAlpha() < 1);
		}
		line.onRelease();
		for (int i = 0; i < row.getChildCount(); i++) {
			assertEquals(1, row.getChildByIndex(i).getAlpha(), 0);
		}
		// Only the word after the last space changes, so "Music on" becomes "Music off".
		line.updateText(false);
		assertEquals("Music off", ((Text) row.getChildByIndex(3)).getText().toString());
		line.updateText(true);
		assertEquals("Music on", ((Text) row.getChildByIndex(3)).getText().toString());
	}
}
