/*
 * Runs Version2MainMenu under Robolectric as an interactive session. main runs the single test
 * through JUnit and exits with 0 or 1 by its result. play reads commands from standard input,
 * applies each to the activity controller, the game view or the top dialog, lets a second of
 * main-looper time pass, then prints what shows. launch and close bracket each activity instance,
 * and the dialogs and toasts counters hold what was already shown so only new ones are reported.
 * show walks the engine's scene and the top dialog's views and reads the menu's private music
 * field by reflection.
 */
package com.cyrevia.damnlines;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.NoSuchElementException;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the menu under Robolectric on a 720x1280 px display and plays the host's part: it reads
 * commands from standard input, one a line, and after each prints what a person would see.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	private ActivityController<Version2MainMenu> controller;
	private Version2MainMenu menu;
	/**
	 * How many toasts have been reported; show prints the latest toast only when the shown count
	 * grows past this.
	 */
	private int toasts;
	/**
	 * Number of dialogs shown before the current launch; topDialog searches only from this index
	 * up, so after a relaunch the earlier instance's dialogs are ignored.
	 */
	private int dialogs;

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// A non-zero exit status means the test failed, for example on an uncaught exception while
		// reading commands.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		launch();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			// Splitting into at most three words keeps the spaces of the last argument, so "type
			// editPromoText1 two words" gives word[2] as "two words".
			String[] word = line.trim().split(" ", 3);
			// Blank lines and lines starting with # are skipped without being echoed.
			if (word[0].isEmpty() || word[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			try {
				switch (word[0]) {
					case "tap": tap(Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
					case "back": menu.onBackPressed(); break;
					// wait passes its own time and prints at once, so it skips the one-second pass
					// below.
					case "wait": pass(Float.parseFloat(word[1])); show(); continue;
					case "pause": controller.pause(); break;
					case "resume": controller.resume(); break;
					// type and pref with no third word use the empty string.
					case "type": ((EditText) dialogView(word[1])).setText(word.length > 2 ? word[2] : ""); break;
					case "click": dialogView(word[1]).performClick(); break;
					case "pref": pref(word[1], word.length > 2 ? word[2] : ""); break;
					// launch already passes a second and prints, so the common tail is skipped.
					case "relaunch": close(); launch(); continue;
					case "quit": return;
					default: System.out.println("unknown command; use tap X Y, back, wait S, pause, resume, type ID TEXT, click ID, pref KEY VALUE, relaunch, quit"); continue;
				}
			} catch (NumberFormatException | NoSuchElementException e) {
				System.out.println("  " + e.getMessage());
				continue;
			}
			// Posted work such as row animations and unlock answers must run before the state is
			// printed.
			pass(1);
			// A menu that called finish is taken down the way the system would, so its engine
			// stops.
			if (menu.isFinishing()) {
				close();
			}
			show();
		}
	}

	/** What the system does with a finishing activity; the engine stops with it. */
	private void close() {
		// Guards against tearing down an activity twice, as when relaunch follows a command that
		// already finished the menu.
		if (!menu.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	private void launch() throws Exception {
		// Taken before the new activity shows its launch dialog, so that dialog counts as current.
		dialogs = ShadowDialog.getShownDialogs().size();
		controller = Robolectric.buildActivity(Version2MainMenu.class, new Intent(Intent.ACTION_MAIN)).setup();
		menu = controller.get();
		pass(1);
		show();
	}

	private void pass(float seconds) {
		// idleFor advances the main looper's clock and runs every task that falls due; 0.25 s
		// becomes 250 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private void tap(float x, float y) {
		// While a dialog is on top, the tap reaches nothing and nothing is sent to the game view.
		if (topDialog() != null) {
			System.out.println("  the dialog on top takes the tap; the game view gets none");
			return;
		}
		View view = menu.findViewById(R.id.gameview);
		Camera camera = menu.getEngine().getCamera();
		// Scales camera coordinates to view pixels: with a 360 px wide view and a 720 wide camera,
		// x 360 becomes 180.
		float px = x * view.getWidth() / camera.getWidth(), py = y * view.getHeight() / camera.getHeight();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
		// The up event is stamped 50 ms after the down, as a short press.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
	}

	private void pref(String key, String value) {
		// Writes to the same preferences file the menu reads; only the exact words true and false
		// are stored as booleans, and any other value as a string.
		android.content.SharedPreferences.Editor editor = menu.getSharedPreferences("DamnLinesv2", 0).edit();
		if (value.equals("true") || value.equals("false")) {
			editor.putBoolean(key, Boolean.parseBoolean(value));
		} else {
			editor.putString(key, value);
		}
		// commit writes synchronously, so the next command already sees the value.
		editor.commit();
	}

	/** The dialog on top among those the running menu showed. */
	private Dialog topDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Searches newest first and stops at the dialogs mark, returning the most recent dialog
		// still showing.
		for (int i = shown.size() - 1; i >= dialogs; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	private View dialogView(String idName) {
		Dialog dialog = topDialog();
		// getIdentifier gives 0 for an unknown name, which is treated the same as a view that is
		// not found.
		int id = menu.getResources().getIdentifier(idName, "id", menu.getPackageName());
		View view = dialog == null || id == 0 ? null : dialog.findViewById(id);
		if (view == null) {
			throw new NoSuchElementException("no view " + idName + " in a shown dialog");
		}
		return view;
	}

	private void show() throws Exception {
		// The scene can be absent before the engine sets one, and a destroyed menu has nothing to
		// list.
		if (!menu.isDestroyed() && menu.getEngine().getScene() != null) {
			showEntity(menu.getEngine().getScene(), 0, 0);
		}
		Dialog dialog = topDialog();
		if (dialog != null) {
			System.out.println("  dialog:");
			showViews(dialog.getWindow().getDecorView());
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		// Draining the started intents prints each one exactly once.
		for (Intent started; (started = shadowOf(menu).getNextStartedActivity()) != null; ) {
			System.out.println("  started: " + (started.getComponent() != null ? started.getComponent().getClassName() : started.getAction())
					+ (started.getData() != null ? " data " + started.getData() : "")
					+ (started.getExtras() != null ? " extras " + started.getExtras() : ""));
		}
		if (menu.isFinishing()) {
			System.out.println("  menu finished");
		}
		Field music = Version2MainMenu.class.getDeclaredField("mMusic");
		music.setAccessible(true);
		Music track = (Music) music.get(menu);
		System.out.println("  music: " + (track != null && track.isPlaying() ? "playing" : "off"));
	}

	private void showEntity(Entity entity, float x, float y) {
		x += entity.getX();
		y += entity.getY();
		Camera camera = menu.getEngine().getCamera();
		// An entity is listed only when its alpha is above zero and its absolute origin lies
		// inside the camera; children are still visited when the parent is not listed.
		boolean shows = entity.getAlpha() > 0 && x >= 0 && x < camera.getWidth() && y >= 0 && y < camera.getHeight();
		if (shows && entity instanceof Text) {
			System.out.printf("  text \"%s\" at %.0f,%.0f%n", ((Text) entity).getText(), x, y);
		} else if (shows && entity instanceof Sprite && !((Sprite) entity).getTextureRegion().toString().startsWith("texture_")) {
			System.out.printf("  sprite %s at %.0f,%.0f%n", ((Sprite) entity).getTextureRegion(), x, y);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			showEntity(entity.getChildByIndex(i), x, y);
		}
	}

	private void showViews(View view) {
		// A hidden view hides its whole subtree, so the walk stops there.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			// The bracketed id name is the one that the type and click commands accept.
			String id = view.getId() == View.NO_ID ? "" : " [" + menu.getResources().getResourceEntryName(view.getId()) + "]";
			System.out.println("    \"" + ((TextView) view).getText() + "\"" + id);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				showViews(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
