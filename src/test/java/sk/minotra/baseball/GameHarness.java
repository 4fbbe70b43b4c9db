package sk.minotra.baseball;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's screen and input under Robolectric: starts InlogicMidletActivity at a screen size,
 * sends keys and touches through the activity and the canvas view, and paints frames. Without
 * real time the game thread is stopped and run() drives update and paint in 25 ms steps.
 */
public class GameHarness {
	final ActivityController<InlogicMidletActivity> controller;
	public final InlogicMidletActivity activity;
	final boolean realTime;

	public static GameHarness start(int w, int h) {
		return new GameHarness(w, h, false);
	}

	GameHarness(int w, int h, boolean realTime) {
		this.realTime = realTime;
		RuntimeEnvironment.setQualifiers("w" + w + "dp-h" + h + "dp-port-mdpi");
		// A finished MIDlet ends its process, and Android gives the next start a new one; the
		// sandbox keeps the statics, so this stands for that new process.
		XX.game = null;
		controller = Robolectric.buildActivity(InlogicMidletActivity.class).setup();
		activity = controller.get();
		if (!realTime) {
			stopThread();
		}
	}

	static void stopThread() {
		Thread t = MainCanvas.mainThread;
		MainCanvas.mainThread = null;
		try {
			if (t != null) {
				t.join();
			}
		} catch (InterruptedException e) {
		}
	}

	public Canvas canvas() {
		return (Canvas) Display.getDisplay(MIDlet.DEFAULT_MIDLET).getCurrent();
	}

	public IScreen screen() {
		return MainCanvas.activeScreen;
	}

	/** Lets ms of game time pass: 25 ms updates each followed by a paint, as the game loop does. */
	public void run(int ms) {
		for (int t = 0; t < ms; t += 25) {
			if (realTime) {
				try {
					Thread.sleep(25);
				} catch (InterruptedException e) {
				}
			} else if (MainCanvas.activeScreen != null) {
				MainCanvas.activeScreen.update(25);
			}
			// Robolectric never draws the view by itself; this frame stands for the screen's.
			frame();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void key(int code) {
		activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void touch(int action, int x, int y) {
		View v = canvas().getView();
		float sx = v.getWidth() == 0 ? 1 : v.getWidth() / (float) canvas().getWidth();
		float sy = v.getHeight() == 0 ? 1 : v.getHeight() / (float) canvas().getHeight();
		MotionEvent e = MotionEvent.obtain(0, 0, action, x * sx, y * sy, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One frame painted at the canvas's logical size. */
	public Bitmap frame() {
		Canvas c = canvas();
		Bitmap b = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
		c.paintTo(new android.graphics.Canvas(b));
		return b;
	}

	/**
	 * From the start through the splash and the music choice (music on, FIRE) to the main menu,
	 * with its first item selected (the selection is static and outlives an earlier start).
	 */
	public void toMenu() {
		for (int t = 0; t < 10000 && !(screen() instanceof ScreenSplash && screen().getActualMode() == ScreenSplash.MODE_MUSIC); t += 100) {
			run(100);
		}
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		run(200);
		key(KeyEvent.KEYCODE_DPAD_UP);
	}

	/** State of a music player of XX.soundManager: Player.STARTED while it plays. */
	public static int musicState(int id) throws Exception {
		java.lang.reflect.Field f = SoundManager.class.getDeclaredField("apPlayers");
		f.setAccessible(true);
		return ((javax.microedition.media.Player[]) f.get(XX.soundManager))[id].getState();
	}

	public void pause() {
		controller.pause();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void resume() {
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void finish() {
		stopThread();
		controller.pause().stop().destroy();
	}
}
