/*
 * Entry point for the baseball game. The constructor registers screen resolutions and creates the
 * shared texts, settings and sound. The lifecycle callbacks then create or resume the main canvas,
 * pause sound behind the game menu and stop sound on destruction. Static fields hold the single
 * instance and the shared objects.
 */
package sk.minotra.baseball;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class XX extends MIDlet {
	public static XX singleton;

	public static MainCanvas game = null;

	public static ResTexts texts = null;

	/**
	 * MUSIC_MENU_ID 0 and MUSIC_GAME_ID 1 are positions in this array, so reordering files changes
	 * which track each id names.
	 */
	private static final String[] GAME_MUSIC_FILES = { 
		"menu.mp3",// 0: MUSIC_MENU
		"game.mp3", // 1: MUSIC_GAME
	};

	/**
	 * SND_CLICK 0 and SND_BAT_SWING 1 are positions in this list, so inserting a file before them
	 * shifts their meaning.
	 */
	private static final String[] GAME_SOUNDFX_FILES = { 
		"click.wav", // 0: SND_CLICK
		 "b_t.wav", // 1: BAT SWING
		 "b_d.wav", // 2
		 "b_h.wav", // 3
		 "mc.mp3", // 4
		 "o_d.mp3", // 5
		 "hr.mp3", // 6
	};

	
	public static int MUSIC_MENU_ID = 0;

	public static int MUSIC_GAME_ID = 1;
	
	public static int SND_CLICK = 0;

	public static int SND_BAT_SWING = 1;


	
	// sound vars
	public static SoundManager soundManager = null;
	

	public XX() {
		InlogicMidletActivity
				.addSupportedResolution(240, 320);
		InlogicMidletActivity
				.addSupportedResolution(360, 640);
		
		
		InlogicMidletActivity
				.addSupportedResolution(480, 800);
		
		
		// Each replacement pairs another size with one of the three supported sizes registered
		// above, e.g. 480x640 with 240x320.
		InlogicMidletActivity.addReplacementResolution(
				480, 640, 240, 320);
		
		InlogicMidletActivity.addReplacementResolution(
				640, 960, 480, 800);

		InlogicMidletActivity.addReplacementResolution(
				720, 1280, 360, 640);

		InlogicMidletActivity.addReplacementResolution(
				600, 1024, 360, 640);
				
		// Set before anything else so getInstance works in startApp and quitApp.
		singleton = this;
		texts = new ResTexts();
		Settings.loadSettings();
		soundManager = new SoundManager();
		
		soundManager.LoadPlayList(GAME_MUSIC_FILES);
		SoundManager.LoadSfxList(GAME_SOUNDFX_FILES);
		
		ResTexts.setGameLanguage();
	}
	
	public void startApp() {
		// The first start builds and starts the canvas; later starts, after a pause, resume the
		// active screen instead of rebuilding it.
		if (game == null) {
			game = new MainCanvas();
			game.startCanvas();

		} else {
			MainCanvas.activeScreen.resume();
			
		}
		
			Display.getDisplay(getInstance()).setCurrent(game);
					
	}

	public static XX getInstance() {
		return singleton;
	}

	public void pauseApp() {
		// Exceptions, such as one from an unset active screen, are discarded so pausing cannot
		// fail.
		try {
			MainCanvas.activeScreen.invokeGameMenu();
			soundManager.pauseAll();
		} catch (Exception e) {
		}
	}

	public void stopApp() {
		try {
			MainCanvas.activeScreen.invokeGameMenu();
			soundManager.pauseAll();
		} catch (Exception e) {
		}
	}

	public void destroyApp(boolean unconditional) {
		soundManager.Stop();
		soundManager.SetSoundOn(false);
		
	}

	static void quitApp() {
		// Sound is stopped before the platform is told the app has ended.
		getInstance().destroyApp(true);
		getInstance().notifyDestroyed();
	}
	
}
