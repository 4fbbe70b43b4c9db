package sk.minotra.baseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import inlogic.android.app.J2meTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The menu jobs: start at each layout, the match set-up and the instructions. */
@RunWith(J2meTestRunner.class)
public class MenuTest {
	static final int SETUP = 14, SIDE = 16, INSTRUCTIONS = 2;

	@Test
	public void startReachesTheMenuAtEachLayoutWithEveryResource() {
		int[][] sizes = { { 240, 320 }, { 360, 640 }, { 480, 800 } };
		for (int[] s : sizes) {
			GameHarness g = GameHarness.start(s[0], s[1]);
			g.toMenu();
			assertEquals(s[0] + "x" + s[1], MainCanvas.strPrefixRes);
			assertEquals("Screen menu", g.screen().getActualModeName());
			g.key(KeyEvent.KEYCODE_DPAD_CENTER);
			g.run(50);
			assertEquals(SETUP, g.screen().getActualMode());
			g.finish();
		}
	}

	@Test
	public void setUpByKeysCommitsTeamsInningsAndDifficulty() {
		GameHarness g = GameHarness.start(360, 640);
		g.toMenu();
		g.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// the player takes the opponent's team, which then moves on
		g.key(KeyEvent.KEYCODE_DPAD_DOWN);
		g.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		g.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		g.key(KeyEvent.KEYCODE_DPAD_DOWN);
		g.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		g.key(KeyEvent.KEYCODE_DPAD_UP);
		g.key(KeyEvent.KEYCODE_MENU);
		assertEquals(SIDE, g.screen().getActualMode());
		assertEquals(1, Globals.PLAYER_TEAM);
		assertEquals(0, Globals.ENEMY_TEAM);
		assertEquals(6, Globals.iCountOfInnings);
		assertTrue(Globals.isHard());
		g.key(KeyEvent.KEYCODE_BACK);
		assertEquals(SETUP, g.screen().getActualMode());
		g.key(KeyEvent.KEYCODE_BACK);
		assertEquals("Screen menu", g.screen().getActualModeName());
		g.finish();
	}

	@Test
	public void setUpByTapsSelectsAndChangesTheTappedItem() {
		GameHarness g = GameHarness.start(360, 640);
		g.toMenu();
		g.key(KeyEvent.KEYCODE_DPAD_CENTER);
		ScreenMenu m = (ScreenMenu) g.screen();
		int x = Resources.getWindowX() + Resources.getWindowW() * 3 / 4;
		int y = Resources.getWindowY() + Resources.getWindowH() - 4;
		g.tap(x, y);
		g.tap(x, y);
		assertEquals(3, m.iCreateTeamsSelection);
		// the left soft button commits
		g.tap(2, 638);
		assertEquals(SIDE, g.screen().getActualMode());
		assertFalse(Globals.isEasy());
		g.finish();
	}

	@Test
	public void instructionsScrollByKeysAndByDragging() {
		GameHarness g = GameHarness.start(240, 320);
		g.toMenu();
		g.key(KeyEvent.KEYCODE_DPAD_DOWN);
		g.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		g.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(INSTRUCTIONS, g.screen().getActualMode());
		assertTrue(Resources.canScroll());
		g.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(1, Resources.iActualLine);
		g.key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(0, Resources.iActualLine);
		int cx = Resources.getWindowX() + Resources.getWindowW() / 2, cy = Resources.getWindowY() + Resources.getWindowH() / 2;
		g.drag(cx, cy, cx, cy - Fonts.getGraphicsFontH(2) * 2);
		assertTrue(Resources.iActualLine > 0);
		g.key(KeyEvent.KEYCODE_BACK);
		assertEquals("Screen menu", g.screen().getActualModeName());
		g.finish();
	}
}
