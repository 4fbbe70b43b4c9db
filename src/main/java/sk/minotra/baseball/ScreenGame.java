package sk.minotra.baseball;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The match. Every pitch is shown from behind the player's own figure: when the player fields,
 * the player's pitcher throws at the 3x3 target; when the player bats, the computer pitches at the
 * player's batter. A hit moves the play onto the field until the ball is held and no runner runs.
 * Input, painting and the game loop branch on mode.
 */
public class ScreenGame implements IScreen {

	final static int MODE_LOADING = 0;
	final static int MODE_PITCH = 1;
	final static int MODE_FIELD = 2;
	final static int MODE_PAUSE = 3;
	final static int MODE_INSTRUCTIONS = 4;
	final static int MODE_RESULT = 5;

	/**
	 * Length of one frame of the pitch figures' animations, in ms.
	 */
	final static int FRAME_MS = 50;

	Canvas canvas;
	int mode;
	private int iPrevMode;
	private final int iSelectedRole;
	private final boolean bCupMode;

	BaseballTeam human;
	BaseballTeam cpu;
	BaseballTeam bat;
	BaseballTeam fld;
	Baseball ball;
	int inning;

	/**
	 * Which pitch scene the half-inning uses: true is the batting scene.
	 */
	boolean bHumanBats;
	private boolean bInField;

	// the pitch in progress
	private int iTime;
	private int iCellX, iCellY;
	boolean bThrown;
	private boolean bSwung;
	private boolean bHittable;
	// ms since the hit, or -1 before it
	private int iHitT;
	// ms since the near (player's) and far (computer's) figures started to move, or -1
	private int iNearT;
	private int iFarT;

	private int iTextX, iTextY;
	private int iRowH;

	public int getActualMode() {
		return mode;
	}

	public String getActualModeName() {
		return "Screen game";
	}

	/**
	 * selectedRole 0 means the player bats first, 1 that the player fields first.
	 */
	ScreenGame(Canvas canvas, int selectedRole, boolean cupMode) {
		this.canvas = canvas;
		// A key still held from the menu must not be read as a press here.
		Keys.gameKey = 9999;
		Keys.keyStates = 0;
		Keys.lastKeyStates = 0;
		Keys.keyDown = false;
		XX.soundManager.Stop();
		XX.soundManager.SetSoundOn(Settings.bMusic);
		XX.soundManager.Play(XX.MUSIC_GAME_ID, -1);
		iSelectedRole = selectedRole;
		bCupMode = cupMode;
		// The first update() loads the field and builds the teams.
		mode = MODE_LOADING;
	}

	/**
	 * The game thread updates while the UI thread paints and delivers input; the scene loaders
	 * replace images on the way, so these calls take turns.
	 */
	public synchronized void update(int tick) {
		switch (mode) {
			case MODE_LOADING:
				// The bases must exist before a team is built, and the field positions (from the
				// field-3 offsets) before the players take their places.
				Defines.createBases();
				Resources.reloadBackground(2);
				Resources.loadField();
				boolean humanFirst = iSelectedRole == 0;
				// The team batting first is the visitor.
				human = new BaseballTeam(Globals.PLAYER_TEAM, humanFirst, false, humanFirst);
				cpu = new BaseballTeam(Globals.ENEMY_TEAM, !humanFirst, true, !humanFirst);
				bat = humanFirst ? human : cpu;
				fld = humanFirst ? cpu : human;
				inning = 1;
				startHalf();
				break;

			case MODE_PITCH:
				updatePitch(tick);
				break;

			case MODE_FIELD:
				updateField(tick);
				break;
		}
	}

	/**
	 * Loads the pitch scene of the side now batting; the near figure always wears the player's
	 * colours.
	 */
	void startHalf() {
		bHumanBats = bat == human;
		if (bHumanBats) {
			Resources.loadPitchShoot(Globals.PLAYER_TEAM, Globals.ENEMY_TEAM);
		} else {
			Resources.loadPitchThrow(Globals.PLAYER_TEAM, Globals.ENEMY_TEAM);
		}
		nextPitch();
	}

	/**
	 * Puts everyone back on the spot the role gives: runners carry the base they reached in their
	 * role, and a new batter comes up if the last one is no longer at home.
	 */
	void nextPitch() {
		// Bases are cleared first. reinit then puts every figure back on its role's spot.
		Defines.resetBases();
		bat.reinit();
		fld.reinit();
		bat.setRunnerIndexes();
		// Only a field play replaced the pitch background. Scene 1 is the batting scene and 0 the
		// throwing scene.
		if (bInField) {
			Resources.reloadBackground(bHumanBats ? 1 : 0);
		}
		bInField = false;
		// A new ball each pitch keeps no flight, owner or target from the last play.
		ball = new Baseball();
		iTime = 0;
		// The aim starts in the middle cell of the 3x3 target.
		iCellX = iCellY = 1;
		bThrown = bSwung = bHittable = false;
		// -1 marks a timer as not started; frame() then shows the first frame.
		iHitT = iNearT = iFarT = -1;
		mode = MODE_PITCH;
	}

	void updatePitch(int tick) {
		iTime += tick;
		if (iNearT >= 0) iNearT += tick;
		if (iFarT >= 0) iFarT += tick;
		// The hit ball flies on in the pitch scene for a moment before the field is shown.
		if (iHitT >= 0 && (iHitT += tick) > 600) {
			// Nothing else runs on the tick the field takes over.
			callField();
			return;
		}
		if (bHumanBats) {
			if (!bThrown) {
				// The computer pitches one second into the pitch.
				if (iTime > 1000) cpuPitch();
				return;
			}
			ball.updateShoot(tick, Resources.iTarget3X, Resources.iTarget3Y);
			// The mark stays set once the ball has been in the hit frame, so a pitch that passed
			// through it unswung still counts as a strike.
			bHittable |= ball.canHit();
			// A pitch that passed through the hit frame, or was swung at, is a strike.
			if (iHitT < 0 && ball.getRealBallY() > Defines.HEIGHT) endPitch(bSwung || bHittable);
		} else if (bThrown) {
			ball.update3(tick);
			// The computer's batter swings once, when the ball crosses the threshold line or has
			// stopped.
			if (!bSwung && (ball.getRealBallY() < Resources._iTrasholdY || ball.getSpeed() == 0)) cpuSwing();
			// Every pitch the batter does not hit is a strike.
			if (iHitT < 0 && ball.getSpeed() == 0) endPitch(true);
		}
	}

	/**
	 * The player's pitch, from the pitcher's hand to the centre of the chosen cell.
	 */
	void pitch() {
		bThrown = true;
		iNearT = 0;
		ball.create(Resources.iBowlerX + Resources.BOWLER_BALL_X, Resources.iBowlerY + Resources.BOWLER_BALL_Y, 0);
		// The ball aims at the centre of the chosen cell. Cell (2, 1) lies two cell widths and one
		// cell height in, plus half a cell each way.
		ball.throwToPoint(Resources.iTargetX + iCellX * Resources.iTargetQuadW + Resources.iTargetQW2,
				Resources.iTargetY + iCellY * Resources.iTargetQuadH + Resources.iTargetQH2, true, Resources.THROW_BALL_SPEED, false);
	}

	/**
	 * The computer's batter swings once; how often it hits depends on the difficulty.
	 */
	void cpuSwing() {
		bSwung = true;
		iFarT = 0;
		SoundManager.playSfx("b_t.wav");
		// getRandomUInt(100) is 0..99, so the hit chance is 30 in 100 on easy, 70 on hard and 50
		// on normal.
		if (Common.getRandomUInt(100) < (Globals.isEasy() ? 30 : Globals.isHard() ? 70 : 50)) {
			// Bad, medium and good shots each get one chance in three.
			int s = Common.getRandomUInt(3);
			if (s == 0) {
				ball.badShot();
			} else if (s == 1) {
				ball.mediumShot();
			} else {
				ball.goodShot();
			}
			ball.shootLow(Common.getRandomUInt(2) == 0);
			iHitT = 0;
		}
	}

	/**
	 * The computer pitches from its pitcher's hand at a point of the hit frame.
	 */
	void cpuPitch() {
		bThrown = true;
		iFarT = 0;
		ball.create2(Resources.iBowlerX + Resources.SMALL_BOWLER_X, Resources.iBowlerY + Resources.SMALL_BOWLER_Y, Resources.SMALL_BOWLER_H);
		// The target box must be set first, because the throw precomputes its pass through it.
		ball.setTargetRect(Resources.iTarget3X, Resources.iTarget3Y, Resources.iTarget3W, Resources.iTarget3H);
		// The ball aims at any x across the frame, on its middle line.
		ball.throwToPointShoot(Resources.iTarget3X + Common.getRandomUInt(Resources.iTarget3W), Resources.iTarget3Y + (Resources.iTarget3H >> 1),
				Resources.THROW_BALL_SPEED, false);
	}

	/**
	 * The player's swing. While the ball is in the hit frame it is hit, the harder the nearer it
	 * is to the target mark; otherwise it is a miss.
	 */
	void swing(boolean left) {
		// Only one swing is allowed per pitch, and none before the ball is thrown.
		if (bSwung || !bThrown) return;
		bSwung = true;
		iNearT = 0;
		SoundManager.playSfx("b_t.wav");
		if (ball.canHit()) {
			// The lower the shoot value, the harder the hit.
			ball.hit(ball.isLob(), true, 2 - ball.getShootValue(), left);
			iHitT = 0;
		}
	}

	void endPitch(boolean strike) {
		if (strike) {
			bat.strike();
		} else {
			bat.badBall();
		}
		// Three outs end the half-inning at once, whatever else is pending.
		if (bat.getStrikersOut() >= 3) {
			endHalf();
		} else {
			nextPitch();
		}
	}

	/**
	 * The ball leaves home plate in the direction it was hit; the batter and the runners forced
	 * by him run, and the keepers go to their bases.
	 */
	void callField() {
		Resources.reloadBackground(2);
		Resources.loadField();
		// The field play starts with the ball on the batter's spot at home.
		ball.init(Defines.playerPositions[Defines.PLAYER_BAT][0], Defines.playerPositions[Defines.PLAYER_BAT][1]);
		ball.setProperties(Resources.iBall2W, Resources.iBall2H);
		ball.inFieldShoot();
		// The hit ends the batter's strike count.
		bat.nullStrikes();
		bat.runnersRun();
		fld.sendKeeperToOwn();
		bInField = true;
		mode = MODE_FIELD;
	}

	void updateField(int tick) {
		// The ball moves first, so every player chases and reaches where it is now.
		ball.updateFieldMove(false);
		fld.update(ball, tick, false);
		bat.update(ball, tick, false);
		// A ball caught before it bounces puts the batter out; the runners go back to their bases.
		if (fld.isPlayerForFirstCatch()) {
			fld.executeCatchAction(ball);
			bat.tagOut();
		}
		// A loose ball that no throw is bringing to a team-mate is chased by the nearest fielder;
		// a batted ball still in the air by the one nearest to where it comes down.
		if (!ball.isOwned() && (!ball.hasTarget() || ball.missed() || !ball.bFly)) {
			// By default the chaser is the fielder nearest the ball itself.
			BaseballPlayer p = fld.getCloserToBall(ball);
			// A batted ball that has not bounced yet goes to the fielder nearest its first landing
			// point. Starting at MAX_VALUE makes sure some player is picked.
			if (ball.beforeFirstTouch() && !ball.wasThrown()) {
				int d = Integer.MAX_VALUE;
				for (int i = 0; i < Defines.TEAM_PLAYERS_CNT; i++) {
					BaseballPlayer q = fld.getPlayer(i);
					int e = Common.distance(q.getX(), q.getY(), ball.getFirstPointX(), ball.getFirstPointY());
					if (e < d) {
						d = e;
						p = q;
					}
				}
			}
			// Acting only on a change of chaser means the others are stopped once per switch, not
			// on every tick.
			if (p != ball.getFollowPlayer()) {
				ball.follow(p);
				fld.prepareForCatch(p);
			}
		}
		// When the computer bats, its own runners decide. Otherwise the computer fields and
		// throws.
		if (bat.AI()) {
			bat.aiRunners(ball);
		} else {
			// The computer throws to the keeper of the base the next runner heads for, first base
			// first.
			for (int i = 1; i < 5; i++) {
				// Bases are checked from 1 up to 4, so the runner nearest first base draws the
				// throw.
				Base b = Defines.getBase(i);
				if (b.hasIncommingRunner() && !b.getIncomming().isReturning()) {
					// throwTo does nothing until the ball is held by someone other than that
					// keeper, so this is tried again each tick.
					throwTo(b.getKeeper());
					break;
				}
			}
		}
		if (bat.getStrikersOut() >= 3) {
			endHalf();
		} else if (ball.isOwned() && !bat.isGoingForGoals()) {
			nextPitch();
		}
	}

	void throwTo(BaseballPlayer p) {
		// Only a held ball is thrown, and never to its holder. A base with no keeper (null) is
		// ignored.
		if (p != null && ball.isOwned() && ball.getOwner() != p) {
			// The holder lets go and the ball is freed before the throw, so nobody still counts as
			// holding it in flight.
			ball.getOwner().lostBall();
			ball.own(false, null);
			ball.throwToPlayer(p);
		}
	}

	/**
	 * Three outs: the runs go to the totals, the sides swap, and after the last half-inning the
	 * match is over.
	 */
	void endHalf() {
		// getScore is the runs of this half-inning. They go into the total before resetStats
		// clears them.
		bat.addScore(bat.getScore());
		bat.resetStats();
		fld.addScore(fld.getScore());
		fld.resetStats();
		bat.swapSide();
		bat.recreateTeam();
		fld.swapSide();
		fld.recreateTeam();
		BaseballTeam t = bat;
		bat = fld;
		fld = t;
		// The visitor bats first in every inning, so the visitor batting again after the swap
		// starts a new one.
		if (bat.isVisitor()) inning++;
		// With 3 innings, the match ends when the home side's third half is over and the counter
		// reaches 4.
		if (inning > Globals.iCountOfInnings) {
			callResult();
		} else {
			startHalf();
		}
	}

	void callResult() {
		// A row is one and a half times the taller of the logo and the digits.
		iRowH = Math.max(Resources.iLogosH, Resources.iFontSizes[0][1]) * 3 / 2;
		// The window holds two rows plus a border above and below.
		Resources.createWin(Resources.iMenuIconW * 4, iRowH * 2 + Resources.iWinW * 2, null, Resources.imgGameLogo);
		mode = MODE_RESULT;
	}

	public synchronized void keyPressed(int keyCode) {
		switch (mode) {
			case MODE_PITCH:
				if (Keys.key_fn2) {
					invokeGameMenu();
				} else if (bHumanBats) {
					// Left or right swings to that side; fire picks a side at random.
					if (Keys.key_fire || Keys.key_left || Keys.key_right) swing(Keys.key_left || (!Keys.key_right && Common.getRandomUInt(2) == 0));
				} else if (!bThrown) {
					// The aim moves one cell per key press and stays within cells 0..2.
					if (Keys.key_up && iCellY > 0) iCellY--;
					if (Keys.key_down && iCellY < 2) iCellY++;
					if (Keys.key_left && iCellX > 0) iCellX--;
					if (Keys.key_right && iCellX < 2) iCellX++;
					if (Keys.key_fire) pitch();
				}
				break;

			case MODE_FIELD:
				if (Keys.key_fn2) {
					invokeGameMenu();
				} else {
					if (Keys.key_num1) fieldAction(1);
					if (Keys.key_num2) fieldAction(2);
					if (Keys.key_num3) fieldAction(3);
					if (Keys.key_num4) fieldAction(4);
				}
				break;

			case MODE_PAUSE:
				if (Keys.key_up) Resources.menuScrollUp();
				if (Keys.key_down) Resources.menuScrollDown();
				if (Keys.key_left) Resources.menuScrollLeft();
				if (Keys.key_right) Resources.menuScrollRight();
				if (Keys.key_fire) executePause(Resources.getSelectedItemIdx());
				// fn2 returns to the mode that was paused, pitch or field.
				if (Keys.key_fn2) mode = iPrevMode;
				break;

			case MODE_INSTRUCTIONS:
				if (Keys.key_up) Resources.scrollTextUp();
				if (Keys.key_down) Resources.scrollTextDown();
				if (Keys.key_fn2) callPause();
				break;

			case MODE_RESULT:
				// Any key leaves the result screen.
				callMenu();
				break;
		}
	}

	/**
	 * Number n (1 to 4): the batting player sends runner n on or back; the fielding player throws
	 * the ball to the keeper of base n, 4 being home.
	 */
	void fieldAction(int n) {
		if (bHumanBats) {
			bat.executeRunnerAction(n);
		} else {
			// & 3 turns 4 (home) into base 0 and leaves 1..3 unchanged.
			throwTo(Defines.getBase(n & 3).getKeeper());
		}
	}

	public void keyReleased(int keyCode) {
	}

	/**
	 * Taps on the soft buttons are turned into fn1 or fn2 key flags and passed to keyPressed.
	 */
	public synchronized void pointerPressed(int x, int y) {
		if (Resources.isInLeftButton(x, y)) {
			// Only one soft key flag is set, so keyPressed reads exactly one of them.
			Keys.key_fn1 = true;
			Keys.key_fn2 = false;
			keyPressed(Keys.iLeftKey);
			// A tap on a soft button does not also count as a tap on the field or target.
			return;
		} else if (Resources.isInRightButton(x, y)) {
			Keys.key_fn1 = false;
			Keys.key_fn2 = true;
			keyPressed(Keys.iRightKey);
			return;
		}

		switch (mode) {
			case MODE_PITCH:
				if (bHumanBats) {
					// The side of the screen tapped gives the side of the swing.
					swing(x < Defines.WIDTH >> 1);
				} else if (!bThrown && x >= Resources.iTargetX && x < Resources.iTargetX + Resources.iTargetQuadW * 3
						&& y >= Resources.iTargetY && y < Resources.iTargetY + Resources.iTargetQuadH * 3) {
					// A tap only picks a cell inside the 3x3 grid. With cells 20 px wide, a tap 45
					// px right of iTargetX gives column 2.
					iCellX = (x - Resources.iTargetX) / Resources.iTargetQuadW;
					iCellY = (y - Resources.iTargetY) / Resources.iTargetQuadH;
					pitch();
				}
				break;

			case MODE_FIELD:
				// The camera stands at (0, 0), so screen and field coordinates are the same.
				BaseballPlayer p = human.getPlayerByTouch(x, y);
				// Touches are matched against the player's own figures, whether the player bats or
				// fields.
				if (bHumanBats) {
					// Slot i holds runner i + 1, the same number a key would give.
					for (int i = 0; i < 4; i++) {
						if (p != null && bat.indexedPlayers[i] == p) bat.executeRunnerAction(i + 1);
					}
				} else {
					throwTo(p);
				}
				break;

			case MODE_PAUSE:
				if (Resources.touchMenu(x, y)) executePause(Resources.getSelectedItemMenu(x, y));
				break;

			case MODE_INSTRUCTIONS:
				if (Resources.ptIsInWin(x, y)) Resources.pickText(y);
				break;

			case MODE_RESULT:
				callMenu();
				break;
		}
	}

	public synchronized void pointerDragged(int x, int y) {
		if (mode == MODE_INSTRUCTIONS) Resources.dragText(y);
	}

	public synchronized void pointerReleased(int x, int y) {
	}

	/**
	 * Play stops in the pause menu, also when the application is hidden or paused.
	 */
	public synchronized void invokeGameMenu() {
		// Pausing only from play keeps iPrevMode a play mode. A second call from a menu would
		// otherwise make play on return into that menu.
		if (mode == MODE_PITCH || mode == MODE_FIELD) {
			iPrevMode = mode;
			callPause();
		}
	}

	void callPause() {
		// The window must come first, because the menu places its icons inside it.
		Resources.createWin(Resources.iMenuIconW * 4, Resources.iMenuIconW * 2 + (Resources.iMenuIconW * 3 / 4), null, Resources.imgGameLogo);
		Resources.createMenu(0, 4, Resources.PauseItem);
		mode = MODE_PAUSE;
	}

	/**
	 * Items of PauseItem: 0 play on, 1 instructions, 2 leave the match, 3 music on or off.
	 */
	void executePause(int item) {
		if (item == 0) {
			mode = iPrevMode;
		} else if (item == 1) {
			callInstructions();
		} else if (item == 2) {
			callMenu();
		} else if (item == 3) {
			// The item index is passed so the music entry itself changes its icon.
			swapMusic(item);
		}
	}

	void callInstructions() {
		Resources.createWin((Resources.iMenuIconW * 4), ((Defines.HEIGHT >> 1)), null, Resources.imgGameLogo);
		// The text is inset by one border width on every side and needs the new window size.
		Resources.prepareText(XX.texts.getHashedString("INSTRUCTIONS_TOUCH"), Resources.getWindowW() - Resources.iWinW * 2,
				Resources.getWindowH() - Resources.iWinW * 2, 2, false);
		iTextX = Resources.getWindowX() + Resources.iWinW;
		iTextY = Resources.getWindowY() + Resources.iWinW;
		mode = MODE_INSTRUCTIONS;
	}

	private void swapMusic(int idx) {
		Settings.bMusic = !Settings.bMusic;
		if (!Settings.bMusic) {
			XX.soundManager.Stop();
		} else {
			XX.soundManager.SetSoundOn(Settings.bMusic);
			XX.soundManager.Play(XX.MUSIC_GAME_ID, -1);
		}
		Settings.saveSettings();
		Resources.changeItem(idx, Settings.bMusic ? 3 : 4);
	}

	/**
	 * A new menu, because only its loading step builds the menu again.
	 */
	void callMenu() {
		// The game screen is dropped here, and the next match builds a fresh one.
		MainCanvas.scrMenu = new ScreenMenu(canvas, bCupMode);
		MainCanvas.activeScreen = MainCanvas.scrMenu;
		MainCanvas.scrGame = null;
	}

	/**
	 * Restarts the game music; play stays in the pause menu.
	 */
	public synchronized void resume() {
		XX.soundManager.Stop();
		XX.soundManager.SetSoundOn(Settings.bMusic);
		XX.soundManager.Play(XX.MUSIC_GAME_ID, -1);
	}

	public synchronized void paint(Graphics g) {
		switch (mode) {
			case MODE_PITCH:
			case MODE_FIELD:
				paintPlay(g);
				Resources.paintRightFn(g, 11);
				break;

			case MODE_PAUSE:
				paintPlay(g);
				Resources.paintRaster(g);
				Resources.paintWin1(g);
				Resources.paintMenu(g);
				Resources.paintRightFn(g, 9);
				break;

			case MODE_INSTRUCTIONS:
				paintPlay(g);
				Resources.paintRaster(g);
				Resources.paintWin1(g);
				Resources.paintText(g, iTextX, iTextY);
				Resources.paintArrows2(g);
				Resources.paintRightFn(g, 9);
				break;

			case MODE_RESULT:
				Resources.paintSplash(g);
				Resources.paintRaster(g);
				Resources.paintWin1(g);
				for (int i = 0; i < 2; i++) {
					paintTeamRow(g, i, Resources.getWindowX() + Resources.iWinW, Resources.getWindowY() + Resources.iWinW + i * iRowH, iRowH);
				}
				Resources.paintLeftFn(g, 0);
				break;
		}
	}

	void paintPlay(Graphics g) {
		if (bInField) {
			// The field is twice the sprite wide; its right half is the sprite mirrored.
			Sprite s = Resources.sprBackground;
			// The sprite is shared, and the mirror from the last frame would otherwise stay on the
			// left half.
			s.setTransform(Sprite.TRANS_NONE);
			s.setPosition(Resources.iBackgroundX, Resources.iBackgroundY);
			s.paint(g);
			s.setTransform(Sprite.TRANS_MIRROR);
			// The right half starts one sprite width further right.
			s.setPosition(Resources.iBackgroundX + Resources.iBackgroundW, Resources.iBackgroundY);
			s.paint(g);
			// Fielders are painted before the batting side, and the ball last, so it is never
			// hidden.
			fld.paint(g, 0, 0);
			bat.paint(g, 0, 0);
			ball.draw(g, 0, 0);
		} else {
			g.drawImage(Resources.imgBackground, Resources.iBackgroundX, Resources.iBackgroundY, 0);
			if (bHumanBats) {
				// The far figure plays from iFarT and the near one from iNearT. Each holds its
				// last frame once done.
				g.drawImage(Resources.sprBS[frame(iFarT, 9)], Resources.iBowlerX, Resources.iBowlerY, 0);
				g.drawImage(Resources.imgTarget3, Resources.iTarget3X, Resources.iTarget3Y, 0);
				g.drawImage(Resources.sprSS[frame(iNearT, 9)], Resources.iStrikerX, Resources.iStrikerY, 0);
				if (bThrown) ball.draw(g, 0, 0);
			} else {
				g.drawImage(Resources.imgCatcher, Resources.iCatcherX, Resources.iCatcherY, 0);
				g.drawImage(Resources.sprS[frame(iFarT, 8)], Resources.iStrikerX, Resources.iStrikerY, 0);
				g.drawImage(Resources.imgTarget, Resources.iTargetX, Resources.iTargetY, 0);
				// The aim marker cycles through 4 frames, 100 ms each. For example, iTime 750
				// gives 7 & 3 = 3.
				Resources.sprTarget.setFrame((iTime / 100) & 3);
				// The marker is centred on the chosen cell's centre.
				Resources.sprTarget.setPosition(Resources.iTargetX + iCellX * Resources.iTargetQuadW + Resources.iTargetQW2 - (Resources.iTargetW >> 1),
						Resources.iTargetY + iCellY * Resources.iTargetQuadH + Resources.iTargetQH2 - (Resources.iTargetH >> 1));
				Resources.sprTarget.paint(g);
				// The ball is painted before the player's pitcher, so the near figure covers it.
				if (bThrown) ball.draw(g, 0, 0);
				g.drawImage(Resources.sprB[frame(iNearT, 12)], Resources.iBowlerX, Resources.iBowlerY, 0);
			}
		}
		// Score board: the visitor's row above the home team's, then the batting side's strikes
		// and outs, and the inning on the right.
		g.drawImage(Resources.imgTeamsBack, 0, 0, 0);
		// The board holds two team rows, each half its height.
		int h = Resources.iTeamBackH >> 1;
		for (int i = 0; i < 2; i++) {
			paintTeamRow(g, i, 4, i * h, h);
			for (int j = 0; j < 3; j++) {
				// Row 0 shows strikes and row 1 outs. Dot j is lit while j is below the count, so
				// 2 strikes light dots 0 and 1.
				Resources.sprDots.setFrame(j < (i == 0 ? bat.getStikes() : bat.getStrikersOut()) ? 1 : 0);
				Resources.sprDots.setPosition(4 + j * (Resources.iDotsW + 4), Resources.iTeamBackH + 4 + i * (Resources.iDotsH + 4));
				Resources.sprDots.paint(g);
			}
		}
		String s = Integer.toString(inning);
		// Digits have a fixed width, so the inning number ends 4 px from the right edge.
		Resources.drawNumbers(g, s, Defines.WIDTH - 4 - s.length() * Resources.iFontSizes[4][0], 4, 4);
	}

	/**
	 * Row 0 is the visitor, row 1 the home team: the logo and the runs so far, vertically centred
	 * in a row h high.
	 */
	void paintTeamRow(Graphics g, int row, int x, int y, int h) {
		// Row 0 picks whichever team is the visitor, and row 1 the other.
		BaseballTeam t = (row == 0) == human.isVisitor() ? human : cpu;
		Resources.sprLogos.setFrame(t.getTeamIdx());
		Resources.sprLogos.setPosition(x, y + ((h - Resources.iLogosH) >> 1));
		Resources.sprLogos.paint(g);
		// The current half's runs are added, so the board shows runs as soon as they score.
		Resources.drawNumbers(g, Integer.toString(t.getTotalScore() + t.getScore()), x + Resources.iLogosW + 4,
				y + ((h - Resources.iFontSizes[0][1]) >> 1), 0);
	}

	/**
	 * Frame of an n-frame animation t ms after it started; before that, and after it, the figure
	 * stands in its first or last frame.
	 */
	static int frame(int t, int n) {
		// For example, t = 120 ms gives frame 2. With n = 9, t = 1000 ms stays on frame 8.
		return t < 0 ? 0 : Math.min(n - 1, t / FRAME_MS);
	}
}
