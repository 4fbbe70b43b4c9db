/*
 * Plays music through MIDP Player objects held in a playlist indexed by position, and short
 * effects through one shared Android SoundPool whose ids are cached by asset file name.
 * LoadPlayList must run before Play, Stop or pauseAll have anything to act on. Effects can be
 * preloaded with LoadSfxList or loaded on first use by playSfx. One static flag, bSoundsOn, gates
 * both music and effects, and the music-named accessors read and write that same flag.
 */
package sk.minotra.baseball;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import inlogic.android.app.InlogicMidletActivity;

import java.io.IOException;
import java.util.HashMap;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class SoundManager {
	public static boolean bSoundsOn = true;
	static HashMap<String, Integer> mapSfxPlayers = new HashMap<String, Integer>();
	/**
	 * At most 10 effects sound at once, on the music stream; 0 is the sample-rate quality
	 * argument.
	 */
	static SoundPool pSoundPool = new SoundPool(10,	AudioManager.STREAM_MUSIC,
			0);
	private Player[] apPlayers = null;
	/**
	 * Marks players stopped by pauseAll; Play clears the mark when it restarts one.
	 */
	private boolean[] abPaused = null;

	/**
	 * Loads list of files in a playlist, so that we can access them for
	 * playing/pausing etc.
	 * 
	 * @param asSoundFiles
	 */
	public void LoadPlayList(final String asSoundFiles[]) {
		apPlayers = null;
		System.gc();

		// Both arrays match the file list, so one id indexes the same entry in each.
		apPlayers = new Player[asSoundFiles.length];
		abPaused = new boolean[asSoundFiles.length];

		for (int i = 0; i < asSoundFiles.length; i++) {
			abPaused[i] = false;
			// Only names ending in mid or mp3 get a player; other entries and failed creations
			// stay null, and Play skips null slots.
			if (asSoundFiles[i].endsWith("mid") || asSoundFiles[i].endsWith("mp3")) {
				try {
					apPlayers[i] = Manager.createPlayer(asSoundFiles[i]);
				} catch (final IOException e) {
					apPlayers[i] = null;
					e.printStackTrace();
				} catch (final MediaException e) {
					apPlayers[i] = null;
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Stops all players of the playlist which are currently playing
	 */
	public void Stop() {
		// Unlike pauseAll, stopping does not set abPaused.
		if (apPlayers != null) {
			// stop all playing sounds
			for (int i = 0; i < apPlayers.length; i++) {
				// Only running players are stopped.
				if ((apPlayers[i] != null)
						&& (apPlayers[i].getState() == Player.STARTED)) {
					try {
						apPlayers[i].stop();
					} catch (final MediaException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void pauseAll() {
		if (apPlayers != null) {
			// pause all playing sounds
			for (int i = 0; i < apPlayers.length; i++) {
				if ((apPlayers[i] != null)
						&& (apPlayers[i].getState() == Player.STARTED)) {
					abPaused[i] = true;
					try {
						apPlayers[i].stop();
					} catch (final MediaException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public boolean IsSoundOn() {
		return bSoundsOn;
	}

	public boolean IsMusicOn() {
		return bSoundsOn;
	}

	public void SetSoundOn(final boolean soundsOn) {
		bSoundsOn = soundsOn;
	}

	public void SetMusicOn(final boolean musicOn) {
		bSoundsOn = musicOn;
	}

	public void Play(final int iSoundID, final int iLoops) {
		System.out.println("Play Music ---> ");
		// Plays only when sound is on, the slot has a player, the screen is not locked and the
		// user is present; otherwise the call does nothing.
		if (bSoundsOn && apPlayers != null
				&& apPlayers[iSoundID] != null
				&& !InlogicMidletActivity.DEFAULT_ACTIVITY.bScreenLocked	//do not play music if game locked
				&& InlogicMidletActivity.DEFAULT_ACTIVITY.bUserPresent) {	//do not play music if user is not present
			try {
				// A running player is left alone; otherwise it is rewound to time 0 and prefetched
				// before start, so each call restarts from the beginning.
				if (apPlayers[iSoundID].getState() != Player.STARTED) {
					apPlayers[iSoundID].setMediaTime(0);
					apPlayers[iSoundID].setLoopCount(iLoops);
					apPlayers[iSoundID].prefetch();
					apPlayers[iSoundID].start();
					abPaused[iSoundID] = false;
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void LoadSfxList(final String asSoundFiles[]) {
		// Names dropped from the map are loaded again on their next playSfx.
		mapSfxPlayers.clear();
		for (int i = 0; i < asSoundFiles.length; i++) {
			try {
				AssetFileDescriptor pAFD = MIDlet.DEFAULT_MIDLET
						.getActivity().getAssets().openFd(asSoundFiles[i]);
				// Every sample gets priority 1; a file that fails to open is logged and left out
				// of the map.
				Integer pID = pSoundPool.load(pAFD, 1);
				mapSfxPlayers.put(asSoundFiles[i], pID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void playSfx(String strFileName) {
		// This overload also requires Settings.bMusic, on top of the bSoundsOn check in the call
		// below, and plays at normal rate 1.
		if(Settings.bMusic) playSfx(strFileName,1);
	}
	
	public static void playSfx(String strFileName, float fRate) {
		if(bSoundsOn) {
			Integer pID = null;
			// A name not yet seen is loaded now and cached, so later calls skip the asset lookup.
			if (mapSfxPlayers.containsKey(strFileName)) {
				pID = mapSfxPlayers.get(strFileName);
			} else {
				try {
					AssetFileDescriptor pAFD = MIDlet.DEFAULT_MIDLET
							.getActivity().getAssets().openFd(strFileName);
					pID = pSoundPool.load(pAFD, 1);
					mapSfxPlayers.put(strFileName, pID);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Full volume on both channels, priority 1, loop 0 for a single play, at the given
			// rate.
			pSoundPool.play(pID, 1.0f, 1.0f, 1, 0, fRate);
		}
	}
}
