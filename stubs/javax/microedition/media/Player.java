/*
 * Stand-in J2ME-to-Android bridge: a small working replacement written from the game's callers.
 * A player over android.media.MediaPlayer, prepared (prefetched) when created. Its states carry
 * MIDP's values.
 */
package javax.microedition.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import inlogic.android.app.InlogicMidletActivity;

import java.io.IOException;

public class Player {
	private static final int PREFETCHED = 300;
	public static final int STARTED = 400;

	private final MediaPlayer mp = new MediaPlayer();

	Player(String asset) throws IOException {
		try (AssetFileDescriptor fd = InlogicMidletActivity.DEFAULT_ACTIVITY.getAssets().openFd(asset)) {
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		}
		mp.prepare();
	}

	/** STARTED while playing; a stopped or finished player is PREFETCHED again. */
	public int getState() {
		return mp.isPlaying() ? STARTED : PREFETCHED;
	}

	/** Nothing to do: the player was prepared when created. */
	public void prefetch() {
	}

	public void start() {
		mp.start();
	}

	/** Pauses, keeping the position, as MIDP's stop does. */
	public void stop() throws MediaException {
		mp.pause();
	}

	/**
	 * MIDP's setMediaTime returns the time actually set; this returns nothing.
	 */
	public void setMediaTime(long micros) {
		mp.seekTo((int) (micros / 1000));
	}

	/** -1 loops forever; any other count plays once (the game only passes -1). */
	public void setLoopCount(int count) {
		mp.setLooping(count == -1);
	}
}
