/*
 * Provides what the menu tests share: create and launch build the activity from the package's
 * launcher intent, tap and back act and then let a second pass, and texts, prefs, dialog and music
 * read back the visible state. Every tap and text position is in the 720 by 1280 camera space, and
 * each action is followed by time passing so animations and posted answers have settled before a
 * test asserts.
 */
package com.cyrevia.damnlines;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Launches the menu as the launcher does and touches it as a person would, through the game view. */
@RunWith(RobolectricTestRunner.class)
public abstract class MenuHarness {

	protected ActivityController<Version2MainMenu> controller;
	protected Version2MainMenu menu;

	protected void launch() {
		controller = create();
		// Runs the rest of the lifecycle after create, so tests that must act between create and
		// start call create alone.
		controller.start().postCreate(null).resume().visible();
		// One second lets the scene build and the row slide-in animations finish.
		pass(1);
	}

	protected ActivityController<Version2MainMenu> create() {
		// The same intent the launcher sends, so the menu starts as it does for a user.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cyrevia.damnlines");
		controller = Robolectric.buildActivity(Version2MainMenu.class, launcher).create();
		menu = controller.get();
		return controller;
	}

	protected void pass(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A finger down and up at a camera point, then a second passes. */
	protected void tap(float x, float y) {
		View view = menu.findViewById(R.id.gameview);
		// Converts camera units to view pixels by the view's actual size against the 720 by 1280
		// camera.
		float px = x * view.getWidth() / 720, py = y * view.getHeight() / 1280;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
		// Down and up share one timestamp, an instant press and release.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
		// A second lets the tap's animation and any screen change finish before the caller checks.
		pass(1);
	}

	protected void back() {
		menu.onBackPressed();
		pass(1);
	}

	/** The scene's texts that show, as "text@y". */
	protected List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(menu.getEngine().getScene(), 0, 0, texts);
		return texts;
	}

	private static void collect(Entity entity, float x, float y, List<String> texts) {
		x += entity.getX();
		y += entity.getY();
		// A text counts as showing only when its alpha is above zero and its absolute origin lies
		// in the camera.
		if (entity instanceof Text && entity.getAlpha() > 0 && x >= 0 && x < 720 && y >= 0 && y < 1280) {
			// y is rounded, so a label at 569.6 reads as "@570".
			texts.add(((Text) entity).getText() + "@" + Math.round(y));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), x, y, texts);
		}
	}

	protected SharedPreferences prefs() {
		// Mode 0 is a private file, the same one the menu and Play write.
		return RuntimeEnvironment.getApplication().getSharedPreferences("DamnLinesv2", 0);
	}

	protected Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the latest dialog is checked, and a dismissed one gives null.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	protected void click(int id) {
		// Assumes a dialog is showing that holds the view with this id.
		dialog().findViewById(id).performClick();
		pass(1);
	}

	protected Music music() throws Exception {
		// Reads the menu's private mMusic field by reflection.
		Field field = Version2MainMenu.class.getDeclaredField("mMusic");
		field.setAccessible(true);
		return (Music) field.get(menu);
	}
}
