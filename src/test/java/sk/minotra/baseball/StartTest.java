/*
 * Drives the game from a fresh activity start through GameHarness, checking the splash steps, the
 * music choice, quitting, the About text, pause and resume, and the canvas size. Every test starts
 * its own harness and finishes it, so each one begins with a new activity and MIDlet. Music is
 * checked through the Player state, which reads STARTED only while the underlying MediaPlayer is
 * playing.
 */
package sk.minotra.baseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import inlogic.android.app.J2meTestRunner;

import javax.microedition.media.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowProcess;

/** The start, quit, About and pause jobs, from the activity's start. */
@RunWith(J2meTestRunner.class)
public class StartTest {
	/**
	 * Screen modes of the menu screen, compared with getActualMode.
	 */
	static final int MENU = 1, CONFIRM_QUIT = 3, ABOUT = 17;

	@Test
	public void splashStepsAreSkippedByTapsAndMusicIsChosenByTap() {
		GameHarness g = GameHarness.start(360, 640);
		// Taps and keys below only advance the splash once the company logo is showing.
		g.run(200);
		assertEquals(ScreenSplash.MODE_COMPANY_LOGO, g.screen().getActualMode());
		g.tap(10, 10);
		g.run(100);
		assertEquals(ScreenSplash.MODE_GAME_LOGO, g.screen().getActualMode());
		g.tap(10, 10);
		g.run(100);
		assertEquals(ScreenSplash.MODE_MUSIC, g.screen().getActualMode());
		ScreenSplash s = (ScreenSplash) g.screen();
		// the lower icon turns music off
		g.tap(s.iMenuX + Resources.iMenuIconW / 2, s.iMenuY + Resources.iMenuIconH * 3 / 2 + s.iLangGap);
		g.run(100);
		assertEquals("Screen menu", g.screen().getActualModeName());
		assertFalse(Settings.bMusic);
		g.finish();
	}

	@Test
	public void splashStepsAreSkippedByKeysAndMusicIsChosenWithUpDownAndFire() {
		GameHarness g = GameHarness.start(360, 640);
		g.run(200);
		g.key(KeyEvent.KEYCODE_5);
		g.run(100);
		assertEquals(ScreenSplash.MODE_GAME_LOGO, g.screen().getActualMode());
		g.key(KeyEvent.KEYCODE_5);
		g.run(100);
		assertEquals(ScreenSplash.MODE_MUSIC, g.screen().getActualMode());
		g.key(KeyEvent.KEYCODE_DPAD_DOWN);
		g.key(KeyEvent.KEYCODE_DPAD_UP);
		g.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("Screen menu", g.screen().getActualModeName());
		assertTrue(Settings.bMusic);
		// fire held by digit 5 and the D-pad at once, then a soft key: nothing is held after release
		int[] fire = { KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_DPAD_CENTER };
		// KeyEvents built from an action and a code have repeat count 0, so each down reaches the
		// canvas as a press.
		for (int c : fire) g.activity.onKeyDown(c, new KeyEvent(KeyEvent.ACTION_DOWN, c));
		for (int c : fire) g.activity.onKeyUp(c, new KeyEvent(KeyEvent.ACTION_UP, c));
		g.key(KeyEvent.KEYCODE_MENU);
		// A keyStates of zero means no key is still counted as held after the releases and the
		// soft key.
		assertEquals(0, Keys.keyStates);
		g.finish();
	}

	@Test
	public void quitAsksFirstThenStopsTheMusicAndEndsTheProcessAndANewStartReachesTheMenu() throws Exception {
		GameHarness g = GameHarness.start(360, 640);
		g.toMenu();
		assertEquals(MENU, g.screen().getActualMode());
		g.key(KeyEvent.KEYCODE_BACK);
		assertEquals(CONFIRM_QUIT, g.screen().getActualMode());
		// BACK in the quit confirmation cancels it and returns to the menu.
		g.key(KeyEvent.KEYCODE_BACK);
		assertEquals(MENU, g.screen().getActualMode());
		g.key(KeyEvent.KEYCODE_BACK);
		// BACK opens the confirmation again, and MENU, the left soft key (-6), accepts it.
		g.key(KeyEvent.KEYCODE_MENU);
		assertTrue(g.activity.isFinishing());
		assertFalse(Player.STARTED == GameHarness.musicState(XX.MUSIC_MENU_ID));
		g.finish();
		// onDestroy kills the process when the activity is finishing.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// A new start still reaches the menu, so quitting leaves nothing behind that blocks the
		// next launch.
		g = GameHarness.start(360, 640);
		g.toMenu();
		assertEquals(MENU, g.screen().getActualMode());
		g.finish();
	}

	@Test
	public void aboutShowsTheVersionAndGoesBack() throws Exception {
		GameHarness g = GameHarness.start(360, 640);
		g.toMenu();
		g.key(KeyEvent.KEYCODE_DPAD_DOWN);
		g.key(KeyEvent.KEYCODE_DPAD_CENTER);
		g.run(50);
		assertEquals(ABOUT, g.screen().getActualMode());
		// The About text sits in a private field, so it is read by reflection.
		java.lang.reflect.Field text = ScreenMenu.class.getDeclaredField("_strTxt");
		text.setAccessible(true);
		assertEquals("VERSION 1.0.0", text.get(g.screen()));
		// an id the language file lacks is no text, and asking again is no failure
		assertNull(XX.texts.getHashedString("NO_SUCH_ID"));
		assertNull(XX.texts.getHashedString("NO_SUCH_ID"));
		g.key(KeyEvent.KEYCODE_BACK);
		assertEquals(MENU, g.screen().getActualMode());
		g.finish();
	}

	@Test
	public void pauseStopsTheMusicAndResumeRestartsIt() throws Exception {
		GameHarness g = GameHarness.start(360, 640);
		g.toMenu();
		assertEquals(Player.STARTED, GameHarness.musicState(XX.MUSIC_MENU_ID));
		g.pause();
		// Player.stop only pauses the MediaPlayer, so the state falls back from STARTED.
		assertFalse(Player.STARTED == GameHarness.musicState(XX.MUSIC_MENU_ID));
		g.resume();
		assertEquals(Player.STARTED, GameHarness.musicState(XX.MUSIC_MENU_ID));
		g.finish();
	}

	@Test
	public void canvasSizeIsTheScreenOrItsReplacement() {
		// Each row holds the screen width and height, then the expected canvas width and height.
		// 480x800 is used as it is, while 720x1280 becomes 360x640.
		int[][] screens = { { 480, 800, 480, 800 }, { 720, 1280, 360, 640 } };
		for (int[] s : screens) {
			GameHarness g = GameHarness.start(s[0], s[1]);
			assertEquals(s[2], g.canvas().getWidth());
			assertEquals(s[3], g.canvas().getHeight());
			g.finish();
		}
	}
}
