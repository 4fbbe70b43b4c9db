/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 * The activity that hosts the MIDlet: creates it from the manifest's meta-data, picks the logical
 * canvas size, maps keys and drives the MIDlet lifecycle.
 */
package inlogic.android.app;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import java.util.ArrayList;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class InlogicMidletActivity extends Activity {
	/** The running activity; the MIDlet and the bridge classes reach Android through it. */
	public static InlogicMidletActivity DEFAULT_ACTIVITY;

	/** Logical sizes {w, h} the MIDlet supports, registered by its constructor. */
	private static final ArrayList<int[]> supported = new ArrayList<int[]>();
	/** Screen sizes {w, h, asW, asH} drawn with the layout of a supported size. */
	private static final ArrayList<int[]> replacements = new ArrayList<int[]>();

	public boolean bScreenLocked, bUserPresent;

	private MIDlet midlet;
	private int[] canvasSize;

	public static void addSupportedResolution(int w, int h) {
		supported.add(new int[] { w, h });
	}

	public static void addReplacementResolution(int w, int h, int asW, int asH) {
		replacements.add(new int[] { w, h, asW, asH });
	}

	public int getCanvasWidth() {
		return canvasSize[0];
	}

	public int getCanvasHeight() {
		return canvasSize[1];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DEFAULT_ACTIVITY = this;
		// The MIDlet's constructor registers its sizes again for every new activity.
		supported.clear();
		replacements.clear();
		try {
			// MIDlet-1 is "name,icon,class", as in a JAD file.
			String midlet1 = getAppProperty("MIDlet-1");
			midlet = (MIDlet) Class.forName(midlet1.split(",")[2].trim()).getConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		DisplayMetrics dm = getResources().getDisplayMetrics();
		canvasSize = pickCanvasSize(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * The screen size if supported, else its replacement, else the largest supported size that fits
	 * the screen, else the smallest supported size.
	 */
	private static int[] pickCanvasSize(int w, int h) {
		int[] fit = null, smallest = null;
		for (int[] s : supported) {
			if (s[0] == w && s[1] == h) {
				return s;
			}
			if (s[0] <= w && s[1] <= h && (fit == null || s[0] * s[1] > fit[0] * fit[1])) {
				fit = s;
			}
			if (smallest == null || s[0] * s[1] < smallest[0] * smallest[1]) {
				smallest = s;
			}
		}
		for (int[] r : replacements) {
			if (r[0] == w && r[1] == h) {
				return new int[] { r[2], r[3] };
			}
		}
		return fit != null ? fit : smallest;
	}

	/** A JAD-style property of the MIDlet, from this activity's manifest meta-data; null when absent. */
	public String getAppProperty(String key) {
		try {
			return getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private Canvas currentCanvas() {
		return (Canvas) Display.getDisplay(midlet).getCurrent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		bUserPresent = true;
		bScreenLocked = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).isKeyguardLocked();
		midlet.bridgeStartApp();
		currentCanvas().bridgeShowNotify();
	}

	@Override
	protected void onPause() {
		bUserPresent = false;
		midlet.bridgePauseApp();
		currentCanvas().bridgeHideNotify();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// stopApp is not a MIDP method; it runs only if the MIDlet declares one.
		try {
			midlet.getClass().getMethod("stopApp").invoke(midlet);
		} catch (NoSuchMethodException e) {
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The manifest declares every configuration change, so this runs only when the activity ends.
	 * When it finishes, the MIDlet is destroyed and, as in MIDP, the process ends with it: the next
	 * start begins afresh instead of reusing the MIDlet's static state.
	 */
	@Override
	protected void onDestroy() {
		midlet.bridgeDestroyApp(true);
		super.onDestroy();
		if (isFinishing()) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * The code the game expects for an Android key: digits and D-pad unchanged, MENU the left soft
	 * key (-6), BACK the right soft key (-7); 0 for keys the game does not handle.
	 */
	private static int gameKey(int keyCode) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9
				|| keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_CENTER) {
			return keyCode;
		}
		return keyCode == KeyEvent.KEYCODE_MENU ? -6 : keyCode == KeyEvent.KEYCODE_BACK ? -7 : 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int code = gameKey(keyCode);
		if (code == 0) {
			return super.onKeyDown(keyCode, event);
		}
		// A held key repeats onKeyDown; the game gets one press per press, as in MIDP.
		if (event.getRepeatCount() == 0) {
			currentCanvas().bridgeKeyPressed(code);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int code = gameKey(keyCode);
		if (code == 0) {
			return super.onKeyUp(keyCode, event);
		}
		currentCanvas().bridgeKeyReleased(code);
		return true;
	}
}
