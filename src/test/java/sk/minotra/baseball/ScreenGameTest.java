package sk.minotra.baseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The match, started from the menu and played by keys as a player plays it. */
@RunWith(inlogic.android.app.J2meTestRunner.class)
public class ScreenGameTest {
	static final int FIRE = KeyEvent.KEYCODE_DPAD_CENTER, UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
	GameHarness g;
	ScreenGame s;
	int drawnSide;

	/** PLAY, the set-up keys, OK and FIRE on the side screen; side 0 bats first, -1 keeps the drawn side. */
	void start(int side, int... setup) {
		g = GameHarness.start(360, 640);
		g.toMenu();
		g.key(FIRE);
		for (int k : setup) {
			g.key(k);
		}
		g.key(KeyEvent.KEYCODE_MENU);
		ScreenMenu m = (ScreenMenu) g.screen();
		if (side >= 0) {
			m.iSelectedSide = side;
		}
		drawnSide = m.iSelectedSide;
		g.key(FIRE);
		g.run(25);
		s = (ScreenGame) g.screen();
	}

	void until(java.util.function.BooleanSupplier c) {
		for (int t = 0; t < 5000 && !c.getAsBoolean(); t += 25) {
			g.run(25);
		}
		assertTrue(c.getAsBoolean());
	}

	static int runs(BaseballTeam t) {
		return t.getTotalScore() + t.getScore();
	}

	@After
	public void finish() {
		g.finish();
	}

	@Test
	public void matchFromTheMenuShowsThePitchSceneOfTheDrawnRole() {
		start(-1);
		assertEquals(ScreenGame.MODE_PITCH, s.getActualMode());
		assertEquals(drawnSide == 0, s.bHumanBats);
		assertSame(drawnSide == 0 ? s.human : s.cpu, s.bat);
		assertEquals(1, s.inning);
	}

	@Test
	public void threeStrikesMakeAnOutAndThreeOutsSwapTheSides() {
		start(0);
		for (int i = 1; i <= 9; i++) {
			until(() -> s.bThrown);
			// swung at while the ball is still at the pitcher: a miss
			g.key(FIRE);
			until(() -> !s.bThrown);
			assertEquals(i % 3, s.bat.getStikes());
			assertEquals(i / 3 % 3, s.bat.getStrikersOut());
		}
		assertFalse(s.bHumanBats);
		assertSame(s.cpu, s.bat);
	}

	@Test
	public void aHitStartsTheFieldAndARunnerReachingHomeScores() {
		start(0);
		// Hits at the target mark, sends runners on while the ball is loose, pitches when fielding.
		for (int t = 0; t < 1800000 && runs(s.human) == 0 && s.mode != ScreenGame.MODE_RESULT; t += 25) {
			if (s.mode == ScreenGame.MODE_PITCH && (s.bHumanBats ? s.ball.canHit() && s.ball.getShootValue() == 0 : !s.bThrown)) {
				g.key(FIRE);
				if (s.bHumanBats) {
					g.run(700);
					assertEquals(ScreenGame.MODE_FIELD, s.mode);
				}
			}
			if (s.mode == ScreenGame.MODE_FIELD && s.bHumanBats && !s.ball.isOwned()) {
				for (int i = 0; i < 4; i++) {
					BaseballPlayer p = s.bat.indexedPlayers[i];
					if (p.isNumberActive() && p.isStaying() && p.getActualBase() > 0) {
						g.key(KeyEvent.KEYCODE_1 + i);
					}
				}
			}
			g.run(25);
		}
		assertEquals(1, runs(s.human));
	}

	/** The field after a hit, with the batter running to first and the ball in the pitcher's hands. */
	void fieldWithBallAtThePitcher() {
		s.callField();
		s.fld.getPlayer(0).addBallToPlayer(s.ball);
	}

	@Test
	public void aRunnerBeatenByTheThrowToHisBaseIsOut() {
		start(1);
		fieldWithBallAtThePitcher();
		g.key(KeyEvent.KEYCODE_1);
		// the batter, out, goes to the bench, from where he is called up again
		until(() -> s.bat.getStrikersOut() == 1);
	}

	@Test
	public void aThrowAlongTheLineFromHomeToSecondBaseArrives() {
		start(1);
		fieldWithBallAtThePitcher();
		BaseballPlayer pitcher = s.fld.getPlayer(0), keeper = Defines.getBase(2).getKeeper();
		// with the keeper on his spot, the throw goes straight up the field
		until(() -> keeper.isStaying());
		assertEquals(pitcher.getX(), keeper.getX());
		Baseball ball = s.ball;
		g.key(KeyEvent.KEYCODE_2);
		until(() -> ball.isOwned());
		assertSame(keeper, ball.getOwner());
	}

	@Test
	public void aRunnerReachingABaseWhoseKeeperWentAfterTheBallIsSafe() {
		start(0);
		BaseballPlayer batter = s.bat.getBatsman();
		s.callField();
		// a ball bouncing past the first baseman, who leaves his base to field it
		BaseballPlayer keeper = Defines.getBase(1).getKeeper();
		s.ball.init(keeper.getX(), keeper.getY());
		s.ball.throwToPt(keeper.getX() + Defines.WIDTH / 4, keeper.getY());
		until(() -> s.mode == ScreenGame.MODE_PITCH);
		assertEquals(0, s.bat.getStrikersOut());
		assertSame(batter, Defines.getBase(1).getRunner());
	}

	@Test
	public void aFlyBallCaughtBeforeItBouncesPutsTheBatterOut() {
		start(0);
		BaseballPlayer cf = s.fld.getPlayer(7);
		s.callField();
		// hit from short of the centre fielder, so that it comes down where he stands
		Baseball ball = s.ball;
		ball.init(cf.getX(), cf.getY());
		ball.inFieldShoot();
		ball.init(2 * cf.getX() - ball.getFirstPointX(), 2 * cf.getY() - ball.getFirstPointY());
		ball.inFieldShoot();
		until(() -> ball.isOwned());
		assertSame(cf, ball.getOwner());
		assertEquals(1, s.bat.getStrikersOut());
	}

	@Test
	public void afterTheLastInningTheFinalScoreShowsAndAKeyReturnsToTheMenu() {
		// the innings selector, from 9 down to 3
		start(-1, RIGHT, RIGHT, DOWN, DOWN);
		assertEquals(3, Globals.iCountOfInnings);
		// Swings at once when batting (a strike); when fielding pitches, and throws to first base.
		for (int t = 0; t < 1800000 && s.mode != ScreenGame.MODE_RESULT; t += 25) {
			if (s.mode == ScreenGame.MODE_PITCH && s.bHumanBats == s.bThrown) {
				g.key(FIRE);
			}
			if (s.mode == ScreenGame.MODE_FIELD && s.ball.isOwned()) {
				g.key(KeyEvent.KEYCODE_1);
			}
			g.run(25);
		}
		assertEquals(ScreenGame.MODE_RESULT, s.mode);
		assertEquals(4, s.inning);
		g.key(FIRE);
		g.run(50);
		assertEquals("Screen menu", g.screen().getActualModeName());
		assertEquals(1, g.screen().getActualMode());
	}

	@Test
	public void pauseMenuResumesTogglesMusicAndLeavesTheMatch() throws Exception {
		start(0);
		g.pause();
		assertEquals(ScreenGame.MODE_PAUSE, s.mode);
		g.resume();
		assertEquals(Player.STARTED, GameHarness.musicState(XX.MUSIC_GAME_ID));
		// the lower row's last icon switches the music off
		g.key(UP);
		g.key(DOWN);
		g.key(RIGHT);
		g.key(RIGHT);
		g.key(FIRE);
		assertFalse(Settings.bMusic);
		assertNotEquals(Player.STARTED, GameHarness.musicState(XX.MUSIC_GAME_ID));
		// the top icon plays on
		g.key(UP);
		g.key(FIRE);
		assertEquals(ScreenGame.MODE_PITCH, s.mode);
		g.key(KeyEvent.KEYCODE_BACK);
		assertEquals(ScreenGame.MODE_PAUSE, s.mode);
		// the middle icon below leaves the match
		g.key(DOWN);
		g.key(RIGHT);
		g.key(FIRE);
		assertEquals("Screen menu", g.screen().getActualModeName());
	}
}
