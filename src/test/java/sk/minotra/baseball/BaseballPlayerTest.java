package sk.minotra.baseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Runners and fielders on the field, joined by their teams as the match does it. */
@RunWith(inlogic.android.app.J2meTestRunner.class)
public class BaseballPlayerTest {

	private BaseballTeam bat, field;
	private final Baseball ball = new Baseball();

	@Before
	public void setUp() {
		GameHarness.start(360, 640);
		Defines.createBases();
		Resources.reloadBackground(2);
		Resources.loadField();
		field = new BaseballTeam(1, false, true, false);
		bat = new BaseballTeam(0, true, false, true);
		pitch();
	}

	/** What the match does before each pitch. */
	private void pitch() {
		Defines.resetBases();
		bat.reinit();
		field.reinit();
		bat.setRunnerIndexes();
	}

	private void play(int ticks) {
		for (int i = 0; i < ticks; i++) {
			field.update(ball, 25, false);
			bat.update(ball, 25, false);
		}
	}

	@Test
	public void runnerSentByNumberTakesNextBase() {
		BaseballPlayer p = bat.getPlayer(0);
		assertTrue(bat.executeRunnerAction(1));
		play(1000);
		assertSame(p, Defines.getBase(1).getRunner());
		pitch();
		assertSame(p, Defines.getBase(1).getRunner());
		assertEquals(Defines.playerPositions[Defines.PLAYER_M_1][1], p.getY());
	}

	@Test
	public void runnerReachingHomeScoresOnce() {
		BaseballPlayer p = bat.getPlayer(0);
		p.setRole(Defines.PLAYER_M_3);
		pitch();
		assertTrue(bat.executeRunnerAction(1));
		play(1000);
		assertEquals(1, bat.getScore());
		assertTrue(p.isOnBench());
	}

	@Test
	public void runnerBeatenByBallAtBaseIsOut() {
		BaseballPlayer p = bat.getPlayer(0);
		assertTrue(bat.executeRunnerAction(1));
		field.sendKeeperToOwn();
		field.getKeeperWithBaseIdx(1).addBallToPlayer(ball);
		play(1);
		assertTrue(p.isOut());
		assertEquals(1, bat.getStrikersOut());
		assertEquals(null, Defines.getBase(1).getIncomming());
	}

	@Test
	public void flyBallCaughtBeforeBounceIsTaggedOut() {
		BaseballPlayer batter = bat.getPlayer(0);
		BaseballPlayer cf = field.getPlayer(7);
		bat.runnersRun();
		ball.init(cf.getX(), cf.getY());
		ball.inFieldShoot();
		ball.follow(cf);
		play(1);
		assertTrue(field.isPlayerForFirstCatch());
		field.executeCatchAction(ball);
		bat.tagOut();
		assertTrue(cf.hasBall());
		assertTrue(batter.isOut());
		assertEquals(1, bat.getStrikersOut());
	}
}
