// Stand-in J2ME-to-Android bridge, written from the game's callers: a small working replacement
// for the MIDP class of the same name.
package javax.microedition.lcdui;

import inlogic.android.app.InlogicMidletActivity;
import javax.microedition.midlet.MIDlet;

/** Puts the current Displayable's view on the bridge activity. */
public class Display {

	private static Display display;
	private final MIDlet midlet;
	private Displayable current;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
	}

	/** One Display per MIDlet; only one MIDlet runs at a time, so only the last one is kept. */
	public static Display getDisplay(MIDlet m) {
		if (display == null || display.midlet != m) {
			display = new Display(m);
		}
		return display;
	}

	/** Shows d's view as the activity's content, on the UI thread (at once when already on it). */
	public void setCurrent(final Displayable d) {
		current = d;
		final InlogicMidletActivity a = InlogicMidletActivity.DEFAULT_ACTIVITY;
		a.runOnUiThread(new Runnable() {
			public void run() {
				a.setContentView(d.getView());
			}
		});
	}

	public Displayable getCurrent() {
		return current;
	}
}
