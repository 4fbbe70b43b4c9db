/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 * The MIDlet base class, run by InlogicMidletActivity.
 */
package javax.microedition.midlet;

import inlogic.android.app.InlogicMidletActivity;

public abstract class MIDlet {
	/** The MIDlet being run; set before the subclass constructor's body, which already uses it. */
	public static MIDlet DEFAULT_MIDLET;

	protected MIDlet() {
		DEFAULT_MIDLET = this;
	}

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	// Entry points for the activity, which sits in another package than the protected callbacks.
	public final void bridgeStartApp() {
		startApp();
	}

	public final void bridgePauseApp() {
		pauseApp();
	}

	public final void bridgeDestroyApp(boolean unconditional) {
		destroyApp(unconditional);
	}

	public InlogicMidletActivity getActivity() {
		return InlogicMidletActivity.DEFAULT_ACTIVITY;
	}

	/** The JAD-style property, from the activity's manifest meta-data; null when absent. */
	public final String getAppProperty(String key) {
		return getActivity().getAppProperty(key);
	}

	/** Finishes the activity, on the UI thread. */
	public final void notifyDestroyed() {
		InlogicMidletActivity a = getActivity();
		// Unlike MIDP's notifyDestroyed, finishing leads the activity's onDestroy to call
		// destroyApp.
		a.runOnUiThread(a::finish);
	}
}
