/*
 * Runs the game's front-end menus: main menu, instructions, about, quit confirmation, a two-column
 * panel for teams, innings and difficulty, a coin-side and toss-result sequence, and the hand-off
 * to a ScreenGame. One int, mode, decides which branch keyPressed, pointerPressed and paint take.
 * The call* methods prepare window, menu or text layout in the shared static Resources state and
 * then set mode, so paint draws whatever the last call prepared. The constructor leaves mode at
 * loading, and the first update releases pitch resources and calls callMenu. Taps on the soft
 * buttons are turned into Keys flags and routed through keyPressed, so touch and keys share one
 * handling path.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The fields below hold positions computed when a mode is entered and selections read back by the
 * paint and input methods of that mode.
 */
public class ScreenMenu implements IScreen {

	/**
	 * Coin face shown after the toss, 0 or 1; re-rolled each tick while the toss timer runs and
	 * then compared with _iSelectedSide to decide the toss.
	 */
	private int _iActualCoin;
	private int _iSelectedSide;
	/**
	 * Side chosen at random in callSideSelection, 0 or 1, and passed as the role to startGame.
	 */
	int iSelectedSide;
	private int[] iCountryX;
	private int iCountryY;
	private int iFlagX;
	private int iFlagY;
	int coinBackDimension;
	int _iCoinShadowPosX;
	int _iCoinShadowPosY;
	private int iCoinPosX;
	private int iCoinPosY;
	/**
	 * Alternates between frames 2 and 3 while the toss animates, then takes the value of
	 * _iActualCoin (0 or 1).
	 */
	private int iCoinFrame;
	private int iSelectedRole;

	int _iResultX;
	int _iResultY;
	/**
	 * 1 when the chosen coin side matched the toss, so the player picks a role from a menu; 0
	 * otherwise, so a role is drawn at random and shown.
	 */
	private int _iResult;

	private int iLabelX1;
	private int iLabelX2;
	private int iLabelX3;
	private int iLabelY1;
	private int iLabelY2;
	private int iLabelY3;

	private int iDressX;
	private int iDressY;
	private int iArrowPosXL;
	private int iArrowPosXR;
	private int iArrowPosY;

	int iArrY;
	int iLArrX;
	int iRArrX;

	private int iStatsY;

	private int iStringInWinX;
	private int iStringInWinY;

	private int iWindowH;

	/**
	 * When true, callMenu skips the main menu and goes straight to coin-side selection; _bCupMode
	 * is later passed to ScreenGame.
	 */
	private boolean bReddirectToCupScreen = false;
	private boolean _bCupMode = false;

	private StringBuffer sbTxt = new StringBuffer();
	/**
	 * Stays null until the toss ends; updateCoinToss fills it once, and callTossResult does
	 * nothing while it is null.
	 */
	private String strResult = null;

	private String tmpTxt = null;
	private String tmpTxt2 = null;
	/**
	 * Remaining toss animation time, reduced by each tick and clamped at 0.
	 */
	private int _iCoinTossTime = 0;

	// games values selection
	int[] iInningX = new int[3];

	private int iSelectedInnings = 0;
	/**
	 * Innings choices indexed by iSelectedInnings (0..2); the chosen string is parsed with
	 * Integer.parseInt when the panel is confirmed.
	 */
	private String[] strInning = {("9"), ("6"), ("3")};

	int[] iDiffX = new int[3];
	/**
	 * Difficulty index 0..2, wrapped by difficultyUp and difficultyDn and used to pick the entry
	 * in strDiff and iDiffX.
	 */
	private int iSelectedDifficulty = 0;
	private String[] strDiff = new String[3];

	/**
	 * Team indices 0..7 for the two logo columns; difficultyUp and difficultyDn keep them
	 * different, and createLogoBack resets them to 0 and 1.
	 */
	private int iPlayerTeamIdx;
	private int iEnemyTeamIdx;

	String strHead1;
	String strHead2;
	String strHead3;
	String strHead4;

	//MODI

	final int MODE_LOADING_RES = 0;
	final int MODE_MENU = 1;
	final int MODE_INSTRUCTIONS = 2;
	final int MODE_CONFIRM_QUIT = 3;

	final int MODE_CHOOSE_TEAM_1 = 5;

	final int MODE_CHOOSE_COIN_SIDE = 7;

	final int MODE_TOSS_RESULT = 9;
	final int MODE_NEW_OR_CONTINUE = 10;

	final int MODE_CHOOSE_TEAMS = 13;
	final int MODE_CHOOSE_DIFFICULTY = 14;
	final int MODE_CHOOSE_SIDE = 16;

	final int MODE_ABOUT = 17;

	// end modi

	Canvas canvas;

	/**
	 * Current screen state. Each call* method sets it after building its layout; a mode with no
	 * case in a switch ignores that event (loading draws nothing, coin-side selection takes no
	 * keys).
	 */
	int mode;

	public int getActualMode()
	{
	  return mode;
	}
	
	public String getActualModeName()
	{
	  return "Screen menu";
	}
	

	/**
	 * Clears the shared Keys state (gameKey set to 9999, no key flags or keys down) so input
	 * starts fresh, restarts the menu music with -1 as the repeat argument, and leaves the
	 * resource work to the first update.
	 */
	ScreenMenu(Canvas canvas, boolean bCupReddirection) {
		this.canvas = canvas;
		Keys.gameKey = 9999;
		Keys.keyStates = 0;
		Keys.lastKeyStates = 0;
		Keys.keyDown = false;
		// music on
		XX.soundManager.Stop();
		XX.soundManager.SetSoundOn(Settings.bMusic);
		XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);

		bReddirectToCupScreen = bCupReddirection;
		_bCupMode = bCupReddirection;
		mode = MODE_LOADING_RES;
	}

	/**
	 * Only the loading mode does work here; callMenu moves mode to the menu or to coin selection,
	 * so this branch runs once per screen instance.
	 */
	public void update(int tick) {
		switch (mode) {
			case MODE_LOADING_RES:
				Resources.releasePitch();
				callMenu();
				break;
		}
	}

	/**
	 * keyCode is ignored; the Keys boolean flags decide the action, and pointerPressed sets those
	 * flags before calling here. More than one flag can be acted on in a single call, in the order
	 * written.
	 */
	public void keyPressed(int keyCode) {

		switch (mode) {

			case MODE_MENU:
				if (Keys.key_up) {
					Resources.menuScrollUp();
				}

				if (Keys.key_down) {
					Resources.menuScrollDown();
				}

				if (Keys.key_left) {
					Resources.menuScrollLeft();
				}

				if (Keys.key_right) {
					Resources.menuScrollRight();
				}

				if (Keys.key_fire) {
					executeMenuSelection(Resources.getSelectedItemIdx());
				}

				if (Keys.key_fn2) {
					callQuit();
				}
				break;

			// The left soft key confirms and quits; the right one returns to the main menu.
			case MODE_CONFIRM_QUIT:
				if (Keys.key_fn1) {
					quitApp();
				}

				if (Keys.key_fn2) {
					callMenu();
				}
				break;

			case MODE_TOSS_RESULT:
				// The break keeps a won toss from falling into the automatic start below; only the
				// fire key confirms the highlighted role.
				if (_iResult == 1) {
					if (Keys.key_up) {
						Resources.menuUp();
					}

					if (Keys.key_down) {
						Resources.menuDn();
					}

					if (Keys.key_fire) {
						executeResult(Resources.getSelectedItem());
					}
					break;
				}

				if (_iResult == 0) {
					// A lost toss starts the game with the randomly drawn role on any key.
					startGame(iSelectedRole);
				}
				break;

			case MODE_CHOOSE_DIFFICULTY:
				if (Keys.key_fn2) {
					callMenu();
				}

				// Commits the panel to Globals before side selection, e.g. innings index 1 gives
				// the string "6" and so 6 innings.
				if (Keys.key_fn1) {
					Globals.setDifficulty(iSelectedDifficulty);
					Globals.setTeams(iPlayerTeamIdx, iEnemyTeamIdx);
					Globals.iCountOfInnings = Integer.parseInt(strInning[iSelectedInnings]);
					callSideSelection();
				}

				if (Keys.key_up) {
					difficultyUp();
				}
				if (Keys.key_down) {
					difficultyDn();
				}

				if (Keys.key_left) {
					difficultyLeft();
				}
				if (Keys.key_right) {
					difficultyRight();
				}
				break;

			case MODE_CHOOSE_SIDE:
				if (Keys.key_fire) {
					startGame(iSelectedSide);
				}
				// Going back rebuilds the panel through createLogoBack, which resets teams to 0
				// and 1 and innings to index 0 but keeps the difficulty.
				if (Keys.key_fn2) callDifficultySelection();
				break;

			case MODE_INSTRUCTIONS:
				if (Keys.key_up) {
					Resources.scrollTextUp();
				}
				if (Keys.key_down) {
					Resources.scrollTextDown();
				}
				if (Keys.key_fn2) callMenu();
				break;

			case MODE_ABOUT:
				if (Keys.key_fn2) callMenu();
				break;
		}
	}

	public void keyReleased(int keyCode) {

	}

	/**
	 * Index 0 quits; any other index returns to the main menu.
	 */
	void executeQuit(int idx) {

		if (idx == 0) {
			quitApp();
		} else {
			callMenu();
		}
	}

	/**
	 * Globals are saved before XX.quitApp so the stored state is written before the application
	 * exits.
	 */
	void quitApp() {
		state.saveGlobals();
		XX.quitApp();
	}

	/**
	 * Builds the four-item main menu; the music label is built from the current Settings.bMusic
	 * value as ON or OFF in upper case.
	 */
	public void callMenu() {
		Resources.prepareMenu(Resources.imgGameLogo,
				new String[]{
					XX.texts.getHashedString("PLAY"),
					XX.texts.getHashedString("INSTRUCTIONS"),
					XX.texts.getHashedString("MUSIC") + " " + (Settings.bMusic ? XX.texts.getHashedString("ON").toUpperCase() : XX.texts.getHashedString("OFF").toUpperCase()),
					XX.texts.getHashedString("QUIT"),}, false);

		// In the redirected case callCoinSelect prepares its own menu and mode, yet the createWin
		// and createMenu calls below still run afterwards.
		if (bReddirectToCupScreen) {
			callCoinSelect();
		} else {
			mode = MODE_MENU;
		}

		// Window is four icon widths wide and 2.75 icon widths tall, e.g. iMenuIconW 40 gives 160
		// by 80 + 30 = 110.
		Resources.createWin(Resources.iMenuIconW * 4, Resources.iMenuIconW * 2 + (Resources.iMenuIconW * 3 / 4), null, Resources.imgGameLogo);

		Resources.createMenu(0, 5, Resources.mainMenuItem);
	}

	/**
	 * Lays the instruction text into the window minus an iWinW border on each side and stores the
	 * text origin with the same border offset.
	 */
	public void callInstructions() {

		sbTxt.setLength(0);
		sbTxt.append(XX.texts.getHashedString("INSTRUCTIONS_TOUCH"));

		Resources.createWin((Resources.iMenuIconW * 4), ((Defines.HEIGHT >> 1)), null, Resources.imgGameLogo);

		Resources.prepareText(sbTxt.toString(), Resources.getWindowW() - Resources.iWinW * 2, Resources.getWindowH() - Resources.iWinW * 2, 2, false);

		iStringInWinX = Resources.getWindowX() + Resources.iWinW;
		iStringInWinY = Resources.getWindowY() + Resources.iWinW;

		mode = MODE_INSTRUCTIONS;
	}

	/**
	 * Maps 0..3 to 5, 10, 15 or 20 overs; any other value keeps the previous count. Index 1 gives
	 * 10 overs and a ball limit of 10 times BALLS_PER_OVER.
	 */
	void executeOversSelection(int val) {
		if (val == 0) {
			Globals.SELECTED_OVERS_COUNT = 5;
		} else if (val == 1) {
			Globals.SELECTED_OVERS_COUNT = 10;
		} else if (val == 2) {
			Globals.SELECTED_OVERS_COUNT = 15;
		} else if (val == 3) {
			Globals.SELECTED_OVERS_COUNT = 20;
		}
		Globals.MAX_BALL_CNT = Globals.SELECTED_OVERS_COUNT * Globals.BALLS_PER_OVER;

		callDifficultySelection();
	}

	void callDifficultySelection() {
		createLogoBack();

		mode = MODE_CHOOSE_DIFFICULTY;
	}

	/**
	 * getRandomUInt(100) below 50 gives side 0, otherwise 1. The text is prepared before createWin
	 * because the window height is taken from getTextHeight plus a border of iWinW on each side.
	 */
	void callSideSelection() {
		iSelectedSide = Common.getRandomUInt(100) < 50 ? 0 : 1;
		sbTxt.setLength(0);
		if (iSelectedSide == 0) {
			sbTxt.append(XX.texts.getHashedString("MSS_5"));
		} else {
			sbTxt.append(XX.texts.getHashedString("MSS_6"));
		}
		sbTxt.append("\n \n");
		sbTxt.append((XX.texts.getHashedString("CONT_T")).toUpperCase());
		Resources.prepareText(sbTxt.toString(), ((Defines.WIDTH * 3 / 4) - Resources.iWinW * 2), Defines.HEIGHT, 0, true);
		Resources.createWin(Defines.WIDTH * 3 / 4, Resources.getTextHeight() + Resources.iWinW * 2, null, null);

		mode = MODE_CHOOSE_SIDE;
	}

	/**
	 * Loads the panel labels, resets selections and computes every position used by
	 * paintDifficultySelection. The window is created before iLogosPosY because that value reads
	 * getWindowY. At width 128 each logo background gets six extra tiles and the window spans the
	 * full screen width.
	 */
	void createLogoBack() {
		strDiff[0] = (XX.texts.getHashedString("DIFF_1"));
		strDiff[1] = (XX.texts.getHashedString("DIFF_2"));
		strDiff[2] = (XX.texts.getHashedString("DIFF_3"));
		strHead1 = (XX.texts.getHashedString("ITM_PL"));
		strHead2 = (XX.texts.getHashedString("ITM_OP"));
		strHead3 = (XX.texts.getHashedString("ITM_INN"));
		strHead4 = (XX.texts.getHashedString("ITM_DIF"));

		iPlayerTeamIdx = 0;
		iEnemyTeamIdx = 1;

		if (Defines.WIDTH == 128) {
			iLogoWcnt = ((Resources.iLogoBigW / Resources.iLogoBackW));
			iLogoWcnt += 6;
		} else {
			iLogoWcnt = ((Resources.iLogoBigW / Resources.iLogoBackW));
			iLogoWcnt += 4;
		}

		iLogoWidth = iLogoWcnt * Resources.iLogoBackW;
		// Centres the side arrows vertically on the logo background.
		iArrowY = (Resources.iLogoBackH - (Resources.iArrowH2)) >> 1;
		// Horizontal margin that centres the big logo on its tiled background, e.g. a 100-pixel
		// background and an 80-pixel logo give 10; it is also the gap between the two columns.
		iLogoPosDiff = ((iLogoWcnt * Resources.iLogoBackW) - (Resources.iLogoBigW)) >> 1;
		iLogoPosDiffY = ((Resources.iLogoBackH - Resources.iLogoBigH) >> 1);

		iCreateTeamsSelection = 0;
		iOldCreationSelector = 0;

		// Centres two columns plus one gap, e.g. width 240, column width 100 and gap 10 give (240
		// - 200 - 10) / 2 = 15 and a second column at 15 + 110 = 125.
		iLogosPosX1 = (Defines.WIDTH - iLogoWidth * 2 - iLogoPosDiff) >> 1;
		iLogosPosX2 = iLogosPosX1 + iLogoWidth + iLogoPosDiff;

		int tmpHeight = (Resources.iLogoBackH + iLogoPosDiff * 4 + (Resources.iFontBackH >> 1) + Resources.iWin3H + (Resources.iHeadH / 2));
		if (Defines.WIDTH == 128)
			Resources.createWin(Defines.WIDTH, tmpHeight, null, null);
		else
			Resources.createWin(iLogoWidth * 2 + iLogoPosDiff * 3, tmpHeight, null, null);

		iLogosPosY = Resources.getWindowY() + iLogoPosDiff + (Resources.iHeadH / 2);
		// Number of tiles in each label background drawn by paintTextBack.
		iTxtCnt = 10;

		iTxtX1 = iLogosPosX1 + ((iLogoWidth - ((iTxtCnt) * Resources.iFontBackW)) >> 1);
		iTxtX2 = iLogosPosX2 + ((iLogoWidth - ((iTxtCnt) * Resources.iFontBackW)) >> 1);

		iTxtY = iLogosPosY + iLogoPosDiff + Resources.iLogoBackH;

		// From here on iWin3W holds a tile count, not a pixel width: the number of whole
		// Resources.iWin3W tiles that fit in a logo column, e.g. 100 / 12 = 8.
		iWin3W = iLogoWidth / Resources.iWin3W;

		iWin3Y = iTxtY + Resources.iFontBackH * 2 / 3;

		iArrowY2 = (Resources.iWin3H - Resources.iArrowH) >> 1;
		// Both values centre content in the box below its top third of a font-back height; text
		// uses the graphics font height, digits the height in iFontSizes[4].
		iWin3TxtY = Resources.iFontBackH / 3 + ((Resources.iWin3H - (Resources.iFontBackH / 3) - Fonts.getGraphicsFontH(0)) >> 1);
		iWin3NumY = Resources.iFontBackH / 3 + ((Resources.iWin3H - (Resources.iFontBackH / 3) - Resources.iFontSizes[4][1]) >> 1);

		for (int i = 0; i < 3; i++) {
			// Centres each difficulty name in the tiled box, whose width is the tile count times
			// the tile width.
			iDiffX[i] = ((iWin3W * Resources.iWin3W - (Fonts.stringWidth(strDiff[i], 0))) >> 1);
		}

		for (int i = 0; i < 3; i++) {
			// Digit strings are measured as the character count times the width in iFontSizes[4],
			// the size passed to drawNumbers.
			iInningX[i] = (((iWin3W * Resources.iWin3W) - (Resources.iFontSizes[4][0] * strInning[i].length())) >> 1);
		}

		if (Defines.WIDTH == 128) {
			iHeaderWidth = (Defines.WIDTH >> 1) - 10;
		} else {
			iHeaderWidth = Resources.iHeadW * 11;
		}

		// Rounds up to whole header tiles, then removes the two end tiles that paintHeader draws
		// separately, e.g. width 54 with 10-pixel tiles gives 5, then 6, then 4.
		iHeaderSize = ((iHeaderWidth / Resources.iHeadW));
		iHeaderSize += ((iHeaderSize * Resources.iHeadW) >= iHeaderWidth) ? 0 : 1;
		iHeaderSize -= 2;

		iHead1X = (iHeaderWidth - (Fonts.stringWidth(strHead1, 0))) >> 1;
		iHead2X = (iHeaderWidth - (Fonts.stringWidth(strHead2, 0))) >> 1;

		iHead3X = ((iTxtCnt) * Resources.iFontBackW - (Fonts.stringWidth(strHead3, 0))) >> 1;
		iHead4X = ((iTxtCnt) * Resources.iFontBackW - (Fonts.stringWidth(strHead4, 0))) >> 1;

		iHeaderDiffX = (iLogoWidth - iHeaderWidth) >> 1;

		iBigHeaderY = (Resources.iFontBackH - Fonts.getGraphicsFontH(0)) >> 1;
		iHeaderTextY = (Resources.iHeadH - Fonts.getGraphicsFontH(0)) >> 1;
		iSelectedInnings = 0;
	}

	int iHeaderSize;
	int iHeaderDiffX;
	int iHeaderWidth;

	int iBigHeaderY;
	int iHeaderTextY;

	/**
	 * Draws iHeaderSize tiles (frame 0 first, frame 1 after), then a middle tile and the frame-2
	 * end cap aligned to iHeaderWidth, so the strip ends exactly at that width even when tiles
	 * overlap. iActLogoX is a shared drawing cursor used by all the tile painters.
	 */
	void paintHeader(Graphics g, int x, int y, String strTxt, int iTxtX, boolean bSelected) {
		iActLogoX = x;
		for (int i = 0; i < iHeaderSize; i++) {
			if (i == 0) {
				Resources.sprHeader.setFrame(0);
			} else {
				Resources.sprHeader.setFrame(1);
			}
			Resources.sprHeader.setPosition(iActLogoX, y);
			Resources.sprHeader.paint(g);
			iActLogoX += Resources.iHeadW;
		}

		Resources.sprHeader.setFrame(1);
		Resources.sprHeader.setPosition(iHeaderWidth + x - Resources.iHeadW * 2, y);
		Resources.sprHeader.paint(g);

		Resources.sprHeader.setFrame(2);
		Resources.sprHeader.setPosition(iHeaderWidth + x - Resources.iHeadW, y);
		Resources.sprHeader.paint(g);

		if (bSelected) {
			Fonts.gf2.DrawText(g, x + iTxtX, iHeaderTextY + y, strTxt);
		} else {
			Fonts.gf1.DrawText(g, x + iTxtX, iHeaderTextY + y, strTxt);
		}
	}

	/**
	 * Draws a left cap, iTxtCnt - 2 middle tiles and a right cap, iTxtCnt tiles in all (1 + 8 + 1
	 * for 10), then the label in the highlight font when selected.
	 */
	void paintTextBack(Graphics g, int x, int y, String strTxt, int iTxtX, boolean bSelected) {
		iActLogoX = x;

		Resources.sprFontBack.setFrame(0);
		Resources.sprFontBack.setPosition(iActLogoX, y);
		Resources.sprFontBack.paint(g);

		iActLogoX += Resources.iFontBackW;

		for (int i = 2; i < iTxtCnt; i++) {
			Resources.sprFontBack.setFrame(1);
			Resources.sprFontBack.setPosition(iActLogoX, y);
			Resources.sprFontBack.paint(g);
			iActLogoX += Resources.iFontBackW;
		}

		Resources.sprFontBack.setFrame(2);
		Resources.sprFontBack.setPosition(iActLogoX, y);
		Resources.sprFontBack.paint(g);

		if (bSelected) {
			Fonts.gf2.DrawText(g, x + iTxtX, iBigHeaderY + y, strTxt);
		} else {
			Fonts.gf1.DrawText(g, x + iTxtX, iBigHeaderY + y, strTxt);
		}
	}

	/**
	 * Replaces the shared Resources.sprWin3 with the selected or normal sprite before tiling, then
	 * draws either the difficulty name or the innings digits for the current selection.
	 */
	void paintWin3(Graphics g, int x, int y, boolean selected, boolean bDifficulty) {

		Resources.sprWin3 = selected ? Resources.sprWin3S : Resources.sprWin3N;

		iActLogoX = x;

		Resources.sprWin3.setFrame(0);
		Resources.sprWin3.setPosition(iActLogoX, y);
		Resources.sprWin3.paint(g);

		iActLogoX += Resources.iWin3W;

		for (int i = 2; i < iWin3W; i++) {
			Resources.sprWin3.setFrame(1);
			Resources.sprWin3.setPosition(iActLogoX, y);
			Resources.sprWin3.paint(g);
			iActLogoX += Resources.iWin3W;
		}

		Resources.sprWin3.setFrame(2);
		Resources.sprWin3.setPosition(iActLogoX, y);
		Resources.sprWin3.paint(g);

		if (bDifficulty) {
			if (selected) {
				Fonts.gf2.DrawText(g, iDiffX[iSelectedDifficulty] + x, iWin3TxtY + y, strDiff[iSelectedDifficulty]);
			} else {
				Fonts.gf1.DrawText(g, iDiffX[iSelectedDifficulty] + x, iWin3TxtY + y, strDiff[iSelectedDifficulty]);
			}

		} else {// paint innings
			Resources.drawNumbers(g, strInning[iSelectedInnings], iInningX[iSelectedInnings] + x, iWin3NumY + y, 4);
		}
	}
	private int iSelectionGap;
	//teams logos pos
	int iLogosPosX1;
	int iLogosPosX2;
	int iLogosPosY;

	//header pos
	int iHead1X;
	int iHead2X;
	int iHead3X;
	int iHead4X;
	int iWin3W;

	//texts pos Y - for all to be the same
	int iTxtY;

	int iCreateTeamsSelection;
	int iOldCreationSelector;
	
	/**
	 * Replaces the shared Resources.sprLogoBack with the highlighted or plain sprite, tiles
	 * iLogoWcnt pieces, then draws the team's logo frame with the centring offsets.
	 */
	void paintLogoBack(Graphics g, int x, int y, int idx, boolean bSelected) {

		Resources.sprLogoBack = bSelected ? Resources.sprLogoBack1 : Resources.sprLogoBack2;

		iActLogoX = x;

		Resources.sprLogoBack.setFrame(0);
		Resources.sprLogoBack.setPosition(iActLogoX, y);
		Resources.sprLogoBack.paint(g);

		iActLogoX += Resources.iLogoBackW;

		for (int i = 2; i < iLogoWcnt; i++) {
			Resources.sprLogoBack.setFrame(1);
			Resources.sprLogoBack.setPosition(iActLogoX, y);
			Resources.sprLogoBack.paint(g);
			iActLogoX += Resources.iLogoBackW;
		}

		Resources.sprLogoBack.setFrame(2);
		Resources.sprLogoBack.setPosition(iActLogoX, y);
		Resources.sprLogoBack.paint(g);

		Resources.sprLogoBig.setFrame(idx);
		Resources.sprLogoBig.setPosition(iLogoPosDiff + x, iLogoPosDiffY + y);
		Resources.sprLogoBig.paint(g);

	}
	// arrows 
	int iArrowY;
	int iArrowY2;

	void paintArrows(Graphics g, int x, int y, int line) {
		if (line == 0) {
			Resources.sprArrows.setFrame(0);
			Resources.sprArrows.setPosition(x - Resources.iArrowW2, iArrowY + y);
			Resources.sprArrows.paint(g);
			Resources.sprArrows.setFrame(1);
			Resources.sprArrows.setPosition((iLogoWidth + x - Resources.iArrowW2), iArrowY + y);
			Resources.sprArrows.paint(g);
		} else {
			Resources.sprArrows.setFrame(0);
			Resources.sprArrows.setPosition(x - Resources.iArrowW2, iArrowY2 + y);
			Resources.sprArrows.paint(g);
			Resources.sprArrows.setFrame(1);
			Resources.sprArrows.setPosition((iLogoWidth + x - Resources.iArrowW2), iArrowY2 + y);
			Resources.sprArrows.paint(g);
		}

		Resources.sprArrows.setFrame(2);
		Resources.sprArrows.setPosition(x - Resources.iArrowW2, y - Resources.iArrowH2);
		Resources.sprArrows.paint(g);
		Resources.sprArrows.setFrame(3);

		Resources.sprArrows.setPosition((iLogoWidth + x - Resources.iArrowW2), y - Resources.iArrowH2);
		Resources.sprArrows.paint(g);
	}

	/**
	 * Acts on the focused field (0 player team, 1 opponent, 2 innings, 3 difficulty) and steps it
	 * back with wrap-around. If the player lands on the opponent, the opponent moves forward, e.g.
	 * player 2, opponent 1: player becomes 1, opponent 2. An opponent that lands on the player
	 * skips past it, e.g. player 3, opponent 4 gives 2.
	 */
	void difficultyUp() {
		if (iCreateTeamsSelection == 3) {
			if (--iSelectedDifficulty < 0) {
				iSelectedDifficulty = 2;
			}
		} else if (iCreateTeamsSelection == 2) {
			if (--iSelectedInnings < 0) {
				iSelectedInnings = 2;
			}
		} else if (iCreateTeamsSelection == 0) {
			if (--iPlayerTeamIdx < 0) {
				iPlayerTeamIdx = 7;
			}

			if (iPlayerTeamIdx == iEnemyTeamIdx) {
				iEnemyTeamIdx++;
				if (iEnemyTeamIdx > 7) {
					iEnemyTeamIdx = 0;
				}
			}

		} else if (iCreateTeamsSelection == 1) {
			if (--iEnemyTeamIdx < 0) {
				iEnemyTeamIdx = 7;
			}

			if (iPlayerTeamIdx == iEnemyTeamIdx) {
				iEnemyTeamIdx--;
				if (iEnemyTeamIdx < 0) {
					iEnemyTeamIdx = 7;
				}
			}


		}
	}

	/**
	 * Mirror of difficultyUp stepping forward, e.g. player 0, opponent 1: player becomes 1 and the
	 * opponent wraps back to 0.
	 */
	void difficultyDn() {
		if (iCreateTeamsSelection == 3) {
			if (++iSelectedDifficulty > 2) {
				iSelectedDifficulty = 0;
			}
		} else if (iCreateTeamsSelection == 2) {
			if (++iSelectedInnings > 2) {
				iSelectedInnings = 0;
			}
		} else if (iCreateTeamsSelection == 0) {
			if (++iPlayerTeamIdx > 7) {
				iPlayerTeamIdx = 0;
			}

			if (iPlayerTeamIdx == iEnemyTeamIdx) {
				iEnemyTeamIdx--;
				if (iEnemyTeamIdx < 0) {
					iEnemyTeamIdx = 7;
				}
			}

		} else if (iCreateTeamsSelection == 1) {
			if (++iEnemyTeamIdx > 7) {
				iEnemyTeamIdx = 0;
			}

			if (iPlayerTeamIdx == iEnemyTeamIdx) {
				iEnemyTeamIdx++;
				if (iEnemyTeamIdx > 7) {
					iEnemyTeamIdx = 0;
				}
			}
		}
	}

	/**
	 * Focus cycles through the four fields 0..3 with wrap-around in both directions.
	 */
	void difficultyLeft() {
		if (--iCreateTeamsSelection < 0) {
			iCreateTeamsSelection = 3;
		}
	}

	void difficultyRight() {
		if (++iCreateTeamsSelection > 3) {
			iCreateTeamsSelection = 0;
		}
	}

	int iTxtCnt;

	int iLogoWidth;
	int iLogoWcnt;
	int iLogoPosDiff;
	int iLogoPosDiffY;

	int iActLogoX;

	int iTxtX1;
	int iTxtX2;

	int iWin3Y;

	int iWin3TxtY;
	int iWin3NumY;

	/**
	 * Draws the background and window first, then both columns, arrows only around the focused
	 * field, and headers last so they overlap the top of the logo backgrounds by half a header
	 * height.
	 */
	void paintDifficultySelection(Graphics g) {
		Resources.paintSplash(g);
		Resources.paintRaster(g);
		Resources.paintWin1(g);

		Resources.paintRightFn(g, 9);
		Resources.paintLeftFn(g, 0);

		paintLogoBack(g, iLogosPosX1, iLogosPosY, iPlayerTeamIdx, (iCreateTeamsSelection == 0));
		paintLogoBack(g, iLogosPosX2, iLogosPosY, iEnemyTeamIdx, (iCreateTeamsSelection == 1));

		paintWin3(g, iLogosPosX1, iWin3Y, (iCreateTeamsSelection == 2), false);
		paintWin3(g, iLogosPosX2, iWin3Y, (iCreateTeamsSelection == 3), true);

		paintTextBack(g, iTxtX1, iTxtY, strHead3, iHead3X, (iCreateTeamsSelection == 2));
		paintTextBack(g, iTxtX2, iTxtY, strHead4, iHead4X, (iCreateTeamsSelection == 3));

		if (iCreateTeamsSelection == 0) {
			paintArrows(g, iLogosPosX1, iLogosPosY, 0);
		}
		if (iCreateTeamsSelection == 1) {
			paintArrows(g, iLogosPosX2, iLogosPosY, 0);
		}

		if (iCreateTeamsSelection == 2) {
			paintArrows(g, iLogosPosX1, iWin3Y, 1);
		}
		if (iCreateTeamsSelection == 3) {
			paintArrows(g, iLogosPosX2, iWin3Y, 1);
		}

		paintHeader(g, iLogosPosX1 + iHeaderDiffX, iLogosPosY - (Resources.iHeadH / 2), strHead1, iHead1X, (iCreateTeamsSelection == 0));
		paintHeader(g, iLogosPosX2 + iHeaderDiffX, iLogosPosY - (Resources.iHeadH / 2), strHead2, iHead2X, (iCreateTeamsSelection == 1));

	}

	void paintSideSelection(Graphics g) {
		Resources.paintSplash(g);
		Resources.paintRaster(g);
		Resources.paintWin1(g);
		Resources.paintRightFn(g, 9);
		Resources.paintText(g, Resources.getWindowX() + Resources.iWinW, 0);
	}

	void paintChooseTeam2(Graphics g) {
		Resources.paintSplash(g);
		Resources.paintRaster(g);
		Resources.paintWindow(g);
	}

	void paintGameTypeSelection(Graphics g) {

		Resources.paintSplash(g);
		Resources.paintRaster(g);
		Resources.paintMenu(g);
		Resources.paintFnButtons(g, -1, 0);
	}

	/**
	 * Steps selectedTeam back through 0..7 with wrap-around; with b set it skips
	 * Globals.PLAYER_TEAM once, then reloads the dress image.
	 */
	void scrollToLeft(boolean b) {
		selectedTeam--;
		if (selectedTeam < 0) {
			selectedTeam = 7;
		}

		// skip player team
		if (b && selectedTeam == Globals.PLAYER_TEAM) {
			selectedTeam--;
			if (selectedTeam < 0) {
				selectedTeam = 7;
			}
		}



		updateDress();
	}
	private int selectedTeam;

	void scrollToRight(boolean b) {
		selectedTeam++;
		if (selectedTeam > 7) {
			selectedTeam = 0;
		}

		// skip player team
		if (b && selectedTeam == Globals.PLAYER_TEAM) {
			selectedTeam++;
			if (selectedTeam > 7) {
				selectedTeam = 0;
			}
		}

		updateDress();
	}

	void updateDress() {
		// The palette file is named after the team index, e.g. team 3 loads "/3.pal" applied to
		// "/dress.p".
		Resources.imgDressSel = Common.loadPalImage("/" + selectedTeam + ".pal", "/dress.p", 69);
	}

	void paintContinue(Graphics g) {

		Resources.paintSplash(g);
		Resources.paintRaster(g);
		Resources.paintMenu(g);
		Resources.paintFnButtons(g, -1, 0);

	}

	/**
	 * Item 0 opens the team and difficulty panel, 1 the about screen, 2 the instructions and 3
	 * toggles music; any other index does nothing.
	 */
	public void executeMenuSelection(int item) {
		if (item == 0) {
			callDifficultySelection();
		} else if (item == 1) {
			callAbout();
		} else if (item == 2) {
			callInstructions();
		} else if (item == 3) {
			swapMusic(item);
		}
	}

	public void paintMenu(Graphics g) {
		Resources.paintSplash(g);
		Resources.paintRaster(g);
		Resources.paintWin1(g);
		Resources.paintMenu(g);
		Resources.paintRightFn(g, 11);
	}

	private int _iLabelY;
	private int _iVersusX;
	private int _iVersusY;
	private int _iPlayerY;
	private int _iPlayer1X;
	private int _iPlayer2X;
	private int _iFlagY;
	private int _iFlag1X;
	private int _iFlag2X;
	private int _iLabel1X;
	private int _iLabel2X;
	
	
	private String _strTxt;

	private int _iTextY;

	private int _iTextX;

	private int _iLogoY;

	/**
	 * Window height is the logo height plus four font lines; the logo sits one line below the
	 * window top and the version text one line below the logo, centred horizontally. The version
	 * comes from the MIDlet-Version application property.
	 */
	public void callAbout() {

		Resources.imgLogo = Common.createImage("/inl.png");
		Resources.createWin((Resources.iMenuIconW * 4), (Common.createImage("/inl.png").getHeight() + (Fonts.getGraphicsFontH(0) * 4)), null, Resources.imgGameLogo);
		_strTxt = "VERSION " + XX.singleton.getAppProperty("MIDlet-Version");

		_iTextX = (Defines.WIDTH - Fonts.stringWidth(_strTxt, 0)) >> 1;
		_iLogoY = Resources.getWindowY() + Fonts.getGraphicsFontH(0);
		_iTextY = _iLogoY + Resources.imgLogo.getHeight() + Fonts.getGraphicsFontH(0);

		mode = MODE_ABOUT;
	}

	void paintAbout(Graphics g) {
		Resources.paintSplash(g);
		Resources.paintRaster(g);
		Resources.paintWin1(g);
		Resources.paintRightFn(g, 9);
		g.drawImage(Resources.imgLogo, (Defines.WIDTH - Resources.imgLogo.getWidth()) >> 1, _iLogoY, 0);

		Fonts.drawString(g, _iTextX, _iTextY, _strTxt, 0);
	}

	/**
	 * Creates the game screen with the role and cup flag, makes it the active screen and drops the
	 * splash screen reference.
	 */
	private void startGame(int selectedRole) {
		MainCanvas.scrGame = new ScreenGame(canvas, selectedRole, _bCupMode);
		MainCanvas.activeScreen = MainCanvas.scrGame;
		MainCanvas.scrSplash = null;
	}

	void executeBuy() {
	}

	public void paint(Graphics g) {

		switch (mode) {
			case MODE_MENU:
				paintMenu(g);
				break;

			case MODE_CONFIRM_QUIT:
				paintConfirmation(g);
				break;

			case MODE_INSTRUCTIONS:
				paintInstructions(g);
				break;

			case MODE_CHOOSE_COIN_SIDE:
				paintCoinSelection(g);
				break;

			case MODE_CHOOSE_DIFFICULTY:
				paintDifficultySelection(g);
				break;

			case MODE_CHOOSE_SIDE:
				paintSideSelection(g);
				break;

			case MODE_ABOUT:
				paintAbout(g);
				break;

			case MODE_TOSS_RESULT:
				paintTossResult(g);
				break;

			default:
				break;

		}
	}

	private void paintLoading(Graphics g) {

		Resources.paintSplash(g);
		Resources.paintRaster(g);
	}

	/**
	 * Flips the music setting, stops or restarts the menu track, saves the settings and updates
	 * the menu item, passing 3 or 4 to changeItem according to the new state.
	 */
	private void swapMusic(int idx) {
		Settings.bMusic = !Settings.bMusic;
		if (!Settings.bMusic) {
			XX.soundManager.Stop();
		} else {
			XX.soundManager.SetSoundOn(Settings.bMusic);
			XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
		}
		Settings.saveSettings();
		Resources.changeItem(idx, Settings.bMusic ? 3 : 4);
	}

	private void paintConfirmation(Graphics g) {

		Resources.paintSplash(g);
		Resources.paintRaster(g);
		Resources.paintWin1(g);
		Resources.paintText(g, Resources.getWindowX() + Resources.iWinW, Resources.getWindowY());
		Resources.paintLeftFn(g, 0);
		Resources.paintRightFn(g, 1);
	}

	private void paintInstructions(Graphics g) {

		Resources.paintSplash(g);
		Resources.paintRaster(g);
		Resources.paintWin1(g);
		Resources.paintText(g, iStringInWinX, iStringInWinY);
		Resources.paintArrows2(g);
		Resources.paintRightFn(g, 9);
	}

	public void invokeGameMenu() {
	}

	/**
	 * Inside the window (strict bounds), the column is the x offset divided by half the window
	 * width, plus 2 below iTxtY for the lower row. Tapping the already focused field changes its
	 * value: left of the logo's midpoint steps down, otherwise up. E.g. window x 10, width 220,
	 * logo width 100: a tap at x 150 gives offset 140, column 1, midpoint 160, so difficultyDn.
	 */
	void pointerDifficulty(int x, int y) {

		int iHalfX = (Resources.getWindowW() / 2);
		iOldCreationSelector = iCreateTeamsSelection;

		if ((x > Resources.getWindowX() && x < Resources.getWindowX() + Resources.getWindowW())
				&& (y > Resources.getWindowY() && y < Resources.getWindowY() + Resources.getWindowH())) {

			iCreateTeamsSelection = (x - Resources.getWindowX()) / iHalfX;

			int iLeftPartX = 0;

			if (iCreateTeamsSelection == 0) {
				iLeftPartX = (iLogoWidth >> 1);
			} else {
				iLeftPartX = (iLogoWidth >> 1) + iHalfX;
			}

			iCreateTeamsSelection += (y > iTxtY) ? 2 : 0;

			// tapping the already selected item changes its value
			if (iOldCreationSelector == iCreateTeamsSelection) {
				if (((x - Resources.getWindowX()) < iLeftPartX)) {
					difficultyDn();
				} else {
					difficultyUp();
				}
			}





		}
	}

	/**
	 * Soft buttons are checked first in every mode; they set exactly one fn flag and go through
	 * keyPressed, and the return stops the tap from also acting on the mode below.
	 */
	public void pointerPressed(int x, int y) {

		// buttons
		if (Resources.isInLeftButton(x, y)) {
			Keys.key_fn1 = true;
			Keys.key_fn2 = false;
			keyPressed(Keys.iLeftKey);
			return;
		} else if (Resources.isInRightButton(x, y)) {
			Keys.key_fn1 = false;
			Keys.key_fn2 = true;
			keyPressed(Keys.iRightKey);
			return;
		}


		switch (mode) {

			case MODE_MENU:
				if (Resources.touchMenu(x, y)) {
					executeMenuSelection(Resources.getSelectedItemMenu(x, y));
				}
				break;

			case MODE_CHOOSE_TEAM_1:
				if (Resources.ptIsInWin(x, y)) {
					updateTeamSelection(x, y);
				}
				break;


			case MODE_INSTRUCTIONS:
				if (Resources.ptIsInWin(x, y)) {
					Resources.pickText(y);
				}

				break;
			case MODE_TOSS_RESULT:
				if (_iResult == 1) {
					if (Resources.ptIsInMenu(x, y)) {
						executeResult(Resources.getSelectedItem(x, y));
					}
					break;
				}

				if (_iResult == 0) {
					if (Resources.ptIsInWin(x, y)) {
						startGame(iSelectedRole);
					}
				}
				break;

			case MODE_CHOOSE_TEAMS:
				// The left half of the screen picks the player column, the right half the
				// opponent; the y bands around the upper and lower arrows scroll up or down.
				if (x < Defines.WIDTH >> 1) {
					_iSelectedTeam = 0;
				} else {
					_iSelectedTeam = 1;
				}
				if (y < _iArrows[0][1] + Resources.sprArrows1.getHeight() && y > _iArrows[0][1] - (Resources.sprArrows1.getHeight() * 2)) {
					scrollSelection(true);
				}
				if (y > _iArrows[1][1] && y < _iArrows[1][1] + (Resources.sprArrows1.getHeight() * 3)) {
					scrollSelection(false);
				}
				break;

			case MODE_CHOOSE_DIFFICULTY:
				pointerDifficulty(x, y);
				break;

			case MODE_CHOOSE_SIDE:
				// Any tap outside the soft buttons starts the game with the drawn side.
				startGame(iSelectedSide);
				break;
		}
	}
	int[][] _iArrows = new int[4][2];
	int _iSelectedTeam = 0;

	/**
	 * Only the instructions react to dragging, by scrolling the text with the pointer's y.
	 */
	public void pointerDragged(int x, int y) {

		switch (mode) {
			case MODE_INSTRUCTIONS:
				Resources.dragText(y);
				break;
		}
	}

	public void pointerReleased(int x, int y) {
	}

	/**
	 * Text and window are both sized to three lines of font 1, with the text width reduced by an
	 * iWinW border on each side.
	 */
	public void callQuit() {
		Resources.prepareText(XX.texts.getHashedString("REALLY_QUIT").toUpperCase(), (Defines.WIDTH * 3 / 4) - Resources.iWinW * 2, Fonts.getGraphicsFontH(1) * 3, 0, true);
		Resources.createWin(Defines.WIDTH * 3 / 4, Fonts.getGraphicsFontH(1) * 3, null, Resources.imgGameLogo);
		mode = MODE_CONFIRM_QUIT;
	}

	void callCoinSelect() {

		Resources.prepareMenu(XX.texts.getHashedString("SIDE"), new String[]{XX.texts.getHashedString("S1"), XX.texts.getHashedString("S2")}, true);
		mode = MODE_CHOOSE_COIN_SIDE;
	}

	void paintCoinSelection(Graphics g) {

		Resources.paintSplash(g);
		Resources.paintRaster(g);
		Resources.paintMenu(g);
		Resources.paintFnButtons(g, -1, 0);
	}

	/**
	 * While the timer runs, each call reduces it by tick, re-rolls the face and flips the frame
	 * between 2 and 3. Once it reaches 0 the final face is shown, and the null check makes the
	 * result text and outcome be computed only once, centred below the coin shadow.
	 */
	void updateCoinToss(int tick) {
		if (_iCoinTossTime > 0) {
			_iCoinTossTime -= tick;
			if (_iCoinTossTime < 0) {
				_iCoinTossTime = 0;
			}
			_iActualCoin = (Common.getRandomUInt(100) >= 50 ? 1 : 0);

			iCoinFrame = (iCoinFrame == 3) ? 2 : 3;
		} else {
			iCoinFrame = _iActualCoin;

			if (strResult == null) {
				strResult = (_iSelectedSide == _iActualCoin) ? XX.texts.getHashedString("T1") : XX.texts.getHashedString("T2");
				_iResult = (_iSelectedSide == _iActualCoin) ? 1 : 0;

				_iResultY = _iCoinShadowPosY + coinBackDimension + Fonts.getGraphicsFontH(2) / 2;
				_iResultX = (Defines.WIDTH - Fonts.stringWidth(strResult, 2)) >> 1;
			}
		}
	}

	/**
	 * Does nothing until updateCoinToss has set strResult. A lost toss gets a window and a random
	 * role; a won toss gets a two-item role menu.
	 */
	void callTossResult() {
		_iCoinTossTime = 0;
		if (strResult != null) {

			if (_iResult == 0) {
				Resources.prepareWindow(XX.texts.getHashedString("TOSS"), ((Fonts.getGraphicsFontH(2)) * 5) + Resources.iGameTypeH, false);
			}

			if (_iResult == 1) {
				Resources.prepareMenu(XX.texts.getHashedString("PICK_R"), new String[]{XX.texts.getHashedString("R1"), XX.texts.getHashedString("R2")}, false);
			}

			if (_iResult == 0) {
				iSelectedRole = (Common.getRandomUInt(100) >= 50 ? 0 : 1);
				tmpTxt = XX.texts.getHashedString("T2");
				iTmpTxtX = (Defines.WIDTH - Fonts.stringWidth(tmpTxt, 2)) >> 1;
				iTmpTxtY = Resources.getWindowPosY() + Fonts.getGraphicsFontH(2);

				tmpTxt2 = (iSelectedRole == 0) ? XX.texts.getHashedString("R1") : XX.texts.getHashedString("R2");
				iTmpPicX = (Defines.WIDTH - Resources.iGameTypeW) >> 1;
				// Places the picture three text lines below the heading, centred vertically on a
				// font-2 line.
				iTmpPicY = iTmpTxtY + (Fonts.getGraphicsFontH(2) * 3) + ((Fonts.getGraphicsFontH(2) - Resources.iGameTypeH) / 2);
			}

			mode = MODE_TOSS_RESULT;
		}
	}

	private int iTmpTxtX;
	private int iTmpTxtY;
	private int iTmpPicX;
	private int iTmpPicY;

	void paintTossResult(Graphics g) {
		Resources.paintSplash(g);
		Resources.paintRaster(g);

		if (_iResult == 0) {

			Resources.paintWindow(g);

			Fonts.drawString(g, iTmpTxtX, iTmpTxtY, tmpTxt, 2);
			// The role name sits one and a half font-2 lines below the heading and is centred on
			// its own width.
			Fonts.drawString(g, (Defines.WIDTH - Fonts.stringWidth(tmpTxt2, 2)) >> 1, iTmpTxtY + ((Fonts.getGraphicsFontH(2) * 3) / 2), tmpTxt2, 2);

			// Frame 0 is shown for role 1 and frame 1 for role 0.
			Resources.sprGameType.setFrame(iSelectedRole != 0 ? 0 : 1);
			Resources.sprGameType.setPosition(iTmpPicX, iTmpPicY);
			Resources.sprGameType.paint(g);
		} else if (_iResult == 1) {
			Resources.paintMenu(g);
		}
	}

	/**
	 * Item 0 starts with role 0; any other index starts with role 1.
	 */
	void executeResult(int idx) {
		if (idx == 0) {
			startGame(0);
		} else {
			startGame(1);
		}
	}

	/**
	 * Cycles the focused dress 0..7 with wrap-around and reloads its image. When the player's
	 * dress hits the opponent's, the opponent moves the other way (player stepping down pushes the
	 * opponent up); an opponent hitting the player skips past it in the same direction.
	 */
	void scrollSelection(boolean bUp) {
		if (_iSelectedTeam == 0) {
			if (bUp) {
				iPlayerDress--;
				if (iPlayerDress < 0) {
					iPlayerDress = 7;
				}
			} else {
				iPlayerDress++;
				if (iPlayerDress > 7) {
					iPlayerDress = 0;
				}
			}



			Resources.imgDressSel = Common.loadPalImage("/" + iPlayerDress + ".pal", "/dress.p", 69);

			if (iPlayerDress == iOpponentDress) {
				if (bUp) {
					iOpponentDress++;
					if (iOpponentDress > 7) {
						iOpponentDress = 0;
					}
				} else {
					iOpponentDress--;
					if (iOpponentDress < 0) {
						iOpponentDress = 7;
					}
				}
				Resources.imgDressSel2 = Common.loadPalImage("/" + iOpponentDress + ".pal", "/dress.p", 69);
			}
		} else if (_iSelectedTeam == 1) {
			if (bUp) {
				iOpponentDress--;
				if (iOpponentDress < 0) {
					iOpponentDress = 7;
				}
				if (iOpponentDress == iPlayerDress) {
					iOpponentDress--;
					if (iOpponentDress < 0) {
						iOpponentDress = 7;
					}
				}
			} else {

				iOpponentDress++;
				if (iOpponentDress > 7) {
					iOpponentDress = 0;
				}
				if (iOpponentDress == iPlayerDress) {
					iOpponentDress++;
					if (iOpponentDress > 7) {
						iOpponentDress = 0;
					}
				}
			}
			Resources.imgDressSel2 = Common.loadPalImage("/" + iOpponentDress + ".pal", "/dress.p", 69);
		}
	}

	/**
	 * Copies the chosen dress indices into Globals before moving on to coin-side selection.
	 */
	void executeTeamSelection() {
		Globals.ENEMY_TEAM = iOpponentDress;
		Globals.PLAYER_TEAM = iPlayerDress;
		callCoinSelect();
	}

	/**
	 * A tap exactly on the centre line meets both tests, so it scrolls left then right and ends on
	 * the same team.
	 */
	void updateTeamSelection(int x, int y) {
		if (x <= (Defines.WIDTH) >> 1) {

			scrollToLeft(false);
		}
		if (x >= (Defines.WIDTH) >> 1) {

			scrollToRight(false);
		}
	}

	int iPlayerDress;
	int iOpponentDress;

	/**
	 * For the player column idx maps straight to the frame; for the opponent the pairs swap (0 to
	 * 2, 1 to 3, 2 to 0, 3 to 1). Any other idx, or another team value, gives 0.
	 */
	int getFrame(int idx) {
		int frame = 0;
		if (_iSelectedTeam == 0) {
			if (idx == 0) {
				frame = 0;
			} else if (idx == 1) {
				frame = 1;
			} else if (idx == 2) {
				frame = 2;
			} else if (idx == 3) {
				frame = 3;
			}
		} else if (_iSelectedTeam == 1) {
			if (idx == 0) {
				frame = 2;
			} else if (idx == 1) {
				frame = 3;
			} else if (idx == 2) {
				frame = 0;
			} else if (idx == 3) {
				frame = 1;
			}
		}
		return frame;
	}

	/**
	 * Restarts the menu music the same way the constructor does.
	 */
	public void resume(){
	 XX.soundManager.Stop();
	 XX.soundManager.SetSoundOn(Settings.bMusic);
	 XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
	}
};
