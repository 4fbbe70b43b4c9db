package sk.minotra.baseball;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * One figure on the field. The role (a Defines PLAYER_ constant) says where it stands and what it
 * does. A runner carries its progress in the role: on reaching base k it becomes M_k, so the
 * team's reinit before the next pitch puts it back on that base.
 */
public class BaseballPlayer {

	/**
	 * What the player is heading for: nothing, the next base, back to the base it left, its keeper
	 * spot, or the ball.
	 */
	private static final int MOVE_NONE = 0;
	private static final int MOVE_GOAL = 1;
	private static final int MOVE_BACK = 2;
	private static final int MOVE_OWN = 3;
	private static final int MOVE_BALL = 4;

	/**
	 * Runner sprite per eighth of the compass, from 0 degrees (right) turning down. sprRunners
	 * holds 0 up, 1 up-right, 2 right, 3 down-right and 4 down; eighths 3 to 5 face left and use
	 * the right-facing sprite mirrored.
	 */
	private static final int[] DIR_SPRITE = {2, 3, 4, 3, 2, 1, 0, 1};

	private final int _iTeam;
	private final BaseballTeam owner;
	private int _iRole;
	// Position in 1/64 px, the unit RUNNER_SPEED is counted in per tick, as the field ball's speed.
	private int _iPosX;
	private int _iPosY;
	private int _iTargetX;
	private int _iTargetY;
	private int _iMove;
	private int _iActualBase;
	private int _iTargetBase;
	private int _iNumber;
	private boolean bNumberActive;
	private boolean bHasBall;
	private boolean bBallTarget;
	// 0 no chance yet, 1 a catch before the first bounce is open, 2 the chance is spent.
	private int _iCatchChance;
	private boolean bOut;
	private boolean bScored;
	private int _iDir;
	private boolean bMirror;
	private int _iWalk;

	BaseballPlayer(int team, int role, BaseballTeam owner) {
		_iTeam = team;
		_iRole = role;
		this.owner = owner;
	}

	int getX() {
		// This drops the 1/64 fraction and rounds down, so 640 gives 10 px and 703 also gives 10.
		return _iPosX >> 6;
	}

	int getY() {
		return _iPosY >> 6;
	}

	int getRole() {
		return _iRole;
	}

	/**
	 * Also clears the out mark, because a bench slot, out or not, is called up as the next batter.
	 */
	void setRole(int role) {
		_iRole = role;
		bOut = false;
	}

	/**
	 * The sides have changed, so the player starts afresh in the new side's role.
	 */
	void updateRole(int role) {
		setRole(role);
	}

	boolean isOnBench() {
		return _iRole == Defines.PLAYER_BENCH;
	}

	boolean isBatsman() {
		return _iRole == Defines.PLAYER_BAT;
	}

	boolean isCatcher() {
		return _iRole == Defines.PLAYER_CATCHER;
	}

	boolean isShortStopper() {
		return _iRole == Defines.PLAYER_SHORT;
	}

	boolean isSecondKeeper() {
		return _iRole == Defines.PLAYER_SB;
	}

	boolean isBowler() {
		return _iRole == Defines.PLAYER_BOWL;
	}

	/**
	 * The infielders who guard first, second and third base (FB, SB, TB 12 to 14, and the
	 * shortstop). The catcher guards home and is told apart by isCatcher.
	 */
	boolean isBaseKeeper() {
		return _iRole == Defines.PLAYER_SHORT || _iRole >= Defines.PLAYER_FB;
	}

	/**
	 * The outfielders on the outer ring, RF, CF and LF (8 to 10).
	 */
	boolean isFielder() {
		return _iRole >= Defines.PLAYER_RF && _iRole <= Defines.PLAYER_LF;
	}

	/**
	 * The catcher guards home, the first and third basemen their bases, and the second baseman and
	 * the shortstop share second base. Anyone else guards none (-1).
	 */
	int getKeperBaseIdx() {
		switch (_iRole) {
		case Defines.PLAYER_CATCHER:
			return 0;
		case Defines.PLAYER_FB:
			return 1;
		case Defines.PLAYER_SB:
		case Defines.PLAYER_SHORT:
			return 2;
		case Defines.PLAYER_TB:
			return 3;
		}
		return -1;
	}

	/**
	 * Puts the player on its role's spot, facing down, and stops it. The batter stands on base 0
	 * and a runner M_k on base k; anyone else is on no base (-1).
	 */
	void initPosition() {
		setPos(Defines.playerPositions[_iRole][0], Defines.playerPositions[_iRole][1]);
		// Runner roles sit 3 above their base (arrive sets M_k to k + 3), so the role minus 3 is
		// the base the runner stands on.
		_iActualBase = isBatsman() ? 0 : (_iRole >= Defines.PLAYER_M_1 && _iRole <= Defines.PLAYER_M_3 ? _iRole - 3 : -1);
		_iTargetBase = _iActualBase;
		_iMove = MOVE_NONE;
		_iCatchChance = 0;
		bBallTarget = false;
		_iDir = 4;
		bMirror = false;
	}

	/**
	 * Squared distances are compared with the squared player radius, so no root is taken. Bench
	 * players are not on the field and are never touched.
	 */
	boolean isTouched(int x, int y) {
		final int dx = x - getX();
		final int dy = y - getY();
		return !isOnBench() && dx * dx + dy * dy < Defines.iPlayerRadQuad;
	}

	boolean hasBall() {
		return bHasBall;
	}

	/**
	 * Taking the ball ends a chase, but a keeper on the way to its base walks on.
	 */
	void addBallToPlayer(Baseball b) {
		b.own(true, this);
		bHasBall = true;
		if (_iMove == MOVE_BALL)
			_iMove = MOVE_NONE;
	}

	void lostBall() {
		bHasBall = false;
	}

	/**
	 * Ends the catch chance. A ball just caught is kept, since executeCatchAction calls this after
	 * a successful catch too.
	 */
	void playerMissBall() {
		_iCatchChance = 2;
	}

	boolean isBallFromFirst() {
		return _iCatchChance == 1;
	}

	/**
	 * Someone else goes for the ball, so a chase stops here.
	 */
	void prepareForCatch() {
		if (_iMove == MOVE_BALL)
			_iMove = MOVE_NONE;
	}

	void nullBallTarget() {
		bBallTarget = false;
	}

	void addNumber(int n) {
		_iNumber = n;
	}

	void setPlayerNumber(int n) {
		_iNumber = n;
	}

	void showNumber() {
		bNumberActive = true;
	}

	void hideNumber() {
		bNumberActive = false;
	}

	boolean isNumberActive() {
		return bNumberActive;
	}

	int getActualBase() {
		return _iActualBase;
	}

	/**
	 * 4 is the run home.
	 */
	int getTargetBase() {
		return _iTargetBase;
	}

	boolean isGoingToBase() {
		return _iMove == MOVE_GOAL;
	}

	boolean isReturning() {
		return _iMove == MOVE_BACK;
	}

	/**
	 * Runs from the base stood on to the next; goal slot k is base k+1, and from third base the
	 * target is 4, home. The caller marks the runner incoming there and frees the base it left.
	 */
	void toGoal() {
		_iTargetBase = _iActualBase + 1;
		moveTo(MOVE_GOAL, Defines.iGoalPos[_iActualBase][0], Defines.iGoalPos[_iActualBase][1]);
	}

	/**
	 * Runs back to the base last stood on, which is goal slot k-1 (slot 3 for home).
	 */
	void returnToBase() {
		// Adding 3 and taking % 4 is k - 1 wrapped round. On base 2 this gives slot 1, which is
		// base 2 itself. From home (0) it gives slot 3.
		final int[] p = Defines.iGoalPos[(_iActualBase + 3) % 4];
		moveTo(MOVE_BACK, p[0], p[1]);
	}

	/**
	 * True once, after the runner has crossed home; scoreAdded clears it when the run is counted.
	 */
	boolean score() {
		return bScored;
	}

	void scoreAdded() {
		bScored = false;
	}

	/**
	 * An out player leaves the field for the bench, where setBatsman can call it up again.
	 */
	void out() {
		bOut = true;
		toBench();
	}

	boolean isOut() {
		return bOut;
	}

	/**
	 * After a fly ball is caught, a runner off its base tags up: it goes back to the base it left
	 * rather than being out.
	 */
	void tagOut() {
		returnToBase();
	}

	/**
	 * Sends the keeper to the spot where it guards its base. True when it already stands there,
	 * so the base counts as covered; false when it has set off.
	 */
	boolean toOwnBase() {
		// Only a keeper or the catcher may be sent here. Any other role gives index -1.
		final int[] p = Defines.iCatchPos[getKeperBaseIdx()];
		// The comparison is in whole pixels. arrive snaps the keeper exactly onto the spot, so
		// once there this is true.
		if (getX() == p[0] && getY() == p[1])
			return true;
		moveTo(MOVE_OWN, p[0], p[1]);
		return false;
	}

	boolean isStaying() {
		return _iMove == MOVE_NONE;
	}

	boolean goingForBase() {
		return _iMove == MOVE_OWN;
	}

	/**
	 * One tick; bench players do nothing. A runner heading for a base whose keeper holds the ball
	 * is out, and its team counts the out. The ball's follower chases it, and a keeper who does
	 * leaves his base, which then has no keeper to put a runner out; a player a throw is aimed at
	 * stands and waits. Within TARGET_DIFF of the ball, a batted ball that has not bounced yet
	 * opens one catch chance (isBallFromFirst), which BaseballTeam.executeCatchAction settles; any
	 * other ball is simply taken. Players move RUNNER_SPEED / 64 px a tick, a quarter
	 * of that when slowed, and like the field ball ignore the tick length. On reaching its target
	 * a player snaps onto it.
	 */
	void update(Baseball b, int tick, boolean bSlowDown) {
		if (isOnBench())
			return;
		// This is checked on every tick of the run, not only on arrival. A ball that reaches the
		// base first puts the runner out on the way.
		if (_iMove == MOVE_GOAL && Defines.getBase(_iTargetBase).isBallOnBase()) {
			// The base stops waiting for this runner before the runner leaves for the bench.
			Defines.getBase(_iTargetBase).deleteIncoming();
			out();
			owner.strikerOut();
			return;
		}
		if (b.getFollowPlayer() == this) {
			moveTo(MOVE_BALL, b.getX(), b.getY());
			// A keeper who goes after the ball leaves his base.
			if (getKeperBaseIdx() >= 0 && Defines.getBase(getKeperBaseIdx()).isHisBase(this))
				Defines.getBase(getKeperBaseIdx()).keeperLeaving();
		}
		if (b.getTargetPlayer() == this)
			bBallTarget = true;
		if ((_iMove == MOVE_BALL || bBallTarget) && isNear(b.getX(), b.getY())) {
			if (b.beforeFirstTouch() && !b.wasThrown()) {
				// Only the first time in reach opens the chance. Once it is spent (2), this player
				// no longer catches the ball on the fly.
				if (_iCatchChance == 0)
					_iCatchChance = 1;
			} else {
				addBallToPlayer(b);
			}
		}
		// A throw target stands still until the ball reaches it, unless it is chasing. Resetting
		// the walk counter draws a standing figure.
		if (_iMove == MOVE_NONE || (bBallTarget && _iMove != MOVE_BALL)) {
			_iWalk = 0;
			return;
		}
		final int dx = _iTargetX - getX();
		final int dy = _iTargetY - getY();
		// d is in whole pixels while the step is in 1/64 px, so each axis gets its share of speed.
		// With dx 30, dy 40, d 50 and speed 64, that is +38 and +51, about 0.6 and 0.8 px.
		final int d = Common.distance(0, 0, dx, dy);
		// d is 0 within a pixel of the target. Skipping the step avoids a division by zero and
		// keeps the last facing.
		if (d > 0) {
			final int speed = bSlowDown ? Resources.RUNNER_SPEED >> 2 : Resources.RUNNER_SPEED;
			_iPosX += dx * speed / d;
			_iPosY += dy * speed / d;
			// Adding 22 rounds to the nearest eighth, and % 8 folds 338..359 degrees back to 0.
			// For example, 100 degrees gives 122 / 45 = 2, the down sprite.
			final int eighth = (Common.atan(dy, dx) + 22) / 45 % 8;
			_iDir = DIR_SPRITE[eighth];
			// Eighths 3 to 5 (about 113 to 247 degrees) point left.
			bMirror = eighth > 2 && eighth < 6;
		}
		_iWalk++;
		// A chaser never arrives. It follows the ball until it takes it or another player is sent.
		if (_iMove != MOVE_BALL && isNear(_iTargetX, _iTargetY))
			arrive();
	}

	/**
	 * A runner reaching base k is registered there and becomes M_k; one reaching home scores and
	 * goes to the bench. A runner back on its base is registered again and no longer counts as
	 * incoming at the next one.
	 */
	private void arrive() {
		setPos(_iTargetX, _iTargetY);
		if (_iMove == MOVE_GOAL && _iTargetBase > 3) {
			// Base 0 is home, where the scoring runner was marked incoming.
			Defines.getBase(0).deleteIncoming();
			bScored = true;
			toBench();
		} else if (_iMove == MOVE_GOAL) {
			Defines.getBase(_iTargetBase).addRunner(this);
			_iActualBase = _iTargetBase;
			// Because the role records the base, reinit puts the runner back on it before the next
			// pitch.
			_iRole = _iTargetBase + 3;
		} else if (_iMove == MOVE_BACK) {
			Defines.getBase(_iActualBase).addRunner(this);
			// A runner sent on and then back would otherwise stay incoming at the next base, and
			// the computer would keep throwing there.
			if (Defines.getBase(_iActualBase + 1).getIncomming() == this)
				Defines.getBase(_iActualBase + 1).deleteIncoming();
			// The next toGoal aims at the following base again.
			_iTargetBase = _iActualBase;
		}
		_iMove = MOVE_NONE;
	}

	private void toBench() {
		_iRole = Defines.PLAYER_BENCH;
		// -1 takes the player off every base.
		_iActualBase = -1;
		_iMove = MOVE_NONE;
		bNumberActive = false;
	}

	private void moveTo(int kind, int x, int y) {
		_iMove = kind;
		_iTargetX = x;
		_iTargetY = y;
	}

	private void setPos(int x, int y) {
		// Shifting by 6 turns pixels into 1/64 px, so 10 px becomes 640.
		_iPosX = x << 6;
		_iPosY = y << 6;
	}

	private boolean isNear(int x, int y) {
		// The test is inclusive: exactly TARGET_DIFF px away counts as reached.
		return Common.distance(getX(), getY(), x, y) <= Resources.TARGET_DIFF;
	}

	/**
	 * Centred on the position, in the sprite of the walking direction; frame row is the team and
	 * the column steps through the walk every fourth tick. A shown shirt number sits in its dot
	 * above the head.
	 */
	void paint(Graphics g, int scrlX, int scrlY) {
		if (isOnBench())
			return;
		final Sprite s = Resources.sprRunners[_iDir];
		s.setTransform(bMirror ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE);
		// Each team has 3 frames, and the walk advances a frame every 4 ticks. For example, team 1
		// at _iWalk 9 shows frame 3 + (2 % 3) = 5.
		s.setFrame(_iTeam * 3 + (_iWalk >> 2) % 3);
		s.setPosition(getX() - Resources.iRunnerAtt[_iDir][2] - scrlX, getY() - Resources.iRunnerAtt[_iDir][3] - scrlY);
		s.paint(g);
		if (bNumberActive) {
			final int x = getX() - Resources.iDotW2 - scrlX;
			// The dot sits right on top of the sprite's upper edge.
			final int y = getY() - Resources.iRunnerAtt[_iDir][3] - Resources.iDotH - scrlY;
			g.drawImage(Resources.imgDot, x, y, Defines.ANCHOR_LEFTTOP);
			Resources.drawNumbers(g, String.valueOf(_iNumber), x + Resources.iFntNumX, y + Resources.iFntNumY, 1);
		}
	}
}
