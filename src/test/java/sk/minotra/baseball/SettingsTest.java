package sk.minotra.baseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import inlogic.android.app.J2meTestRunner;

import javax.microedition.media.Player;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The music setting: defaults at the first start, toggled in the menu, read back at the next launch. */
@RunWith(J2meTestRunner.class)
public class SettingsTest {
	@Test
	public void musicItemTogglesSavesAndIsReadBackAtTheNextLaunch() throws Exception {
		// At the first start music is on and the menu music plays.
		GameHarness g = GameHarness.start(360, 640);
		assertTrue(Settings.bMusic);
		g.toMenu();
		assertEquals(Player.STARTED, GameHarness.musicState(XX.MUSIC_MENU_ID));
		// the music item is the third of the lower row
		g.key(KeyEvent.KEYCODE_DPAD_DOWN);
		g.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		g.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		g.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(Settings.bMusic);
		assertFalse(Player.STARTED == GameHarness.musicState(XX.MUSIC_MENU_ID));
		// Each fire flips the setting again: on here, then off at the third press, which is the
		// value saved.
		g.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Player.STARTED, GameHarness.musicState(XX.MUSIC_MENU_ID));
		g.key(KeyEvent.KEYCODE_DPAD_CENTER);
		g.finish();

		// a new launch reads the saved value, whatever the process held before
		Settings.bMusic = true;
		g = GameHarness.start(360, 640);
		assertFalse(Settings.bMusic);
		g.finish();
	}
}
