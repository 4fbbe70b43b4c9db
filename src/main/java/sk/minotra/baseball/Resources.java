/*
 * Holds, as shared static state, the images, sprites and pixel sizes used by the game's menus,
 * windows, text boxes and pitch scenes. Load methods fetch images through Common, record their
 * sizes and derive layout numbers, which paint and hit-test methods then read. Some calls must
 * come in order: loadGUI sets the tile sizes, fonts and resolution tables, and
 * setVariablesByResolution (called at its end) fills the BOWL_* values that loadPlayers reads.
 * Text is wrapped by separateText, laid out by the prepare* methods and drawn in a scrolled slice
 * by paintText and paintMessage. Because every field is static, each prepare or create call
 * overwrites the layout left by the one before it.
 */
package sk.minotra.baseball;

import android.graphics.Bitmap;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Every member is static, so the class works as one shared store; any layout computed by a create
 * or prepare call stays in effect until the next such call replaces it.
 */
public class Resources {

	static final int BATSMAN_STAND_FRAME_CNT = 9;
	static final int BOWLER_FRAME_CNT = 13;
	/**
	 * Ball offsets filled per screen width by setParamsByRes; several widths share the same
	 * numbers.
	 */
	static int BOWLER_BALL_X, BOWLER_BALL_Y, CATCHER_BALL_X, CATCHER_BALL_Y;
	/**
	 * RUNNER_SPEED, TARGET_DIFF and THROW_SPEED are derived from the runner sprite size in
	 * loadField, and THROW_BALL_SPEED is set in setParamsByRes.
	 */
	static int RUNNER_SPEED, TARGET_DIFF, THROW_BALL_SPEED, THROW_SPEED;
	/**
	 * Function-icon placement set in loadGUI from the icon width and read by paintLeftFn,
	 * paintRightFn and the button hit tests.
	 */
	private static int _iButtonGap, _iFnPosY, _iLeftX, _iRightX;
	/**
	 * _iDarkWinCntY counts the extra rows that createWin adds above the window when a logo is
	 * passed; it stays 0 otherwise.
	 */
	private static int _iDarkWinCntY, _iHeaderCnt, _iLogoX, _iLogoY;
	/**
	 * Tile counts and exact pixel size of the window built by createWin; the counts exclude the
	 * tiles that paintLine draws at fixed positions.
	 */
	private static int _iWinActualX, _iWinActualY, _iWinCntX, _iWinCntY, _iWindowH, _iWindowW;
	/**
	 * True when the prepared text has more lines than fit in the box; paintArrows2 draws nothing
	 * while it is false.
	 */
	static boolean bShowArrows;
	/**
	 * Status bar geometry computed by createStatusBar2.
	 */
	public static int barH, barMiddleY, barPosX, barPosY, barPosY2, barW;
	/**
	 * iActualLine is the index of the first visible line and is shared by the text and message
	 * boxes.
	 */
	static int iActTextPosY, iActualLine, iBackupY;
	public static int iArrowH, iArrowH2, iArrowW, iArrowW2, iBackX, iBackY;
	public static int iBackgroundH, iBackgroundW, iBackgroundX, iBackgroundY;
	public static int iBall2W, iBall2W2, iBallH, iBallH2, iBallShdwH, iBallShdwH2, iBallShdwW, iBallShdwW2, iBallW, iBallW2, iBallsX, iBallsY;
	public static int iBasesH, iBasesW, iBatsmanStandH, iBatsmanStandW, iBigBallH2, iBigBallW2;
	public static int iBowlerH, iBowlerW, iBowlerX, iBowlerY;
	public static int iCircleH2, iCircleW2, iCoinH, iCoinW, iCupH, iCupW;
	public static int iDotH, iDotH2, iDotW, iDotW2, iDotsH, iDotsW, iDressH, iDressW, iFlagsH, iFlagsW;
	private static int iFnHeight;
	public static int iFontBackW, iGameLogoH, iGameLogoW, iHeadH, iHeadW;
	private static int iHeaderSize;
	private static int[] iHeaderX;
	public static int iIngameButtonH, iIngameButtonNbH, iIngameButtonNbW, iIngameButtonW;
	static int iLineOnSiteMsg, iLinesOnSite;
	public static int iLogoBackH, iLogoBackW, iLogoBigH, iLogoBigW, iLogosH, iLogosW;
	public static int iMenuItemH, iMenuItemW;
	static int iMsgPosY, iMsgTxtType, iPickPointY;
	public static int iNamesH, iNamesW, iNumDiffX, iNumDiffY, iOutX, iOutY;
	public static int iPitchH, iPitchW, iRasterH, iRasterW, iRotationH, iRotationW;
	public static int iScoreBackH, iScoreBackW, iScoreX, iScoreY, iScrollerH, iScrollerH2, iScrollerW;
	public static int iShadowH2, iShadowW2, iSmArrH, iSmArrW, iSmallButtonH, iSmallButtonW;
	public static int iSmallWinH, iSprBasesH, iSprBasesW, iStatusBarH, iStatusBarW;
	public static int iStrikerH, iStrikerW, iStrikerX, iStrikerY;
	public static int iTarget2X, iTarget2Y, iTarget3H, iTarget3W, iTarget3X, iTarget3Y, iTarget4H, iTarget4W;
	public static int iTargetQH, iTargetQH2, iTargetQW, iTargetQW2, iTargetQuadH, iTargetQuadW, iTargetX, iTargetY;
	public static int iTeamBackH, iTeamBackW;
	static int iTextLines, iTextPosY, iTextType, iTmpWidth;
	public static int iUmpireH, iUmpireW, iVersusH, iVersusW, iWKHeight, iWKWidth;
	public static int iWicket2H, iWicket2W, iWicketH, iWicketW, iWin2H, iWin2W, iWin3H, iWin3W;
	public static Image imgBackground, imgBallShdw, imgBases, imgBigBall, imgBlankFlag, imgCatcher, imgCircle, imgCoin, imgCup, imgDot, imgDressSel, imgDressSel2, imgGameLogo;
	public static Image imgMini, imgMini2, imgPitch, imgRaster, imgRotation, imgScoreBack, imgScroller, imgShadow, imgSplash, imgStatusBar;
	public static Image imgTarget, imgTarget2, imgTarget3, imgTarget4, imgTeamsBack, imgUmpire, imgVersus, imgWicket2;
	public static Sprite sprArrows, sprArrows1, sprArrows2, sprBackground, sprBall, sprBall2, sprBases, sprCoin, sprDotRunner, sprDots;
	public static Sprite sprFontBack, sprHeader, sprIngameButton, sprIngameButtonNb, sprIngameButtonNbG, sprLight;
	public static Sprite sprLogoBack, sprLogoBack1, sprLogoBack2, sprLogoBig, sprLogos, sprMenuItem, sprObject, sprPlayer;
	public static Sprite sprSmArrows, sprSmallButton, sprSmallFlags, sprSmallNumbers, sprTarget, sprTmpBack1, sprTmpBack2;
	public static Sprite sprWicket, sprWin, sprWin2, sprWin3, sprWin3N, sprWin3S, sprWindow;
	public static int timerBarH, timerBarH3;
	public static Vector textVec = null;
	public static int iTextStartLine = 0;
	/**
	 * Index i holds a horizontal strip of the ten digits for number font i, loaded by
	 * loadNumberFonts.
	 */
	public static Image[] imgfonts = new Image[5];
	/**
	 * iFontSizes[i][0] is one digit cell width (strip width / 10) and iFontSizes[i][1] the strip
	 * height.
	 */
	public static int[][] iFontSizes = new int[5][2];
	public static Sprite[] sprRunners = new Sprite[5];
	/**
	 * For each runner sprite: width, height, half width, half height, filled in loadField.
	 */
	public static int[][] iRunnerAtt = new int[5][4];
	public static Sprite[] sprRunnerStand = new Sprite[2];
	public static Sprite[] sprStrikerStand = new Sprite[3];
	public static Sprite[] sprStrikerShoot1 = new Sprite[3];
	public static Sprite[] sprStrikerShoot2 = new Sprite[3];
	public static Sprite[] sprWicketKeeper = new Sprite[4];
	public static Sprite[] sprBowler = new Sprite[5];
	public static Sprite[] sprMiniRunners = new Sprite[8];
	public static int[][] sprMiniRunnersAtt = new int[8][2];
	public static int[][] sprMiniRunnersAtt2 = new int[8][2];
	static int iRasterCntW = 0, iRasterCntH = 0;
	public static Image ingameBackground = null;
	public static Sprite[] sprNames = new Sprite[2];
	/**
	 * Palette-coloured player frames filled by loadPlayers; the array sizes match the counts of
	 * its four loops (12, 9, 8 and 9).
	 */
	static Image[] sprB = new Image[12];
	static Image[] sprBS = new Image[9];
	static Image[] sprS = new Image[8];
	static Image[] sprSS = new Image[9];

	private static int _iHeadPartW, _iHeadPartH;
	private static int _iHeadCnt;
	private static int _iActualPosX;
	private static int _iHeaderPosX, _iHeaderPosY;
	private static Vector _vecHeader;
	private static Sprite _sprHeader;
	/**
	 * When null while a header is prepared, drawHeader prints the wrapped lines in _vecHeader
	 * instead of one string.
	 */
	private static String _strHeader = null;
	private static int _iHeaderTxtPosX, _iHeaderTxtPosY;
	private static int _iHeaderW;
	private static int _iHeaderX, _iHeaderY;
	private static int _iTextSize;
	private static int _iFontH;
	public static int iObjecW, iObjecH;
	public static int iMiss2X;
	public static int iCatcherX, iCatcherY;
	
	/**
	 * Sizes are updated only when the image loads; on failure the old sizes are kept.
	 */
	public static void loadRotation() {
		imgRotation = Common.createImage("/rot.png");
		if (imgRotation != null) {
			iRotationW = imgRotation.getWidth();
			iRotationH = imgRotation.getHeight();
		}
	}

	
	/**
	 * Returns the x set by createWin, which centres the window on the screen.
	 */
	public static int getWindowPosX() {
		return _iWinPosX;
	}
	
	public static final int getWindowPosY() {
		return _iWinPosY;
	}
	
	/**
	 * The position of a character in this string is its cell index in a digit strip.
	 */
	final static String NUMBERS = "0123456789";
	public static int iFntNumX, iFntNumY;
	public static int iSmallFlagW, iSmallFlagH, iSmallFlagSelW, iSmallFlagSelH;
	private static int iHeaderFontX, iHeaderFontY;
	/**
	 * Centred x offsets of each line of a multi-line header from prepareHeader(int, ...); there is
	 * room for three lines.
	 */
	private static int[] _iTextX = new int[3];
	public static Sprite sprMiniUp, sprMiniDn, sprGameType;
	public static int iMiniUpW, iMiniUpH, iMiniDnW, iMiniDnH, iMini2W, iMini2H, iMiniTxtX, iMiniTxtX2, iMiniTxtY, iUIBackW, iUIBackH, iGameTypeW, iGameTypeH;
	public static Image imgStatusbar, imgBack, tmpLogo, imgLogo, imgSmallFlagSel, imgUIBack, imgGUIBar, imgTmpLogo, imgTmpScore;
	public static Sprite sprFnIcons, sprFlags, sprFnKeys;
	public static int iFnIconsW, iFnIconsH, iFnKeysW, iFnKeysH;
	/**
	 * Font indexes passed to Fonts for menu headers and menu items.
	 */
	final static int HEADER_FONT_IDX = 3;
    final static int ITEM_FONT_IDX = 2;
	static Sprite sprMenuIcons;
	static int iMenuIconW, iMenuIconH;
	private static Image imgHeader;
    private static Vector vecHeader = new Vector();
    private static int _iHeaderH;
    /**
     * Layout of the current menu or window, shared by prepareMenu, prepareWindow and createWin,
     * each of which overwrites part of it.
     */
    private static int _iWinW, _iWinH, _iBorderH, _iWinPosX, _iWinPosY, _iItemGap, _iItemCnt;
    private static int _iItemPosX, _iItemPosY, _iItemTouchH, _iMenuH;
    static int _iIngameWinX, _iIngameWinY, _iIngameWinW, _iIngameWinH;
    private static int _iPaintableW, _iPaintableH;
	
	/**
	 * Each strip holds ten equal digit cells side by side, so a cell is the image width divided by
	 * 10; a 200-pixel strip gives 20-pixel digits. Slot i here is the font index passed to
	 * drawNumbers.
	 */
	static final void loadNumberFonts() {
		imgfonts[0] = Common.createImage("/fnt-score-numbers.png");
        iFontSizes[0][0] = imgfonts[0].getWidth() / 10;
        iFontSizes[0][1] = imgfonts[0].getHeight();
        
        imgfonts[1] = Common.createImage("/kruzok2.png");
        iFontSizes[1][0] = imgfonts[1].getWidth() / 10;
        iFontSizes[1][1] = imgfonts[1].getHeight();
        
        imgfonts[2] = Common.createImage("/fnt-score-numbers3.png");
        iFontSizes[2][0] = imgfonts[2].getWidth() / 10;
        iFontSizes[2][1] = imgfonts[2].getHeight();

        imgfonts[3] = Common.createImage("/fnt-score-numbers2.png");
        iFontSizes[3][0] = imgfonts[3].getWidth() / 10;
        iFontSizes[3][1] = imgfonts[3].getHeight();
        imgfonts[4] = Common.createImage("/fnt-num-innings.png");
        iFontSizes[4][0] = imgfonts[4].getWidth() / 10;
        iFontSizes[4][1] = imgfonts[4].getHeight();
	}
	
    /**
     * Draws each character by clipping to one cell and drawing the whole strip shifted left by
     * index times cell width, so only that digit shows. With 20-pixel cells and "37", the 3 draws
     * the strip at x-60, then the 7 draws it at (x+20)-140. A character not in NUMBERS gets index
     * -1, which pushes the strip right of the clip and leaves an empty cell that still takes up
     * width.
     */
    static final void drawNumbers(Graphics g, String N, int x, int y, int i) {
        int id, nX;
        for (int a = 0; a < N.length(); a++) {
            id = NUMBERS.indexOf(N.charAt(a));
            // clip to one digit cell and shift the strip so the digit lands in it
            g.setClip(x, y, iFontSizes[i][0], iFontSizes[i][1]);
            nX = iFontSizes[i][0] * id;
            g.drawImage(imgfonts[i], x - nX, y, Defines.ANCHOR_LEFTTOP);
            x += iFontSizes[i][0];
        }
        // Restores a full-screen clip rather than the caller's previous clip.
        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
    }
	
    public static int iFontBackH;
	static Vector vecText = new Vector();
	static Vector vecMssg = new Vector();
    private static int iFnPosY, iHintX, iHintY;
    public static int iBigWinW, iBigWinH, iBigWinPosY;
	static int iTextHeight;
	static int iMaxWidth;
	private static int iHintCntX, iHintCntY, iMaxW, iMaxH;
	static int[] iTextPosX = new int[175];
	static int[] iMsgPosX = new int[20];
	static int[] mainMenuItem = new int[4];
	static int[] PauseItem = new int[4];
	
	static {  
		mainMenuItem[1] = 1;
		mainMenuItem[2] = 2;
		mainMenuItem[3] = 3;
		
		PauseItem[1] = 2;
		PauseItem[2] = 5;
		PauseItem[3] = 3;
	}
	
	public static final int getMaxWidth() {
		return iMaxWidth;
	}
	
	/**
	 * Loads only while imgCup is null, so repeat calls reuse the image until releaseCupScreen
	 * clears it.
	 */
	public static void loadCupScreen() {
		if (imgCup == null) {
			imgCup = Common.createImage("/ui-win1.png");
			iCupW = imgCup.getWidth();
			iCupH = imgCup.getHeight();
		}
	}
	
	public static void releaseCupScreen() {
		imgCup = null;
		System.gc();
	}
	
	/**
	 * The old image reference is dropped and the collector asked to run before the new one is
	 * created, so both need not be held at once.
	 */
	static void loadBackground(String str) {
		ingameBackground = null;
		System.gc();
		ingameBackground = Common.createImage(str);
	}
	
	// draws a horizontal strip: left cap, middle tiles and right cap, filling width w
	static void paintSmallWin(Graphics g, int x, int y, Sprite spr, int w) {
		// With w=100 and 30-pixel tiles, cnt is 3: frame 0 at x, frame 1 at x+40 and frame 2 at
		// x+70 (the last two snapped to the right edge), then the extra frame 1 below lands at
		// x+10 to fill the gap that integer division leaves. If w is narrower than one tile the
		// loop draws nothing and only that extra tile is painted.
		int cnt = w / spr.getWidth();
		int iActPosX = x;
		for (int i = 0; i < cnt; i++) {
			if (i == 0) {
				spr.setFrame(0);
			} else if (i >= cnt - 2) {
				if (i == cnt - 2) {
					spr.setFrame(1);
					iActPosX = x + w - spr.getWidth() * 2;
				} else {
					spr.setFrame(2);
					iActPosX = x + w - spr.getWidth();
				}
			} else {
				spr.setFrame(1);
			}
			spr.setPosition(iActPosX, y);
			spr.paint(g);
			iActPosX += spr.getWidth();
		}
		spr.setFrame(1);
		iActPosX = x + w - spr.getWidth() * 3;
		spr.setPosition(iActPosX, y);
		spr.paint(g);
	}
	
	/**
	 * Builds the bar once as an offscreen image of fixed height, 105 pixels on 128-wide screens
	 * and 205 otherwise: frame 0 on top, frame 1 repeated, frame 2 at the bottom. It then derives
	 * the inner timer bar from it. The vertical centring reads iUIBackH, so that value must be set
	 * before this runs.
	 */
	static void createStatusBar2() {
		int bH;
		int iDif;
		if (Defines.WIDTH == 128) {
			bH = 105;
			iDif = 2;
		} else {
			bH = 205;
			iDif = 4;
		}
		Sprite tmpSpr = Common.createSprite("/ui-status1.png", 1, 3);
		imgGUIBar = Image.createImage(tmpSpr.getWidth(), bH);
		Graphics tmpGr = imgGUIBar.getGraphics();
		// One tile more than fits, so the stack reaches past the bottom; with 10-pixel tiles and
		// height 105, 11 tiles cover 110 pixels and the image clips the rest.
		int cnt = imgGUIBar.getHeight() / tmpSpr.getHeight() + 1;
		for (int i = 0; i < cnt; i++) {
			if (i == 0) {
				tmpSpr.setFrame(0);
			} else {
				tmpSpr.setFrame(1);
			}
			tmpSpr.setPosition(0, tmpSpr.getHeight() * i);
			tmpSpr.paint(tmpGr);
		}
		// The bottom cap is painted last so it covers the overhanging middle tile.
		tmpSpr.setFrame(2);
		tmpSpr.setPosition(0, imgGUIBar.getHeight() - tmpSpr.getHeight());
		tmpSpr.paint(tmpGr);
		barW = imgGUIBar.getWidth();
		barH = imgGUIBar.getHeight();
		// Centres the bar in the screen height left above iUIBackH and places it two bar widths in
		// from the right edge.
		barPosY = (Defines.HEIGHT - barH - iUIBackH) >> 1;
		barPosX = Defines.WIDTH - barW * 2;
		// The timer bar is iDif pixels shorter than the frame; at height 105 it is 103, and
		// timerBarH3 is a quarter of that, 25.
		timerBarH = barH - iDif;
		timerBarH3 = timerBarH / 4;
		barPosY2 = (Defines.HEIGHT - timerBarH - iUIBackH) >> 1;
		barMiddleY = barPosY2 + (timerBarH >> 1);
		imgScroller = Common.createImage("/ui-status2.png");
		iScrollerW = imgScroller.getWidth();
		iScrollerH = imgScroller.getHeight();
		iScrollerH2 = iScrollerH >> 1;
	}
	
	/**
	 * Drops menu-only images and sprites so they can be collected; paintSplash checks for null and
	 * draws nothing after this.
	 */
	public static void releaseMenu() {
		imgSplash = null;
		imgGameLogo = null;
		imgDressSel = null;
		imgDressSel2 = null;
		sprCoin = null;
		sprFlags = null;
		sprArrows1 = null;
		sprArrows2 = null;
		System.gc();
	}
	
	public static void paintSplash(Graphics g) {
		if (imgSplash != null) {
			g.drawImage(imgSplash, Defines.WIDTH >> 1, Defines.HEIGHT >> 1, Defines.ANCHOR_CENTER);
		}
	}
	
	/**
	 * Darkens the whole screen with black at alpha 150 of 255, then resets alpha to 255 so later
	 * drawing is opaque.
	 */
	public static void paintRaster(Graphics g) {
		g.setColor(0);
		g.setAlpha(150);
		g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
		g.setAlpha(255);
	}
	
    /**
     * Wraps text into lines narrower than maxW in font fontIdx, breaking only at spaces and
     * newlines, so a single word wider than maxW stays on its own over-wide line. Each line is
     * trimmed, and empty text yields an empty vector. With 10-pixel characters and maxW 55, "aa bb
     * cc" becomes "aa bb" and "cc": both spaces fit and are remembered, and the tail split below
     * cuts at the last one.
     */
    public static final Vector separateText(String text, int maxW, int fontIdx) {
        char[] in = text.toCharArray();
        Vector out = new Vector();
        int maxIdx = in.length;
        int endInLast = 0; // pozicia konca splateho retazca v in[]
        int startInNext = 0; // pozicia zaciatku aktualneho retazca v in[]
        
        for (int i = 0; i < maxIdx; i++) {
            // A line fits only if its width is strictly below maxW, so a line exactly maxW wide is
            // treated as too wide.
            if (in[i] == ' ' || in[i] == '\n') {
                if (getCharsWidth(in, startInNext, i - startInNext, fontIdx) < maxW) {
                    if (in[i] == '\n') {
                        out.addElement(new String(in, startInNext, i - startInNext).trim());
                        startInNext = i + 1;
                        endInLast = startInNext;
                    } else {
                        endInLast = i;
                    }
                } else {
                    // endInLast set to 0 means no break point has been remembered yet for the
                    // current line.
                    if (endInLast != 0) {
                        out.addElement(new String(in, startInNext, endInLast - startInNext).trim());
                        if (in[i] == '\n') {
                            // Stepping back makes the loop look at this newline again, measured
                            // against the new line start.
                            i--;
                        }
                        // The new line begins at the remembered space, which trim removes from the
                        // next line.
                        startInNext = endInLast;
                        endInLast = i + 1;
                    } else {
                        // With no earlier break to fall back on, the over-wide run up to this
                        // space or newline becomes a line by itself.
                        out.addElement(new String(in, startInNext, i - startInNext).trim());
                        startInNext = i + 1;
                        endInLast = startInNext;
                    }
                }
            }
        }
        // Whatever follows the last break is added as one line, or split once at the last
        // remembered space if it is too wide.
        if (startInNext < maxIdx) {
            if (getCharsWidth(in, startInNext, in.length - startInNext, fontIdx) < maxW) {
                out.addElement(new String(in, startInNext, maxIdx - startInNext).trim());
            } else {
                out.addElement(new String(in, startInNext, endInLast - startInNext).trim());
                out.addElement(new String(in, endInLast + 1, in.length - endInLast - 1).trim());
            }

        }
        System.gc();
        return out;
    }
    
	/**
	 * Measures in.length-independent slices: only mlen characters starting at offset, in the given
	 * font.
	 */
	public static final int getCharsWidth(char[] in, int offset, int mlen, int ifntType) {
		return Fonts.getFont(ifntType).getCharsWidth(in, offset, mlen);
	}
    
    /**
     * These two-argument forms use font 0 and set only the lines, line count and height; rows on
     * screen, positions and scroll state are left from earlier calls.
     */
    public static void prepareMessage(String text, int maxW) {
    	vecMssg = separateText(text, maxW, 0);
        iTextLines = vecMssg.size();
        iTextHeight = Fonts.getGraphicsFontH(0);
    }
    
    public static void prepareText(String text, int maxW) {
    	vecText = separateText(text, maxW, 0);
        iTextLines = vecText.size();
        iTextHeight = Fonts.getGraphicsFontH(0);
    }
    
    public static int _iTrasholdY;
        
    /**
     * Height of the visible block: rows on screen, capped at the line count, times the line
     * height; 10 lines with 4 rows of 12 pixels gives 48.
     */
    public static final int getTextHeight() {
    	return (iLinesOnSite >= iTextLines) ? (iTextLines * iTextHeight) : (iLinesOnSite * iTextHeight);
    }
    
	/**
	 * Wraps text, counts how many rows fit in maxH (capped at the line count), resets scrolling to
	 * the top and, when centered, centres the block and each line. With maxH 100 and a 12-pixel
	 * font, 8 rows fit; 5 lines give 5 rows and a top offset of (100-60)/2 = 20. iTextPosX has 175
	 * slots, so the text must wrap to at most 175 lines.
	 */
	public final static void prepareText(String text, int maxWidth, int maxH, int textType, boolean centered) {
		vecText = separateText(text, maxWidth, textType);
        iTextLines = vecText.size();
        iTextType = textType;
        iTextHeight = Fonts.getGraphicsFontH(iTextType);
        iLinesOnSite = maxH / iTextHeight;
        iLinesOnSite = iLinesOnSite > iTextLines ? iTextLines : iLinesOnSite;
        iActualLine = 0;
        iTextPosY = centered ? (maxH - iLinesOnSite * iTextHeight) >> 1 : 0;
        iPickPointY = 0;
        bShowArrows = iTextLines > iLinesOnSite;
        
        for (int i = 0; i < iTextLines; ++i) {
        	iTextPosX[i] = centered ? (maxWidth - Fonts.stringWidth(vecText.elementAt(i).toString(), iTextType)) >> 1 : 0;
        }
    }
	
	/**
	 * Same layout as prepareText but stored in the message fields; iMsgPosX has 20 slots.
	 * iTextLines, iTextHeight, iActualLine, iPickPointY and bShowArrows are shared with the text
	 * box, so the last prepare call decides them for both.
	 */
	public final static void prepareMessage(String text, int maxWidth, int maxH, int textType, boolean centered) {
		vecMssg = separateText(text, maxWidth, textType);
        iTextLines = vecMssg.size();
        iMsgTxtType = textType;
        iTextHeight = Fonts.getGraphicsFontH(textType);
        iLineOnSiteMsg = maxH / iTextHeight;
        iLineOnSiteMsg = iLineOnSiteMsg > iTextLines ? iTextLines : iLineOnSiteMsg;
        iActualLine = 0;
        iMsgPosY = centered ? (maxH - iLineOnSiteMsg * iTextHeight) >> 1 : 0;
        iPickPointY = 0;
        bShowArrows = iTextLines > iLineOnSiteMsg;
        
        for (int i = 0; i < iTextLines; ++i) {
        	iMsgPosX[i] = centered ? (maxWidth - Fonts.stringWidth(vecMssg.elementAt(i).toString(), textType)) >> 1 : 0;
        }
    }
	
	/**
	 * One line's height is taken off maxH before rows are counted. Lines stay left-aligned, and
	 * the widest line is kept in iMaxWidth so callers can size the hint box through getMaxWidth.
	 */
	public final static void prepareHint(String text, int maxWidth, int maxH, int textType, boolean centered) {
		maxH -= Fonts.getGraphicsFontH(iTextType);
		vecText = separateText(text, maxWidth, textType);
        iTextLines = vecText.size();
        iTextType = textType;
        iTextHeight = Fonts.getGraphicsFontH(iTextType);
        iLinesOnSite = maxH / iTextHeight;
        iLinesOnSite = iLinesOnSite > iTextLines ? iTextLines : iLinesOnSite;
        iActualLine = 0;
        iTextPosY = centered ? (maxH - iLinesOnSite * iTextHeight) >> 1 : 0;
        iPickPointY = 0;
        bShowArrows = iTextLines > iLinesOnSite;
        iMaxWidth = 0;
        for (int i = 0; i < iTextLines; ++i) {
        	iTextPosX[i] = 0;
        	iTmpWidth = Fonts.stringWidth(vecText.elementAt(i).toString(), iTextType);
        	iMaxWidth = iTmpWidth > iMaxWidth ? iTmpWidth : iMaxWidth;
        }
    }
	
    /**
     * Draws iLinesOnSite lines starting at iActualLine; the scroll methods keep iActualLine +
     * iLinesOnSite within the line count, so every index is valid.
     */
    public final static void paintText(Graphics g, int x, int y) {
    	if (iTextLines == 0) return;
        iActTextPosY = iTextPosY + y;
        for (int i = 0; i < iLinesOnSite; ++i) {
        	Fonts.drawString(g, iTextPosX[iActualLine + i] + x, iActTextPosY, vecText.elementAt(iActualLine + i).toString(), iTextType);
        	iActTextPosY += iTextHeight;
        }
    }
	
    /**
     * Same as paintText but with the message lines, positions and row count.
     */
    public final static void paintMessage(Graphics g, int x, int y) {
    	if (iTextLines == 0) return;
        iActTextPosY = iMsgPosY + y;
        for (int i = 0; i < iLineOnSiteMsg; ++i) {
        	Fonts.drawString(g, iMsgPosX[iActualLine + i] + x, iActTextPosY, vecMssg.elementAt(iActualLine + i).toString(), iMsgTxtType);
        	iActTextPosY += iTextHeight;
        }
    }
    
    /**
     * Clamps at the last start line that still fills the box; 10 lines with 4 rows stop at 6, and
     * text that fits entirely stays at 0. Messages scroll by these text-box bounds too.
     */
    public static void scrollTextDown() {
    	if (++iActualLine > iTextLines - iLinesOnSite) iActualLine = iTextLines - iLinesOnSite;
    }
    
    public static void scrollTextUp() {
    	if (--iActualLine < 0) iActualLine = 0;
    }
    
    public static boolean canScroll() {
    	return iTextLines > iLinesOnSite;
    }
    
    /**
     * Stores the touch y that dragText measures against.
     */
    public static void pickText(int y) {
    	iPickPointY = y;
    }
    
    // scrolls one line once the drag distance reaches a line height
    public static boolean dragText(int y) {
    	// A positive distance means the finger moved up, which shows later lines. With a 12-pixel
    	// font, a pick at 200 and a drag to 185 give 15: one line down, and 185 becomes the new
    	// origin. Each call moves at most one line, however far the drag went.
    	int iScroll = iPickPointY - y;
    	if (Math.abs(iScroll) < Fonts.getGraphicsFontH(iTextType)) return false;
    	if (iScroll < 0) scrollTextUp();
    	if (iScroll > 0) scrollTextDown();
    	iPickPointY = y;
    	return true;
    }
    
    private static int iSelectedItem;
    /**
     * prepareMenu replaces this with the caller's array itself, so updateMenuItem writes into that
     * array; iItemsX has 10 slots, which limits a menu to 10 items.
     */
    private static String[] strItems = new String[10];
    private static int[] iItemsX = new int[10];
    private static int iStringItemY;
    
    /**
     * Only the text changes; the item's centred x from prepareMenu is not recomputed.
     */
    public static void updateMenuItem(int idx, String str) {
    	strItems[idx] = str;
    }
    
    /**
     * Clamps at the last item instead of wrapping; menuUp clamps at 0 the same way.
     */
    public static void menuDn() {
    	if (++iSelectedItem >= _iItemCnt) iSelectedItem = _iItemCnt - 1;
    }
    
    public static void menuUp() {
    	if (--iSelectedItem < 0) iSelectedItem = 0;
    }
    
    public static int getSelectedItem() {
    	return iSelectedItem;
    }

    /**
     * Wraps the header to the full screen width in the header font and centres each line
     * horizontally.
     */
    static void prepareHeader(String txt) {
    	vecHeader.setSize(0);
    	vecHeader = separateText(txt, Defines.WIDTH, HEADER_FONT_IDX);
    	iHeaderSize = vecHeader.size();
    	iHeaderX = new int[iHeaderSize];
    	for (int i = 0; i < iHeaderSize; ++i) {
    		iHeaderX[i] = (Defines.WIDTH - Fonts.stringWidth(vecHeader.elementAt(i).toString(), HEADER_FONT_IDX)) >> 1;
    	}
    }
    
    /**
     * Total height of the wrapped header lines.
     */
    static int getHeaderTxtH() {
    	return iHeaderSize * Fonts.getGraphicsFontH(HEADER_FONT_IDX);
    }
    
    static void paintHeader(int startY, Graphics g) {
    	int act = startY;
    	for (int i = 0; i < iHeaderSize; ++i) {
    		Fonts.drawString(g, iHeaderX[i], act, vecHeader.elementAt(i).toString(), HEADER_FONT_IDX);
    		act += Fonts.getGraphicsFontH(HEADER_FONT_IDX);
    	}
    }
    
    /**
     * Lays out a text-headed menu of equal items, with the header and the item block together
     * centred vertically. For items 50 high, gaps are 5; a one-line header with a 20-pixel font is
     * 40 high. Three items give a 160-pixel block, touch pitch 53 and window height 200, and on an
     * 800-pixel screen _iWinPosY is ((800-200-2)+40+2)/2 = 320, with items from 340. The array
     * must hold at least one item, because the touch pitch divides by the count.
     */
    static void prepareMenu(String sHeader, String[] strMenuItems, boolean hasLeftRightButton) {
    	prepareHeader(sHeader);
    	imgHeader = null;
    	strHeader = sHeader;
    	// pripravim  premennych pre vyber polozky
    	strItems = strMenuItems;
    	iStringItemY = (iMenuItemH - Fonts.getGraphicsFontH(ITEM_FONT_IDX)) >> 1;
    	for (int i = 0; i < strItems.length; ++i) {
    		iItemsX[i] = (Defines.WIDTH - Fonts.stringWidth(strItems[i], ITEM_FONT_IDX)) >> 1;
    	}
        _iItemGap = iMenuItemH / 10;
        _iHeaderH = getHeaderTxtH() + _iItemGap * 4;
        _iBorderH = 2;
        _iItemCnt = strItems.length;
        _iMenuH = _iItemCnt * iMenuItemH + (_iItemCnt - 1) * _iItemGap; 
        // The touch pitch spreads the gaps evenly over the items so that getSelectedItem can map y
        // by a single division.
        _iItemTouchH = _iMenuH / _iItemCnt;
        _iWinW = Defines.WIDTH;
        _iWinH = _iItemCnt * iMenuItemH + (_iItemCnt + 7) * _iItemGap;
        // Shifting by half the header height centres the header and window as one block; with side
        // buttons the block rises by half the button bar height.
        _iWinPosY = 
        	((Defines.HEIGHT - _iWinH - _iBorderH) + _iHeaderH + _iBorderH) >> 1;
        _iWinPosY = _iWinPosY - (hasLeftRightButton ? iFnHeight >> 1 : 0);
        _iItemPosX = (Defines.WIDTH - iMenuItemW) >> 1;
        _iItemPosY = _iWinPosY + _iItemGap * 4;
        iSelectedItem = 0;
        iHeaderFontX = (Defines.WIDTH - Fonts.stringWidth(strHeader, HEADER_FONT_IDX)) >> 1;
        iHeaderFontY = _iWinPosY - _iHeaderH + _iItemGap * 2 - 1;
    }
    
    /**
     * Same layout as the text version, but the header is an image whose height plus two gaps sets
     * the header band; no header text is drawn.
     */
    static void prepareMenu(Image head, String[] strMenuItems, boolean hasLeftRightButton) {
    	imgHeader = head;
    	strHeader = null;
    	// pripravim  premennych pre vyber polozky
    	strItems = strMenuItems;
    	iStringItemY = (iMenuItemH - Fonts.getGraphicsFontH(ITEM_FONT_IDX)) >> 1;
    	for (int i = 0; i < strItems.length; ++i) {
    		iItemsX[i] = (Defines.WIDTH - Fonts.stringWidth(strItems[i], ITEM_FONT_IDX)) >> 1;
    	}
        _iItemGap = iMenuItemH / 10;
        _iHeaderH = head.getHeight() + _iItemGap * 2;
        _iBorderH = 2;
        _iItemCnt = strItems.length;
        _iMenuH = _iItemCnt * iMenuItemH + (_iItemCnt - 1) * _iItemGap; 
        _iItemTouchH = _iMenuH / _iItemCnt;
        _iWinW = Defines.WIDTH;
        _iWinH = _iItemCnt * iMenuItemH + (_iItemCnt + 7) * _iItemGap;
        _iWinPosY = 
        	((Defines.HEIGHT - _iWinH - _iBorderH) + _iHeaderH + _iBorderH) >> 1;
        _iWinPosY = _iWinPosY - (hasLeftRightButton ? iFnHeight >> 1 : 0);
        _iItemPosX = (Defines.WIDTH - iMenuItemW) >> 1;
        _iItemPosY = _iWinPosY + _iItemGap * 4;
        iSelectedItem = 0;
    }
    
    /**
     * Changes only strHeader and its x; the wrapped lines that paintHeader draws stay those from
     * the last prepareHeader.
     */
    static void changeHeader(String head) {
    	strHeader = head;
        iHeaderFontX = (Defines.WIDTH - Fonts.stringWidth(strHeader, HEADER_FONT_IDX)) >> 1;
    }
    
    /**
     * Frame 1 marks the selected item. The x argument places only the background; the text x comes
     * from iItemsX, centred on the whole screen width.
     */
    static void paintItem(Graphics g, int x, int y, boolean selectedItem, int iIdx) {
    	sprMenuItem.setFrame(selectedItem ? 1 : 0);
    	sprMenuItem.setPosition(x, y);
    	sprMenuItem.paint(g);
    	Fonts.drawString(g, iItemsX[iIdx], iStringItemY + y, strItems[iIdx], ITEM_FONT_IDX);
    }
    
    /**
     * Same vertical layout as prepareMenu, but the caller gives the body height instead of an item
     * list.
     */
    static void prepareWindow(String sHeader, int height, boolean hasLeftRightButton) {
    	imgHeader = null;
    	strHeader = sHeader;
    	prepareHeader(sHeader);
        _iItemGap = iMenuItemH / 10;
        _iHeaderH = getHeaderTxtH() + _iItemGap * 4;
        _iBorderH = 2;
        _iWinW = Defines.WIDTH;
        _iWinH = height;
        _iWinPosY = 
        	((Defines.HEIGHT - _iWinH - _iBorderH) + _iHeaderH + _iBorderH) >> 1;
        _iWinPosY = _iWinPosY - (hasLeftRightButton ? iFnHeight >> 1 : 0);
        iHeaderFontX = (Defines.WIDTH - Fonts.stringWidth(strHeader, HEADER_FONT_IDX)) >> 1;
        iHeaderFontY = _iWinPosY - _iHeaderH + _iItemGap * 2 - 1;
    }
    
    /**
     * Top of the header band above the window body.
     */
    static int getHeaderPosY() {
    	return _iWinPosY - _iHeaderH; 
    }
    
    static int getHeaderH() {
    	return _iHeaderH; 
    }
    
    public static boolean bScaledFigures = false;
    
    /**
     * Four equal rectangles drawn at staggered heights, each over the last: the darkest, shifted
     * down by the border, leaves a bottom edge; the light one, starting above the header, leaves a
     * top edge; then the header band and then the body. Changing the order would cover these
     * edges.
     */
    static void paintWindow(Graphics g) {
        g.setColor(0x05232E);
        g.fillRect(_iWinPosX, _iWinPosY + _iBorderH, _iWinW, _iWinH);
        g.setColor(0x1D627B);
        g.fillRect(_iWinPosX, _iWinPosY - _iHeaderH -_iBorderH, _iWinW, _iWinH);
        g.setColor(0x062C39);
        g.fillRect(_iWinPosX, _iWinPosY - _iHeaderH, _iWinW, _iWinH);
        g.setColor(0x0B4057);
        g.fillRect(_iWinPosX, _iWinPosY, _iWinW, _iWinH);
        if (imgHeader != null) {
        	g.drawImage(imgHeader, Defines.WIDTH >> 1, _iWinPosY - (_iHeaderH >> 1) - (_iBorderH >> 1), Defines.ANCHOR_CENTER);
        }
        if (strHeader != null) {
        	paintHeader(iHeaderFontY, g);
        }
    }
    
    static int getWidowPosY() {
    	return _iWinPosY;
    }
	
	/**
	 * Clears the player sprite arrays so they can be collected; the palette frames in sprB, sprS,
	 * sprSS and sprBS are not cleared here.
	 */
	public static void releasePitch(){
		sprStrikerStand[0] = null;
		sprStrikerStand[1] = null;
		sprStrikerStand[2] = null;
		sprStrikerShoot1[0] = null;
		sprStrikerShoot1[1] = null;
		sprStrikerShoot1[2] = null;
		sprStrikerShoot2[0] = null;
		sprStrikerShoot2[1] = null;
		sprStrikerShoot2[2] = null;
		sprWicketKeeper[0] = null;
		sprWicketKeeper[1] = null;
		sprWicketKeeper[2] = null;
		sprWicketKeeper[3] = null;
		sprRunnerStand[0] = null;
		sprRunnerStand[1] = null;
		sprBowler[0] = null;
		sprBowler[1] = null;
		sprBowler[2] = null;
		sprBowler[3] = null;
		sprBowler[4] = null;
	    System.gc();
	}
	
	/**
	 * Size of the tile grid set by createIngameWindow.
	 */
	static int getMessageWinW() {
		return iWindowCntX * iWindowW;
	}
	
	static int getMessageWinH() {
		return iWindowCntY * iWindowH;
	}
	
	static int getMessageX() {
		return iWinPosX;
	}
	
	static int getMessageY() {
		return iWinPosY;
	}
	
	/**
	 * A fixed grid of 12 by 6 window tiles, centred; with 20-pixel tiles on 240x320 it starts at
	 * (0, 100). It reads iWindowW and iWindowH, which must be set first.
	 */
	static void createIngameWindow() {
		iWindowCntX = 12;
		iWindowCntY = 6;
		iWinPosX = (Defines.WIDTH - iWindowCntX * iWindowW) >> 1;
		iWinPosY = (Defines.HEIGHT - iWindowCntY * iWindowH) >> 1;
	}
	
	/**
	 * Tile counts come from integer division; paintHintWindow and paintLine cover the remainder by
	 * drawing the last column and row at the exact right and bottom edges.
	 */
	static void createHint(int x, int y, int w, int h) {
		iHintCntX = w / iWindowW;
		iHintCntY = h / iWindowH;
		iHintX = x;
		iHintY = y;
		iMaxW = w;
		iMaxH = h;
	}
	
	/**
	 * The first row uses top frames (0 to 2), the others middle frames (3 to 5), and the bottom
	 * row (6 to 8) is drawn last at y + h - tileH, overlapping the last middle row when h is not a
	 * whole number of tiles.
	 */
	static void paintHintWindow(Graphics g) {
		int iActY = iHintY, idx;
		for (int i = 0; i < iHintCntY; ++i) {
			idx = i == 0 ? 0 : 3;
			paintLine(idx, iHintX, iActY, g);
			iActY += iWindowH;
		}
		paintLine(6, iHintX, iHintY - iWindowH + iMaxH, g);
	}
	
	/**
	 * In a row, frame idx starts it, idx+1 fills, and idx+2 caps it at x + iMaxW - tileW; it uses
	 * the hint's tile count and width.
	 */
	static void paintLine(int idx, int x, int y, Graphics g) {
		int iActX = x;
		for (int i = 0; i < iHintCntX; ++i) {
			if (i == 0) sprWindow.setFrame(idx + 0); else sprWindow.setFrame(idx + 1);
			sprWindow.setPosition(iActX, y);
			sprWindow.paint(g);
			iActX += iWindowW;
		}
		sprWindow.setFrame(idx + 2);
		sprWindow.setPosition(iMaxW + x - iWindowW, y);
		sprWindow.paint(g);
	}
	
	/**
	 * Computed from the grid of createIngameWindow rather than from createHint's sizes;
	 * isInIngameWin relies on this.
	 */
	static int getHintW() {
		return iWindowCntX * iWindowW;
	}
	
	static int getHintH() {
		return iWindowCntY * iWindowH;
	}

	static int getHintX() {
		return iHintX;
	}
	
	static int getHintY() {
		return iHintY;
	}
	
	/**
	 * Each cell takes its frame from getFrame, so corners, edges and centre come from one 3x3 tile
	 * sheet.
	 */
	static void paintIngameWindow(Graphics g) {
		int iActX = iWinPosX, iActY = iWinPosY;
		for (int j = 0; j < iWindowCntY; ++j) {
			for (int i = 0; i < iWindowCntX; ++i) {
				sprWindow.setFrame(getFrame(i, j, iWindowCntX - 1, iWindowCntY - 1));
				sprWindow.setPosition(iActX, iActY);
				sprWindow.paint(g);
				iActX += iWindowW;
			}
			iActY += iWindowH;
			iActX = iWinPosX;
	   }
	}
	
	/**
	 * Strict comparisons leave points on the border outside.
	 */
	static boolean isInIngameWin(int x, int y) {
		return x > iWinPosX && x < iWinPosX + getHintW() && y > iWinPosY && y < iWinPosY + getHintH(); 
	}
	
	/**
	 * Full screen width, height half the width, centred; on 480x800 that is 480x240 at y 280.
	 */
	static void prepareIngameWin2() {
		_iIngameWinW = Defines.WIDTH;
		_iIngameWinH = Defines.WIDTH >> 1;
		_iIngameWinX = (Defines.WIDTH - _iIngameWinW) >> 1;
		_iIngameWinY = (Defines.HEIGHT - _iIngameWinH) >> 1;
	}
	
	/**
	 * Same four-layer drawing as paintWindow, using the header and border heights left by the last
	 * prepareMenu or prepareWindow.
	 */
	static void paintIngameWindow2(Graphics g ) {
        g.setColor(0x05232E);
        g.fillRect(_iIngameWinX, _iIngameWinY + _iBorderH, _iIngameWinW, _iIngameWinH);
        g.setColor(0x1D627B);
        g.fillRect(_iIngameWinX, _iIngameWinY - _iHeaderH -_iBorderH, _iIngameWinW, _iIngameWinH);
        g.setColor(0x062C39);
        g.fillRect(_iIngameWinX, _iIngameWinY - _iHeaderH, _iIngameWinW, _iIngameWinH);
        g.setColor(0x0B4057);
        g.fillRect(_iIngameWinX, _iIngameWinY, _iIngameWinW, _iIngameWinH);
	}
	
    // picks the 3x3 window tile frame for cell (i, j) of a grid ending at (I, J)
    static int getFrame(int i, int j, int I, int J) {
    	// The frames follow a 3x3 sheet in row order: 0 to 2 top, 3 to 5 middle, 6 to 8 bottom.
    	// For a 12x6 grid (I=11, J=5): (5,0) gives 1, (11,3) gives 5 and (4,5) gives 7.
    	int tmp = 0;
    	if (i == 0 && j == 0) tmp = 0;
    	else if( i == I || i == 0 || j != 0) {
    		if (i == I && j == 0) tmp = 2;
    		else
    			if (i == 0 && j == J) tmp = 6;
    			else
    				if (i != I && i != 0 && j == J) tmp = 7;
    				else
    					if (i == I && j == J) tmp = 8;
    					else
    						if (i == 0 && j > 0) tmp = 3;
    						else
    							if (i != 0 && i != I && j > 0) tmp = 4;
    							else
    								if (i == I && j > 0) tmp = 5;
    								else tmp = 1;
    	}
    	else tmp = 1;
    	return tmp;
    }
    
    static int iButtonDiffX;
    /**
     * A negative offset means no key on that side; if both are negative even the bar background is
     * skipped. Keys sit 2 pixels in from the corners of the bar.
     */
    static void paintFnButtons(Graphics g, int loffset, int roffset) {
    	if (loffset < 0 && roffset < 0) return;
    	g.setColor(0x05232E);
        g.fillRect(0, Defines.HEIGHT - iFnHeight, Defines.WIDTH, iFnHeight);
        iButtonDiffX = 0;
        if (loffset >= 0) {
            sprFnKeys.setFrame(loffset);
            sprFnKeys.setPosition(iButtonDiffX + 2, Defines.HEIGHT - iFnHeight + 2);
            sprFnKeys.paint(g);
        }
        if (roffset >= 0) {
            sprFnKeys.setFrame(roffset);
            sprFnKeys.setPosition(Defines.WIDTH - iFnKeysW - 2 - iButtonDiffX, Defines.HEIGHT - iFnHeight + 2);
            sprFnKeys.paint(g);
        }
    }
  
    /**
     * At the first line only frame 3 is drawn, centred; at the last scroll position only frame 2;
     * in between both, one on each side of centre with a quarter-arrow gap. The arrows straddle
     * the bottom edge of the createWin window by half their height.
     */
    static void paintArrows2(Graphics g) {
    	if (!bShowArrows) return;
        int iArrowPosX = (Defines.WIDTH) >> 1;
        int iArrowPosY = getWindowY() + getWindowH() - iArrowH2;
        if (iActualLine == 0) {
        	iArrowPosX = (Defines.WIDTH - iArrowW) >> 1;
        	sprArrows.setFrame(3);
            sprArrows.setPosition(iArrowPosX, iArrowPosY);
            sprArrows.paint(g);
        } else if (iActualLine == iTextLines - iLinesOnSite) {
        	iArrowPosX = (Defines.WIDTH - iArrowW) >> 1;
        	sprArrows.setFrame(2);
            sprArrows.setPosition(iArrowPosX, iArrowPosY);
            sprArrows.paint(g);
        } else {
	        sprArrows.setFrame(2);
	        sprArrows.setPosition(iArrowPosX - iArrowW - (iArrowW >> 2), iArrowPosY);
	        sprArrows.paint(g);
	        sprArrows.setFrame(3);
	        sprArrows.setPosition((iArrowW >> 2) + iArrowPosX, iArrowPosY);
	        sprArrows.paint(g);
        }
    }
    
    static boolean ptIsInMenu(int x, int y) {
    	return x > _iItemPosX && x < _iItemPosX + iMenuItemW && y > _iItemPosY && y < (_iMenuH + _iItemPosY); 
    }
    
    /**
     * x is ignored and the row is clamped at the last item. It assumes the point already passed
     * ptIsInMenu; with items from 340 and a pitch of 53, y 450 gives 110/53 = 2.
     */
    static int getSelectedItem(int x, int y) {
    	int tmp = (y - _iItemPosY) / _iItemTouchH;
    	if (tmp > _iItemCnt - 1) tmp = _iItemCnt - 1;
    	return tmp;
    }
    
    /**
     * Accepts every point.
     */
    static boolean ptIsInArea(int x, int y) {
        return true;
    }
    
    private static int iRelativeBowlerY;
    
	/**
	 * Loads the throwing view. The background is created in ARGB_8888 before the config is set
	 * back to ARGB_4444 for the rest. loadPlayers must run before setParamsByRes, which adjusts
	 * the iStrikerY it computed, and the targets below are placed from that adjusted value.
	 * imgCatcher must already be loaded by loadGUI.
	 */
	public static void loadPitchThrow(int team1, int team2) {
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		imgBackground = Common.createImage("/field1.png");
		Image.setImageConfig(Bitmap.Config.ARGB_4444);

		iBackgroundX = ((Defines.WIDTH - imgBackground.getWidth()) >> 1);
		iBackgroundY = 0;
		
		loadPlayers(true, team1, team2);
		setParamsByRes(true);
		
	    imgTarget = Common.createImage("/nadhod5.png");

	    iTargetX = ((Defines.WIDTH - imgTarget.getWidth()) >> 1);
	    iTargetY = iStrikerY + (iStrikerH - imgTarget.getHeight());
	    iTargetQW = imgTarget.getWidth();
	    iTargetQH = imgTarget.getHeight();
	    // The target image is split into a 3x3 grid of quads.
	    iTargetQuadW = iTargetQW / 3;
	    iTargetQuadH = iTargetQH / 3;
	    iTargetQW2 = iTargetQuadW >> 1;
	    iTargetQH2 = iTargetQuadH >> 1;
	    // Takes half the distance from the striker's centre to the catcher's centre and adds it to
	    // the striker's x plus a quarter width: with strikerX 100, width 80 and catcher centre
	    // 240, (240-140)/2 = 50 and the result is 170.
	    iMiss2X = iCatcherX +(imgCatcher.getWidth() >> 1) - iStrikerX - (iStrikerW >> 1);
	    iMiss2X >>= 1;
	    iMiss2X += iStrikerX + (iStrikerW >> 2);
	    
	    sprTarget = Common.createSprite("/nadhod6.png", 4, 1);
	    iTargetW = sprTarget.getWidth();
	    iTargetH = sprTarget.getHeight();
	    
	    imgTarget2 = Common.createImage("/nadhod2.png");
	    iTarget2X = ((Defines.WIDTH - imgTarget2.getWidth()) >> 1);
	    iTarget2Y = iTargetY + imgTarget.getHeight() + (imgTarget2.getHeight() >> 1);
	    
	    imgTarget3 = Common.createImage("/nadhod1.png");
	    iTarget3X = ((Defines.WIDTH - imgTarget3.getWidth()) >> 1);
	    iTarget3Y = iTarget2Y + imgTarget3.getHeight() * 3;
	    iTarget3W = imgTarget3.getWidth() >> 1;
	    iTarget3H = imgTarget3.getHeight() >> 1;
	    
	    imgTarget4 = Common.createImage("/nadhod3.png");
	    iTarget4W = imgTarget4.getWidth();
	    iTarget4H = imgTarget4.getHeight();
	    
	    loadBall();

	    imgShadow = Common.createImage("/lopta-tien.png"); 
	    iShadowW = imgShadow.getWidth();
	    iShadowH = imgShadow.getHeight();
	    iShadowW2 = iShadowW >> 1;
	    iShadowH2 = iShadowH >> 1;

	    // Set at five sixths of the striker's height below its top.
	    _iTrasholdY = iStrikerY + iStrikerH * 5 / 6;
	    iMidX = iTarget3X + imgTarget3.getWidth() / 2;
		iMidY = iTarget3Y + imgTarget3.getHeight() / 2;
	}
	
	public static int iShadowW, iShadowH, iBall2H, iBall2H2;
	public static int iTargetW, iTargetH;
	
	
	/**
	 * Target radii scale with the ball width: with a 10-pixel ball, the normal radius is 40 and
	 * the home-run one 20, their halves 20 and 10, and the second radii 2.5 times the first, 50
	 * and 25.
	 */
	private static void loadBall() {
	    sprBall2 = Common.createSprite("/lopta.png", 3, 1);
	    iBall2W = sprBall2.getWidth();
	    iBall2H = sprBall2.getHeight();
	    
	    imgShadow = Common.createImage("/lopta-tien.png"); 
	    iShadowW = imgShadow.getWidth();
	    iShadowH = imgShadow.getHeight();
	    iShadowW2 = iShadowW >> 1;
	    iShadowH2 = iShadowH >> 1;
	    
	    TARGET_RADIUS_NORMAL = iBall2W * 4;
	    TARGET_RADIUS_HOMERUN = iBall2W * 2;
	    TARGET_RADIUS_N_W2 = TARGET_RADIUS_NORMAL / 2;
	    TARGET_RADIUS_H_W2 = TARGET_RADIUS_HOMERUN / 2;
	    RADIUS_NORMAL_1 = TARGET_RADIUS_N_W2;
	    RADIUS_NORMAL_2 = RADIUS_NORMAL_1 * 5 / 2;
	    RADIUS_LOB_1 = TARGET_RADIUS_H_W2;
	    RADIUS_LOB_2 = TARGET_RADIUS_H_W2 * 5 /2;
	}
    
    static int ANGLE_FOR_THROW;
    static int TARGET_RADIUS_NORMAL, TARGET_RADIUS_HOMERUN, TARGET_RADIUS_N_W2, TARGET_RADIUS_H_W2;
    public static int RADIUS_NORMAL_1, RADIUS_NORMAL_2, RADIUS_LOB_1, RADIUS_LOB_2;

	/**
	 * 0 places the image top-aligned, 1 centres it both ways, and 2 loads a sprite centred as if
	 * two widths wide and aligned to the bottom; other values change nothing.
	 */
	public static void reloadBackground(int col) {
		if (col == 0) {
			Image.setImageConfig(Bitmap.Config.ARGB_8888);
			imgBackground = Common.createImage("/field1.png");
			Image.setImageConfig(Bitmap.Config.ARGB_4444);
			
			iBackgroundW = imgBackground.getWidth();
			iBackgroundH = imgBackground.getHeight();
			
			iBackgroundX = ((Defines.WIDTH - imgBackground.getWidth()) >> 1);
			iBackgroundY = 0;
		}
		else if (col == 1) {
            Image.setImageConfig(Bitmap.Config.ARGB_8888);
            imgBackground = Common.createImage("/field2.png");
            Image.setImageConfig(Bitmap.Config.ARGB_4444);

            iBackgroundW = imgBackground.getWidth();
            iBackgroundH = imgBackground.getHeight();
			
			iBackgroundX = ((Defines.WIDTH - imgBackground.getWidth()) >> 1);
			iBackgroundY = ((Defines.HEIGHT - imgBackground.getHeight()) >> 1);
		}
		else if (col == 2) {
            Image.setImageConfig(Bitmap.Config.ARGB_8888);
            sprBackground = Common.createSprite("/field3.png", 1, 1);
            Image.setImageConfig(Bitmap.Config.ARGB_4444);

            iBackgroundW = sprBackground.getWidth();
            iBackgroundH = sprBackground.getHeight();
			
			iBackgroundX = ((Defines.WIDTH - iBackgroundW * 2) >> 1);
			iBackgroundY = ((Defines.HEIGHT - iBackgroundH));
		}
	}
	
	/**
	 * iRelativeBowlerY and the background position must be set before loadPlayers(false), which
	 * computes the bowler's y from both. The target frame is placed to end at the striker's
	 * bottom, and on 480-wide screens it is raised by half its height.
	 */
	public static void loadPitchShoot(int team1, int team2) {
		iRelativeBowlerY = 64;
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		imgBackground = Common.createImage("/field2.png");
		Image.setImageConfig(Bitmap.Config.ARGB_4444);

		iBackgroundX = ((Defines.WIDTH - imgBackground.getWidth()) >> 1);
		iBackgroundY = ((Defines.HEIGHT - imgBackground.getHeight()) >> 1);
		iBackgroundW = imgBackground.getWidth();
		iBackgroundH = imgBackground.getHeight();
		
		loadPlayers(false, team1, team2);
		setParamsByRes(true);
	    
	    loadBall();
	    
	    imgTarget3 = Common.createImage("/odpal-ramcek.png");
	    iTarget3W = imgTarget3.getWidth();
	    iTarget3H = imgTarget3.getHeight();
	    iTarget3X = ((Defines.WIDTH - imgTarget3.getWidth()) >> 1);
	    iTarget3Y = iStrikerY + iStrikerH - iTarget3H;
	    if (Defines.WIDTH == 480) iTarget3Y -= iTarget3H / 2; 

	    imgShadow = Common.createImage("/lopta-tien.png");
	    iShadowW = imgShadow.getWidth();
	    iShadowH = imgShadow.getHeight();
	    iShadowW2 = iShadowW >> 1;
	    iShadowH2 = iShadowH >> 1;
	}
	
	public static int iCatcherW, iCatcherH;
	
	/**
	 * Loads five runner sprites of 3x8 frames each and derives movement values from the first. For
	 * a 20x30 runner: TARGET_DIFF = 10 (at least 3), RUNNER_SPEED = 30*4/3 = 40 raised 10% to 44,
	 * and THROW_SPEED = 44*45/100 = 19. Defines.initPositions gets the background offsets left by
	 * an earlier load.
	 */
	public static void loadField() {
		imgBackground = null;
	    sprRunners[0] = Common.createSprite("/u.png", 3, 8);
	    sprRunners[1] = Common.createSprite("/ru.png", 3, 8);
	    sprRunners[2] = Common.createSprite("/r.png", 3, 8);
	    sprRunners[3] = Common.createSprite("/rd.png", 3, 8);
	    sprRunners[4] = Common.createSprite("/d.png", 3, 8);
	    
	    for (int i = 0; i < 5; ++i) {
	        iRunnerAtt[i][0] = sprRunners[i].getWidth();
	        iRunnerAtt[i][1] = sprRunners[i].getHeight();
	        iRunnerAtt[i][2] = iRunnerAtt[i][0] >> 1;
	        iRunnerAtt[i][3] = iRunnerAtt[i][1] >> 1;
	    }
	    
	    TARGET_DIFF = iRunnerAtt[0][0] >> 1;
		TARGET_DIFF = TARGET_DIFF > 3 ? TARGET_DIFF : 3; 
	    RUNNER_SPEED = iRunnerAtt[0][1] * 4 / 3;
	    RUNNER_SPEED = RUNNER_SPEED * 110 / 100;
	    THROW_SPEED = RUNNER_SPEED * 45 /100;
	    loadBall();
	    
	    Defines.initPositions(iBackgroundX, iBackgroundY);
	}
	
	public static int iLightW, iLightH;
	public static int iCircleW, iCircleH;
	public static int iBigBallW, iBigBallH;

	/**
	 * Both minigame loaders create everything in ARGB_8888 and restore ARGB_4444 at the end.
	 */
	public static void loadMinigame1() {
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
	    sprLight = Common.createSprite("/rukavica5.png", 1, 1);
	    iLightW = sprLight.getWidth();
	    iLightH = sprLight.getHeight();
	    
	    imgBigBall = Common.createImage("/palka-lopta.png");
	    iBigBallW = imgBigBall.getWidth();
	    iBigBallH = imgBigBall.getHeight();
	    iBigBallW2 = iBigBallW >> 1;
	    iBigBallH2 = iBigBallH >> 1;
	    
	    imgCircle = Common.createImage("/palka-kruh.png");
	    iCircleW = imgCircle.getWidth();
	    iCircleH = imgCircle.getHeight();
	    iCircleW2 = iCircleW >> 1;
	    iCircleH2 = iCircleH >> 1;
	    
	    sprObject = Common.createSprite("/palka.png", 4, 1);
	    iObjecW = sprObject.getWidth();
	    iObjecH = sprObject.getHeight();
	    Image.setImageConfig(Bitmap.Config.ARGB_4444);
	}
	
	public static void loadMinigame2() {
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
	    sprLight = Common.createSprite("/rukavica5.png", 1, 1);
	    iLightW = sprLight.getWidth();
	    iLightH = sprLight.getHeight();
	    
	    imgBigBall = Common.createImage("/rukavica2.png");
	    iBigBallW = imgBigBall.getWidth();
	    iBigBallH = imgBigBall.getHeight();
	    iBigBallW2 = iBigBallW >> 1;
	    iBigBallH2 = iBigBallH >> 1;
	    
	    imgCircle = Common.createImage("/rukavica1.png");
	    iCircleW = imgCircle.getWidth();
	    iCircleH = imgCircle.getHeight();
	    iCircleW2 = iCircleW >> 1;
	    iCircleH2 = iCircleH >> 1;
	    
	    sprObject = Common.createSprite("/rukavica3.png", 3, 1);
	    iObjecW = sprObject.getWidth();
	    iObjecH = sprObject.getHeight();
	    Image.setImageConfig(Bitmap.Config.ARGB_4444);
	}
	
	/**
	 * Loads the shared interface tiles and sizes and the number fonts. It then sets up the fonts,
	 * the resolution tables and the message strip, in that order. createMessage needs sprFontBack
	 * and font 0, so it must follow Fonts.prepareFonts.
	 */
	public static void loadGUI() {
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
	    imgRaster = Common.createImage("/ui-menu0.png");
	    iRasterW = imgRaster.getWidth();
	    iRasterH = imgRaster.getHeight();
	    // One extra tile in each direction covers the remainder of the screen.
	    iRasterCntW = Defines.WIDTH / iRasterW + 1;
	    iRasterCntH = Defines.HEIGHT / iRasterH + 1;
	    
	    imgStatusBar = Common.createImage("/win-sml-2.png");
	    iStatusBarW = imgStatusBar.getWidth();
	    iStatusBarH = imgStatusBar.getHeight();
	    
	    imgTeamsBack = Common.createImage("/score-back.png");
	    iTeamBackW = imgTeamsBack.getWidth();
	    iTeamBackH = imgTeamsBack.getHeight();
	    
	    sprLogos = Common.createSprite("/loga-small.png", 8, 1);
	    iLogosW = sprLogos.getWidth();
	    iLogosH = sprLogos.getHeight();
	    
	    sprSmArrows = Common.createSprite("/win-sml-3b.png", 2, 2);
	    iSmArrW = sprSmArrows.getWidth();
	    iSmArrH = sprSmArrows.getHeight();
	    
	    sprDots = Common.createSprite("/win-sml-1.png", 2, 1);
	    iDotsW = sprDots.getWidth();
	    iDotsH = sprDots.getHeight();
	    imgDot = Common.createImage("/kruzok1.png");
	    iDotW = imgDot.getWidth();
	    iDotH = imgDot.getHeight();
	    iDotW2 = iDotW >> 1;
	    iDotH2 = iDotH >> 1;
	
	    sprNames[0] = Common.createSprite("/nazvy1.png", 1, 8);
	    sprNames[1] = Common.createSprite("/nazvy2.png", 1, 8);
	    iNamesW = sprNames[0].getWidth();
	    iNamesH = sprNames[0].getHeight();
	    
	    imgBases = Common.createImage("/win-sml-4.png");
	    iBasesW = imgBases.getWidth();
	    iBasesH = imgBases.getHeight();
	    sprBases = Common.createSprite("/mety.png", 2, 1);
	    iSprBasesW = sprBases.getWidth();
	    iSprBasesH = sprBases.getHeight();
	    
	    sprWin = Common.createSprite("/back-normal.png", 3, 3);
	    iWinW = sprWin.getWidth();
	    iWinH = sprWin.getHeight();
	    
	    sprHeader = Common.createSprite("/txt-back1.png", 3, 1);
	    iHeadW = sprHeader.getWidth();
	    iHeadH = sprHeader.getHeight();
	    
	    imgGameLogo = Common.createImage("/logo_game.png");
	    iGameLogoW = imgGameLogo.getWidth();
	    iGameLogoH = imgGameLogo.getHeight();
		    
	    sprWin2 = Common.createSprite("/back-dark.png", 3, 3);
	    iWin2W = sprWin2.getWidth();
	    iWin2H = sprWin2.getHeight();
	    
	    sprFlags = Common.createSprite("/vlajkyUp.png", 6, 2);
	    iFlagsW = sprFlags.getWidth();
	    iFlagsH = sprFlags.getHeight();
	    
 	    sprMenuIcons = Common.createSprite("/icons-big.png", 6, 2);
 	    iMenuIconW = sprMenuIcons.getWidth();
 	    iMenuIconH = sprMenuIcons.getHeight();
 	    
	    sprFnIcons = Common.createSprite("/icons-unactive.png", 14, 1);
	    iFnIconsW = sprFnIcons.getWidth();
	    iFnIconsH = sprFnIcons.getHeight();
	    
	    sprLogoBig = Common.createSprite("/loga-big.png", 8, 1);
	    iLogoBigW = sprLogoBig.getWidth();
	    iLogoBigH = sprLogoBig.getHeight();
	    
	    sprLogoBack1 = Common.createSprite("/back-loga-big-select.png", 3, 1);
	    sprLogoBack2 = Common.createSprite("/back-loga-big.png", 3, 1);
	    iLogoBackW = sprLogoBack1.getWidth();
	    iLogoBackH = sprLogoBack1.getHeight();

	    sprArrows = Common.createSprite("/sipky.png", 4, 2);
	    iArrowW = sprArrows.getWidth();
	    iArrowH = sprArrows.getHeight();
	    iArrowW2 = iArrowW >> 1;
	    iArrowH2 = iArrowH >> 1;
	    
	    sprFontBack = Common.createSprite("/txt-back3.png", 3, 1);
	    iFontBackW = sprFontBack.getWidth();
	    iFontBackH = sprFontBack.getHeight();
	    
	    imgScoreBack = Common.createImage("/back-score-numbers2.png");
	    iScoreBackW = imgScoreBack.getWidth();
	    iScoreBackH = imgScoreBack.getHeight();
		    
	    sprWin3N = Common.createSprite("/back-num-innings.png", 3, 1);
	    sprWin3S = Common.createSprite("/back-num-innings-select.png", 3, 1);
	    iWin3W = sprWin3N.getWidth();
	    iWin3H = sprWin3N.getHeight();
	    
	    loadNumberFonts();

	    // Centres a font-1 digit in the dot image and lifts it 1 pixel: a 30-pixel dot and a 12x16
	    // digit give x 9 and y 6.
	    iFntNumX = iDotW - iFontSizes[1][0];
	    iFntNumX >>= 1; 
	    iFntNumY = iDotH - iFontSizes[1][1]; 
	    iFntNumY >>= 1;
	    iFntNumY -= 1;
	    
	    // Function icons sit a third of their width in from the bottom corners.
	    _iButtonGap = iFnIconsW / 3;
	    _iFnPosY = Defines.HEIGHT - iFnIconsH - _iButtonGap;
	    _iLeftX = _iButtonGap;
	    _iRightX = Defines.WIDTH - _iButtonGap - iFnIconsW; 
	    
	    imgCatcher = Common.createImage("/nadhod-chytac.png");
	    // When figures are scaled, only the recorded sizes grow by 2.25; the catcher sits two
	    // fifths of its width right of centre and nine tenths of its height down.
	    if (bScaledFigures) {
		    iCatcherW = (int)(imgCatcher.getWidth() * 2.25);
		    iCatcherH = (int)(imgCatcher.getHeight() * 2.25);
			iCatcherX = ((Defines.WIDTH - iCatcherW) >> 1) + (((iCatcherW * 2) / 5));
			iCatcherY = iCatcherH * 9 / 10;
	    } else {
	    	iCatcherW = imgCatcher.getWidth();
		    iCatcherH = imgCatcher.getHeight();
	    	iCatcherX = ((Defines.WIDTH - iCatcherW) >> 1) + (((iCatcherW * 2) / 5));
	    	iCatcherY = iCatcherH * 9 / 10;
	    }
	    Fnt.setFontsAtt();
	    Fonts.prepareFonts();
	    setVariablesByResolution();
	    createMessage();
	    Image.setImageConfig(Bitmap.Config.ARGB_4444);
	}
	
	private static int iWinPosX, iWinPosY;
	public static int iWindowW, iWindowH;
	private static int iWindowCntX, iWindowCntY;
	
	/**
	 * Tile size of the window sprite from loadGUI, distinct from the exact window size in _iWinW
	 * and _iWinH.
	 */
	public static int iWinW, iWinH;
	/**
	 * Defaults used until createSimpleWindow runs.
	 */
	private static int iWindowPosY = 60, iWindowHeight = 150;
	
	/**
	 * Shared by prepareMenu, prepareWindow, changeHeader, createWin and createSimpleWindow, so
	 * each overwrites the others' header.
	 */
	private static String strHeader;
	
	/**
	 * Builds a centred window of exact size from tiles. The tile counts are rounded up, then
	 * reduced by the three columns and two rows that paintLine and paintWin1 draw at fixed
	 * positions. With width 200 and 30-pixel tiles: 200/30 = 6, and since 180 < 200 that becomes
	 * 7, leaving 4 fill tiles. With a logo, dark rows of logo height/tile + 2 are added on top and
	 * the window moves up by half their height.
	 */
	public static void createWin(int iwinW, int iwinH, String header, Image logo) {
		// Clearing the header first means drawHeader draws nothing unless a header string is
		// given.
		releaseHeader();
		
		_iWindowW = iwinW;
		_iWindowH = iwinH;
		_iWinActualY = 0;
		
		_iDarkWinCntY = 0;
		_iWinCntX = iwinW / iWinW;
		_iWinCntY = iwinH / iWinH;
		_iWinCntX += ((_iWinCntX * iWinW) < _iWindowW ? 1 : 0);
		_iWinCntY += ((_iWinCntY * iWinH) < _iWindowH ? 1 : 0);
	
		_iWinCntX -= 3;
		_iWinCntY -= 2;
		
		_iWinW = iwinW;
		_iWinH = iwinH;
	
		_iWinPosX = (Defines.WIDTH - _iWindowW) >> 1;
		_iWinPosY = (Defines.HEIGHT - _iWindowH) >> 1;
		strHeader = header;
		tmpLogo = logo;
		if (strHeader != null) prepareHeader((iwinW * 4) / 5, sprHeader, strHeader, _iWinPosY);
		if (tmpLogo != null) {
			_iDarkWinCntY = iGameLogoH / iWinH + 2;
			_iLogoX = (Defines.WIDTH - iGameLogoW) >> 1;
			_iLogoY = ((_iDarkWinCntY * iWinH) - iGameLogoH) >> 1;
			_iWinCntY += _iDarkWinCntY;
			_iWinPosY = (Defines.HEIGHT - _iWindowH - _iDarkWinCntY * iWinH) >> 1;
		}
		_iPaintableW = _iWinW;
		_iPaintableH = _iWinH;
	}
	
	public static int getWindowW() {
		return _iPaintableW;
	}
	
	public static int getWindowH() {
		return _iPaintableH;
	}
	
	public static int getWindowX() {
		return _iWinPosX;
	}
	
	/**
	 * Skips the dark logo rows, so content starts inside the normal part of the window.
	 */
	public static int getWindowY() {
		return _iWinPosY + _iDarkWinCntY * iWinH;
	}
	
	/**
	 * Draws the dark rows, then the normal rows (the top frames only when there are no dark rows),
	 * then repaints the last two rows at the exact bottom so the height need not be a whole number
	 * of tiles. The logo and header come last so they lie over the tiles.
	 */
	public static void paintWin1(Graphics g) {
		_iWinActualY = _iWinPosY;
		for (int i = 0; i < _iDarkWinCntY; ++i) {
			if (i == 0) paintLineDark(g, _iWinActualY, 0);
			else
				paintLineDark(g, _iWinActualY, 3);
			_iWinActualY += iWinH;
		}
		iBackupY = _iWinActualY;
		for (int i = _iDarkWinCntY; i < _iWinCntY; ++i) {
			if (i == 0) paintLine(g, _iWinActualY, 0);
			else
				paintLine(g, _iWinActualY, 3);
			_iWinActualY += iWinH;
		}
		paintLine(g, iBackupY + _iWindowH - (iWinH << 1), 3);
		paintLine(g, iBackupY + _iWindowH - iWinH, 6);
		paintGameLogo(g);
		drawHeader(g);
	}
	
	/**
	 * Draws the simple window's header from _iHeaderCnt tiles: frame 0 first, frame 2 last, frame
	 * 1 between; it does nothing when strHeader is null.
	 */
	static void paintHeader(Graphics g) {
		if( strHeader == null) return;
		for (int i = 0; i < _iHeaderCnt; ++i) {
			if (i == 0) sprHeader.setFrame(0);
			else
				if (i == _iHeaderCnt - 1) sprHeader.setFrame(2);
				else
					sprHeader.setFrame(1);
			sprHeader.setPosition(_iHeaderX + iHeadW * i, _iHeaderY);
			sprHeader.paint(g);
		}
	}
	
	static void paintGameLogo(Graphics g) {
		if (tmpLogo != null) g.drawImage(tmpLogo, _iLogoX, _iWinPosY + _iLogoY, 0);
	}
	
	/**
	 * Left cap, _iWinCntX fill tiles, then one fill and the right cap at the exact right edge.
	 * With width 200 and 30-pixel tiles the fills reach 150, and the final fill at 140 and the cap
	 * at 170 close the row.
	 */
	static void paintLine(Graphics g, int iY, int idx) {
		_iWinActualX = _iWinPosX;
		sprWin.setFrame(idx + 0);
		sprWin.setPosition(_iWinActualX, iY);
		sprWin.paint(g);
		_iWinActualX += iWinW;
		for (int i = 0; i < _iWinCntX; ++i) {
			sprWin.setFrame(idx + 1);
			sprWin.setPosition(_iWinActualX, iY);
			sprWin.paint(g);
			_iWinActualX += iWinW;
		}
		sprWin.setFrame(idx + 1);
		sprWin.setPosition(_iWinPosX + _iWindowW - (iWinW << 1), iY);
		sprWin.paint(g);
		sprWin.setFrame(idx + 2);
		sprWin.setPosition(_iWinPosX + _iWindowW - iWinW, iY);
		sprWin.paint(g);
	}
	
	/**
	 * Same row scheme with the dark sprite; the steps use its tile width, while the closing
	 * positions use the normal tile width.
	 */
	static void paintLineDark(Graphics g, int iY, int idx) {
		_iWinActualX = _iWinPosX;
		sprWin2.setFrame(idx + 0);
		sprWin2.setPosition(_iWinActualX, iY);
		sprWin2.paint(g);
		_iWinActualX += iWin2W;
		for (int i = 0; i < _iWinCntX; ++i) {
			sprWin2.setFrame(idx + 1);
			sprWin2.setPosition(_iWinActualX, iY);
			sprWin2.paint(g);
			_iWinActualX += iWin2W;
		}
		sprWin2.setFrame(idx + 1);
		sprWin2.setPosition(_iWinPosX + _iWindowW - (iWinW << 1), iY);
		sprWin2.paint(g);
		sprWin2.setFrame(idx + 2);
		sprWin2.setPosition(_iWinPosX + _iWindowW - iWinW, iY);
		sprWin2.paint(g);
	}
	
	private static int iMenuItemCount;
	private static int iMenuType;
	private static int[] menuItem;
	
	/**
	 * The type argument is not used: the layout is always the icon grid and the count is set to 4,
	 * so items must hold at least four entries. Icons are spaced an eighth of their width apart
	 * and centred in the createWin window. Music entries are rewritten in place in the caller's
	 * array.
	 */
	static void createMenu(int type, int cnt, int[] items) {
		iMenuItemCount = cnt;
		iMenuType = 2;
		menuItem = items;
		// the music item shows on/off depending on the current setting
		for (int i = 0; i < menuItem.length; ++i) {
			if (menuItem[i] == 3 || menuItem[i] == 4) menuItem[i] = Settings.bMusic ? 3 : 4;
		}
		if (iMenuType == 2) {
			iMenuItemCount = 4;
			
			_iMenuGap = iMenuIconW >> 3;
			_iMenuX = (Defines.WIDTH - iMenuIconW * 3 - _iMenuGap * 2) >> 1;  
			_iMenuY = getWindowY() + 
			((getWindowH() - (iMenuIconW * 2 + _iMenuGap)) >> 1);
		}
	}
	
	static void changeItem(int idx, int val) {
		menuItem[idx] = val;
	}
	
	static void paintMenu(Graphics g) {
		for (int i = 0; i < iMenuItemCount; ++i) {
			if (iMenuType == 2) {
				// Adding 6 picks the highlighted version from the second row of the 6x2 icon
				// sheet. Item 0 sits in the middle column of the top row, and items 1 to 3 fill
				// columns 0 to 2 of the row below.
				sprMenuIcons.setFrame(_iSelected == i ? menuItem[i] + 6 : menuItem[i]);
				// first icon on top row, the rest in a row below
				if (i == 0) sprMenuIcons.setPosition(_iMenuX + iMenuIconW + _iMenuGap, _iMenuY);
				else 
					sprMenuIcons.setPosition(_iMenuX + (i - 1) * (iMenuIconW + _iMenuGap), _iMenuY + _iMenuGap + (iMenuIconW));
				sprMenuIcons.paint(g);
			}
		}
	}
	
	/**
	 * Covers both icon rows and all three columns, with strict edges.
	 */
	static boolean touchMenu(int x, int y) {
		return x > _iMenuX && x < _iMenuX + _iMenuGap * 2 + (iMenuIconW * 3) && y > _iMenuY && y < _iMenuY + _iMenuGap + (iMenuIconH * 2); 
	}
	
	/**
	 * Any point on the top row gives 0; on the second row the result is 1 plus the column, so
	 * column 2 gives 3, matching paintMenu's order.
	 */
	static int getSelectedItemMenu(int x, int y) {
		int iMenuSizeH = iMenuIconH + (_iMenuGap >> 1);
		int iMenuSizeW = iMenuIconW + _iMenuGap;
		int itmY = (y - _iMenuY) / iMenuSizeH;
		int itmX = (x - _iMenuX) / iMenuSizeW; 
		return itmY == 0 ? 0 : itmY + itmX;
	}
	
	static int getSelectedItemIdx() {
		return _iSelected;
	}
	
	/**
	 * Row 0 has only item 0 and row 1 holds items 1 to 3, so row + column gives the index.
	 */
	static void updateSelectedIdx() {
		_iSelected = _iSelectedY + _iSelectedX;
	}
	
	/**
	 * Moving down keeps the column, so from the top item it lands on item 1.
	 */
	static void menuScrollDown() {
		if (iMenuType == 2) {
			if (++_iSelectedY > 1) _iSelectedY = 1;
		}
		updateSelectedIdx();
	}
	
	/**
	 * Moving up returns to the top item and resets the column.
	 */
	static void menuScrollUp() {
		if (iMenuType == 2) {
			if (--_iSelectedY <= 0) _iSelectedX = _iSelectedY = 0;
		}
		updateSelectedIdx();
	}
	
	/**
	 * On the bottom row, stepping left of column 0 jumps back to the top item; on the top row left
	 * and right do nothing.
	 */
	static void menuScrollLeft() {
		if (iMenuType == 2) {
			if (_iSelectedY != 0 && --_iSelectedX < 0) _iSelectedX = _iSelectedY = 0;
		}
		updateSelectedIdx();
	}
	
	/**
	 * Stepping right past column 2 also returns to the top item.
	 */
	static void menuScrollRight() {
		if (iMenuType == 2) {
			if (_iSelectedY != 0 && ++_iSelectedX > 2) _iSelectedX = _iSelectedY = 0;
		}
		updateSelectedIdx();
	}


	static void paintRightFn(Graphics g, int idx) {
		sprFnIcons.setFrame(idx);
		sprFnIcons.setPosition(_iRightX, _iFnPosY);
		sprFnIcons.paint(g);
	}
	
	static void paintLeftFn(Graphics g, int idx) {
		sprFnIcons.setFrame(idx);
		sprFnIcons.setPosition(_iLeftX, _iFnPosY);
		sprFnIcons.paint(g);
	}

	/**
	 * Centres a full-width band of the given height; the header is 10 tiles wide, centred, and
	 * straddles the top edge by half its height.
	 */
	static void createSimpleWindow(int height, String strHead) {
		iWindowHeight = height;
		iWindowPosY = (Defines.HEIGHT - iWindowHeight) >> 1;
		strHeader = strHead;
		if (strHeader != null) {
			_iHeaderCnt = 10;
			_iHeaderX = (Defines.WIDTH - _iHeaderCnt * iHeadW) >> 1;
			_iHeaderY = iWindowPosY - (iHeadH >> 1);
		}
	}
	
	/**
	 * A dark outline, a fill inset by 1 pixel top and bottom, a light line under the top and a
	 * darker line above the bottom, then the header.
	 */
	static void drawWindow(Graphics g) {
        g.setColor(0x1a1a1a);
        g.fillRect(0, iWindowPosY, Defines.WIDTH, iWindowHeight);
        g.setColor(0x333333);
        g.fillRect(0, iWindowPosY + 1, Defines.WIDTH, iWindowHeight - 2);
        
        g.setColor(0x4a4a4a);
        g.fillRect(0, iWindowPosY + 1, Defines.WIDTH, 1);
        g.setColor(0x2a2a2a);
        g.fillRect(0, iWindowPosY + iWindowHeight - 2, Defines.WIDTH, 1);
        paintHeader(g);
	}
	
	static int getSimpleWindowY() {
		return iWindowPosY;
	}
	
	static int getSimpleWindowH() {
		return iWindowHeight;
	}
	
	/**
	 * Any point right of and below the icon's corner counts, with no outer bound.
	 */
	public static boolean isInRightButton(int x, int y) {
		return x >= _iRightX && y >= _iFnPosY;
	}
	
	/**
	 * Accepts x up to _iLeftX + iFnIconsH + _iButtonGap, together with y at or below the icon row.
	 */
	public static boolean isInLeftButton(int x, int y) {
		return x <= _iLeftX + iFnIconsH + _iButtonGap && y >= _iFnPosY;
	}
	
	/**
	 * Tests against the paintable area, below any dark logo rows.
	 */
	static boolean ptIsInWin(int x, int y) {
		return x > getWindowX() && x < getWindowX() + getWindowW() && y > getWindowY() && y < getWindowY() + getWindowH(); 
	}
	
	static Image imgMessage;
	static int iMessageY;
	static int iMesageTxtY; 
	
	/**
	 * Prerenders a full-width strip of tiles (one extra to cover the remainder) so messages need a
	 * single draw. It also centres the strip vertically on the screen and font 0 within the strip.
	 */
	static void createMessage() {
		imgMessage = Image.createImage(Defines.WIDTH, iFontBackH);
		Graphics tmpGr = imgMessage.getGraphics();
		int steps = Defines.WIDTH / iFontBackW + 1;
		sprFontBack.setFrame(1);
		for (int i = 0; i < steps; ++i) {
			sprFontBack.setPosition(iFontBackW * i, 0);
			sprFontBack.paint(tmpGr);
		}
		iMessageY = (Defines.HEIGHT - imgMessage.getHeight()) >> 1;
		iMesageTxtY = (imgMessage.getHeight() - Fonts.getGraphicsFontH(0)) >> 1;
	    System.gc();
	}
	
	public static int iMidX, iMidY;
	
	public static int iRunnerW, iRunnerH;
	
	/**
	 * Loads palette-coloured frames: b and ss use team1's palette, s and bs team2's, after the
	 * pack manager is initialised. For batting, sizes come from the first frames, scaled by 2.25
	 * when bScaledFigures is set (40x60 becomes 90x135), and figures are bottom-anchored at the
	 * BOWL_* points. Otherwise sizes come from the ss and bs frames, and offsets come from
	 * STRIKER_SHOOT_Y, BOWLER_BOWL_*, iRelativeBowlerY and iBackgroundY.
	 */
	static void loadPlayers(boolean batting, int team1, int team2) {
		Common.initPackManager();
		for (int i = 0; i < 12; ++i) sprB[i] = Common.loadPalImage("/" + team1 + ".pal", "/b" + (i + 1) + ".p", 66);
		for (int i = 0; i < 8; ++i) sprS[i] = Common.loadPalImage("/" + team2 + ".pal", "/s" + (i + 1) + ".p", 66);
		
		for (int i = 0; i < 9; ++i) sprSS[i] = Common.loadPalImage("/" + team1 + ".pal", "/ss" + (i + 1) + ".p", 66);
		for (int i = 0; i < 9; ++i) sprBS[i] = Common.loadPalImage("/" + team2 + ".pal", "/bs" + (i + 1) + ".p", 66);
		if (batting) {
			if (bScaledFigures) {
			    iBowlerW = (int)(sprB[0].getWidth() * 2.25);
				iBowlerH = (int)(sprB[0].getHeight() * 2.25);
			    iStrikerW = (int)(sprS[0].getWidth() * 2.25);
				iStrikerH = (int)(sprS[0].getHeight() * 2.25);
			} else {
				iBowlerW = sprB[0].getWidth();
				iBowlerH = sprB[0].getHeight();
			    iStrikerW = sprS[0].getWidth();
				iStrikerH = sprS[0].getHeight();
			}
			iStrikerX = BOWL_STRIKER_X;
			iStrikerY = BOWL_STRIKER_Y - iStrikerH;
			iBowlerX = BOWL_BOWLER_X - (iBowlerW >> 1);
			iBowlerY = BOWL_BOWLER_Y - iBowlerH;
		}
		else {
		    iStrikerW = sprSS[0].getWidth();
		    iStrikerH = sprSS[0].getHeight();
			iStrikerX = (Defines.WIDTH >> 1) - iStrikerW / 6;
			iStrikerY = Defines.HEIGHT - iStrikerH * 14 / 12 + STRIKER_SHOOT_Y;
		    iBowlerW = sprBS[0].getWidth();
		    iBowlerH = sprBS[0].getHeight();
		    iBowlerX = ((Defines.WIDTH - iBowlerW) >> 1) + ((iBowlerW >> 4)) + BOWLER_BOWL_X;
		    iBowlerY = iRelativeBowlerY - iBowlerH + iBackgroundY + BOWLER_BOWL_Y;
		}
	}
	
	static int BOWL_BOWLER_X;
	static int BOWL_BOWLER_Y, STRIKER_BOWL_X, STRIKER_BOWL_Y, STRIKER_SHOOT_Y;
	static int BOWLER_BOWL_X, BOWLER_BOWL_Y, BOWLER_BIG_X, BOWLER_BIG_Y;
	static int BOWL_STRIKER_X, BOWL_STRIKER_Y;	
	private static int _iSelected;
	private static int _iSelectedX, _iSelectedY;
	private static int _iMenuX, _iMenuY, _iMenuGap;

	/**
	 * Sets the ball, angle and quad values for the screen width and nudges iStrikerY, so it must
	 * run once after each loadPlayers; a second call would nudge it again. THROW_BALL_SPEED scales
	 * with the catcher height, 78 giving 280. A width not listed, or 240 with height above 432,
	 * leaves every value unchanged.
	 */
	static void setParamsByRes(boolean throwing) {
		switch (Defines.WIDTH) {
		case 1080:
			QUAD_DIFF_START_X = 2;
			QUAD_DIFF_START_Y = 2;
			QUAD_DIFF_X = 1;
			QUAD_DIFF_Y = 1;
			THROW_BALL_SPEED = iCatcherH * 280 / 78;
			BOWLER_BALL_X = 117;
			BOWLER_BALL_Y = 73;
			CATCHER_BALL_X = 66;
			CATCHER_BALL_Y = 71;
			ANGLE_FOR_THROW = 65;
			break;
		case 480:
			QUAD_DIFF_START_X = 2;
			QUAD_DIFF_START_Y = 2;
			QUAD_DIFF_X = 1;
			QUAD_DIFF_Y = 1;
			iStrikerY += 130;
			THROW_BALL_SPEED = iCatcherH * 280 / 78;
			BOWLER_BALL_X = 117;
			BOWLER_BALL_Y = 73;
			CATCHER_BALL_X = 66;
			CATCHER_BALL_Y = 71;
			ANGLE_FOR_THROW = 65;
			break;
		case 360:
			QUAD_DIFF_START_X = 0;
			QUAD_DIFF_START_Y = 0;
			QUAD_DIFF_X = 0;
			QUAD_DIFF_Y = 0;
			iStrikerY += 120;
			THROW_BALL_SPEED = iCatcherH * 280 / 78;
			BOWLER_BALL_X = 117;
			BOWLER_BALL_Y = 73;
			CATCHER_BALL_X = 66;
			CATCHER_BALL_Y = 71;
			ANGLE_FOR_THROW = 65;
			break;
		case 320:
			QUAD_DIFF_START_X = 2;
			QUAD_DIFF_START_Y = 2;
			QUAD_DIFF_X = 1;
			QUAD_DIFF_Y = 1;
			iStrikerY += 5;
			THROW_BALL_SPEED = iCatcherH * 280 / 78;
			BOWLER_BALL_X = 50;
			BOWLER_BALL_Y = 30;
			CATCHER_BALL_X = 35;
			CATCHER_BALL_Y = 35;
			ANGLE_FOR_THROW = 65;
			break;
		case 240:
			// On 240-wide screens the values depend on the height band, and the throw speed is
			// fixed rather than taken from the catcher height.
			if (Defines.HEIGHT <= 320) {
				QUAD_DIFF_START_X = QUAD_DIFF_START_Y = 0;
				QUAD_DIFF_X = 0;
				QUAD_DIFF_Y = 0;
				iStrikerY += 0;
				THROW_BALL_SPEED = 300;
				BOWLER_BALL_X = 89;
				BOWLER_BALL_Y = 23;
				CATCHER_BALL_X = 48;
				CATCHER_BALL_Y = 48;
				ANGLE_FOR_THROW = 80;
			}
			else if (Defines.HEIGHT <= 400) {
				QUAD_DIFF_START_X = QUAD_DIFF_START_Y = 0;
				QUAD_DIFF_X = 0;
				QUAD_DIFF_Y = 0;
				iStrikerY += 0;
				THROW_BALL_SPEED = 280;
				BOWLER_BALL_X = 89;
				BOWLER_BALL_Y = 23;
				CATCHER_BALL_X = 48;
				CATCHER_BALL_Y = 48;
				ANGLE_FOR_THROW = 80;
			}
			else if (Defines.HEIGHT <= 432) {
				QUAD_DIFF_START_X = QUAD_DIFF_START_Y = 0;
				QUAD_DIFF_X = 0;
				QUAD_DIFF_Y = 0;
				iStrikerY += 0;
				THROW_BALL_SPEED = 280;
				BOWLER_BALL_X = 89;
				BOWLER_BALL_Y = 23;
				CATCHER_BALL_X = 48;
				CATCHER_BALL_Y = 48;
				ANGLE_FOR_THROW = 80;
			}
			break;
		case 220:
			QUAD_DIFF_START_X = 2;
			QUAD_DIFF_START_Y = 2;
			QUAD_DIFF_X = 1;
			QUAD_DIFF_Y = 1;
			iStrikerY += 2;
			THROW_BALL_SPEED = iCatcherH * 280 / 78;
			BOWLER_BALL_X = 50;
			BOWLER_BALL_Y = 30;
			CATCHER_BALL_X = 35;
			CATCHER_BALL_Y = 35;
			ANGLE_FOR_THROW = 65;
			break;
		case 176:
			QUAD_DIFF_START_X = 2;
			QUAD_DIFF_START_Y = 2;
			QUAD_DIFF_X = 1;
			QUAD_DIFF_Y = 1;
			iStrikerY -= 13;
			THROW_BALL_SPEED = iCatcherH * 280 / 78;
			BOWLER_BALL_X = 50;
			BOWLER_BALL_Y = 30;
			CATCHER_BALL_X = 35;
			CATCHER_BALL_Y = 35;
			ANGLE_FOR_THROW = 65;
			break;
		case 128:
			QUAD_DIFF_START_X = 2;
			QUAD_DIFF_START_Y = 2;
			QUAD_DIFF_X = 1;
			QUAD_DIFF_Y = 1;
			iStrikerY -= 2;
			THROW_BALL_SPEED = iCatcherH * 280 / 78;
			BOWLER_BALL_X = 50;
			BOWLER_BALL_Y = 30;
			CATCHER_BALL_X = 35;
			CATCHER_BALL_Y = 35;
			ANGLE_FOR_THROW = 65;
			break;
		}  
	}
	
	/**
	 * Loads only what the splash screen and the menu background need.
	 */
	public static void loadInitialResources() {
		imgSplash = Common.createImage("/inl.png");
	    imgRaster = Common.createImage("/ui-menu0.png");
	    iRasterW = imgRaster.getWidth();
	    iRasterH = imgRaster.getHeight();
	    iRasterCntW = Defines.WIDTH / iRasterW + 1;
	    iRasterCntH = Defines.HEIGHT / iRasterH + 1;
	}

	/**
	 * Wraps the header to width in font 0 and picks the taller background when there is more than
	 * one line. It sizes the tile row with the same rounded-up-minus-three scheme as createWin and
	 * places the band across the top edge at iY: 4/5 of a tile above it on 128 and 220 widths,
	 * half a tile otherwise. At most three lines fit in _iTextX.
	 */
	static void prepareHeader(int width, Sprite header, String str, int iY) {
		int headLen = Fonts.stringWidth(str, 0);
		_vecHeader = separateText(str, width, 0);
		_iTextSize = _vecHeader.size();
		// multi-line headers use the taller background
		_sprHeader = _iTextSize > 1 ? sprFontBack : sprHeader;
        _iHeadPartW = _sprHeader.getWidth();
        _iHeadPartH = _sprHeader.getHeight();
        _iHeaderW = width;
        _iHeadCnt = width / _iHeadPartW;
        _iHeadCnt += (_iHeadPartW * _iHeadCnt < width ? 1 : 0);
        _iHeadCnt -= 3;
		_iHeaderPosX = (Defines.WIDTH - width) >> 1;
		if(Defines.WIDTH == 128 || Defines.WIDTH == 220) {
			_iHeaderPosY = iY - ((_iHeadPartH * 4) / 5);
		}
		else _iHeaderPosY = iY - ((_iHeadPartH * 2) / 4);
		// Centres the text block in the tile: two lines of 14 pixels in a 40-pixel tile start at
		// (40-28)/2 = 6.
		_iHeaderTxtPosY = _iTextSize * Fonts.getGraphicsFontH(0);
		_iHeaderTxtPosY = (_sprHeader.getHeight() - _iHeaderTxtPosY) >> 1;
		_iFontH = Fonts.getGraphicsFontH(0);
		if (_iTextSize > 1) {
			_strHeader = null;
			for (int i = 0; i < _iTextSize; ++i) {
				_iTextX[i] = (width - Fonts.stringWidth(_vecHeader.elementAt(i).toString(), 0)) >> 1;
			}
		} else {
			_iHeaderTxtPosX = (width - headLen) >> 1;
			_iHeaderTxtPosY = (_sprHeader.getHeight() - Fonts.getGraphicsFontH(0)) >> 1;
			_strHeader = str;
		}
	}

	/**
	 * Draws the tiles with the same scheme as paintLine, then either the single string or each
	 * wrapped line, the lines spaced 2 pixels closer than the font height. It does nothing after
	 * releaseHeader.
	 */
	public static void drawHeader(Graphics g) {
		if (_sprHeader == null) return;
        _iActualPosX = _iHeaderPosX;
        _sprHeader.setFrame(0);
        _sprHeader.setPosition(_iActualPosX, _iHeaderPosY);
        _sprHeader.paint(g);
        _iActualPosX += _iHeadPartW;
        for (int i = 0; i < _iHeadCnt; i++) {
            _sprHeader.setFrame(1);
            _sprHeader.setPosition(_iActualPosX, _iHeaderPosY);
            _sprHeader.paint(g);
            _iActualPosX += _iHeadPartW;
	    }
        _sprHeader.setFrame(1);
        _sprHeader.setPosition(_iHeaderPosX + _iHeaderW - (_iHeadPartW << 1), _iHeaderPosY);
        _sprHeader.paint(g);
        _sprHeader.setFrame(2);
        _sprHeader.setPosition(_iHeaderPosX + _iHeaderW - _iHeadPartW, _iHeaderPosY);
        _sprHeader.paint(g);
        if (_strHeader != null) Fonts.drawString(g, _iHeaderPosX + _iHeaderTxtPosX, _iHeaderPosY + _iHeaderTxtPosY, _strHeader, 1);
        else
        	for (int i = 0; i < _iTextSize; ++i) Fonts.drawString(g, _iHeaderPosX + _iTextX[i], _iHeaderPosY + _iHeaderTxtPosY + (_iFontH - 2) * i + 1, _vecHeader.elementAt(i).toString(), 1);
	}
	
	/**
	 * Switches to single-line mode with the new string centred in the current header width;
	 * prepareHeader must have run first, since this reads _sprHeader.
	 */
	public static void updateHeaderTxt(String str) {
		_iHeaderTxtPosX = (_iHeaderW - Fonts.stringWidth(str, 0)) >> 1;
        _iHeaderTxtPosY = (_sprHeader.getHeight() - Fonts.getGraphicsFontH(0)) >> 1;
        _strHeader = str;
	}
	
	public static void releaseHeader() {
		_sprHeader = null;
	}

	/**
	 * Scales a value given for a 480x800 layout to the current screen, multiplying before dividing
	 * to keep precision; with width 240, 100 becomes 50.
	 */
	static int updateValByRes(int value, boolean widthOrheight) {
		if (widthOrheight)
			return Defines.WIDTH * value / 480;
		else
			return Defines.HEIGHT * value / 800;
	}
	
	static int updateValByResX(int value) {
		return Defines.WIDTH * value / 480;
	}

	
	static int updateValByResY(int value) {
		return Defines.HEIGHT * value / 800;
	}
	
	static int SMALL_BOWLER_X;
	static int SMALL_BOWLER_Y;
	static int SMALL_BOWLER_H;
	static int QUAD_DIFF_START_X;
	static int QUAD_DIFF_START_Y;
	static int QUAD_DIFF_X;
	static int QUAD_DIFF_Y;
	static int TIME_BAR_H;
	static int TIME_BAR_H2;
	static int leftAngle;
	static int rightAngle;
	static int iAngleDiff;
	static int CATCHER_POS_X;
	static int CATCHER_POS_Y;
	static int BASES_DIFF_Y;
	static int PX_FOR_STOP;
	
	/**
	 * Sets per-resolution positions. On 1080-wide screens the 480-based values are scaled and
	 * offset, so CATCHER_POS_X = 1080*205/480 + 50 = 461 + 50 = 511. A branch sets only the fields
	 * it names, and all others keep earlier values.
	 */
	public static void setVariablesByResolution() {
		TIME_BAR_H2 = 3;
		TIME_BAR_H = TIME_BAR_H2 << 1;
		
		// The aiming range runs from 225 to 315, a span of 90.
		leftAngle = 225;
		rightAngle = 315;
		iAngleDiff = rightAngle - leftAngle;
		
		if (Defines.WIDTH == 1080) {
			CATCHER_POS_X = updateValByResX(205) + 50;
			CATCHER_POS_Y = updateValByResY(305) + 150;
			BOWL_STRIKER_X = updateValByResX(110);
			BOWL_STRIKER_Y = 1350;
			BOWL_BOWLER_X = updateValByResX(50);
			BOWL_BOWLER_Y = updateValByResY(750);
			BASES_DIFF_Y = -3;
			BOWLER_BOWL_Y = Defines.HEIGHT * 270 / 800;
			SMALL_BOWLER_X = Defines.HEIGHT * 31 / 800;
			SMALL_BOWLER_Y = Defines.HEIGHT * 20 / 800;
			SMALL_BOWLER_H = Defines.HEIGHT * 90 / 800;
			STRIKER_SHOOT_Y = -87;
			PX_FOR_STOP = Defines.HEIGHT * 16 / 800;  
		} else if (Defines.WIDTH == 480) { 
			CATCHER_POS_X = 205;
			CATCHER_POS_Y = 305;
			BOWL_STRIKER_X = 95;
			BOWL_STRIKER_Y = 370;
			BOWL_BOWLER_X = 50;
			BOWL_BOWLER_Y = 750;
			BASES_DIFF_Y = -3;
			BOWLER_BOWL_Y = 270;
			SMALL_BOWLER_X = 31;
			SMALL_BOWLER_Y = 20;
			SMALL_BOWLER_H = 90;
			STRIKER_SHOOT_Y = -87;
			PX_FOR_STOP = 16;
		} else if (Defines.WIDTH == 360) { 
			BOWL_STRIKER_X = 85;
			BOWL_STRIKER_Y = 255;
			CATCHER_POS_X = 155;
			CATCHER_POS_Y = 225;
			BOWL_BOWLER_X = 50;
			BOWL_BOWLER_Y = 555;
			BASES_DIFF_Y = -3;
			BOWLER_BOWL_Y = 90;
			SMALL_BOWLER_X = 26;
			SMALL_BOWLER_Y = 15;
			SMALL_BOWLER_H = 90;
			STRIKER_SHOOT_Y = -205;
			PX_FOR_STOP = 16;
		} else if (Defines.WIDTH == 320) {
			BOWL_STRIKER_X = 106;
			BOWL_STRIKER_Y = 128;
			CATCHER_POS_X = 152;
			CATCHER_POS_Y = 60;
			BOWL_BOWLER_X = 99;
			BOWL_BOWLER_Y = 230;
			BASES_DIFF_Y = -3;
			BOWLER_BOWL_Y = -15;
			SMALL_BOWLER_X = 12;
			SMALL_BOWLER_Y = 8;
			SMALL_BOWLER_H = 40;
			STRIKER_SHOOT_Y = 0;
			PX_FOR_STOP = 8;
		} else if (Defines.WIDTH == 240) {
			SMALL_BOWLER_H = 45;
			SMALL_BOWLER_X = 17;
			SMALL_BOWLER_Y = 17;
			if (Defines.HEIGHT <= 320) {
				BOWL_STRIKER_X = 52;
				BOWL_STRIKER_Y = 172;
				CATCHER_POS_X = 120;
				CATCHER_POS_Y = 74;
				BOWL_BOWLER_X = 30;
				BOWL_BOWLER_Y = 283;
				STRIKER_SHOOT_Y = 0;
				PX_FOR_STOP = 8;
			}
			else if (Defines.HEIGHT <= 400) {
				BOWL_STRIKER_X = 54;
				BOWL_STRIKER_Y = 212;
				CATCHER_POS_X = 120;
				CATCHER_POS_Y = 115;
				BOWL_BOWLER_X = 30;
				BOWL_BOWLER_Y = 315;
				STRIKER_SHOOT_Y = -30;
				BOWLER_BOWL_X = 0;
				BOWLER_BOWL_Y = 35;
				BOWLER_BIG_X = 0;
				BOWLER_BIG_Y = -40;
				STRIKER_BOWL_X = 0;
				STRIKER_BOWL_Y = 45;
				PX_FOR_STOP = 8;
			}
			else if (Defines.HEIGHT <= 432) {
				BOWL_STRIKER_X = 54;
				BOWL_STRIKER_Y = 233;
				CATCHER_POS_X = 120;
				CATCHER_POS_Y = 135;
				BOWL_BOWLER_X = 30;
				BOWL_BOWLER_Y = 335;
				STRIKER_BOWL_X = 0;
				STRIKER_BOWL_Y = 65;
				BOWLER_BIG_X = 0;
				BOWLER_BIG_Y = -40;
				BOWLER_BOWL_X = 0;
				BOWLER_BOWL_Y = 60;
				STRIKER_SHOOT_Y = -45;
				PX_FOR_STOP = 8;
			}
		} else if (Defines.WIDTH == 220) {
			BOWL_STRIKER_X = 70;
			BOWL_STRIKER_Y = 93;
			CATCHER_POS_X = 105;
			CATCHER_POS_Y = 45;
			BOWL_BOWLER_X = 62;
			BOWL_BOWLER_Y = 165;
			BASES_DIFF_Y = 2;
			BOWLER_BOWL_Y = -30;
			SMALL_BOWLER_X = 9;
			SMALL_BOWLER_Y = 6;
			SMALL_BOWLER_H = 30;
			STRIKER_SHOOT_Y = 0;
			PX_FOR_STOP = 8;
		} else if (Defines.WIDTH == 176) {
			BOWL_STRIKER_X = 34;
			BOWL_STRIKER_Y = 140;
			CATCHER_POS_X = 80;
			CATCHER_POS_Y = 55;
			BOWL_BOWLER_X = 25;
			BOWL_BOWLER_Y = 200;
			BASES_DIFF_Y = -3;
			BOWLER_BOWL_Y = -15;
			SMALL_BOWLER_X = 12;
			SMALL_BOWLER_Y = 8;
			SMALL_BOWLER_H = 40;
			STRIKER_SHOOT_Y = 20;
			PX_FOR_STOP = 8;
		} else if (Defines.WIDTH == 128) {
			BOWL_STRIKER_X = 34;
			BOWL_STRIKER_Y = 95;
			CATCHER_POS_X = 55;
			CATCHER_POS_Y = 40;
			BOWL_BOWLER_X = 10;
			BOWL_BOWLER_Y = 140;
			BASES_DIFF_Y = 2;
			BOWLER_BOWL_Y = -30;
			SMALL_BOWLER_X = 9;
			SMALL_BOWLER_Y = 6;
			SMALL_BOWLER_H = 30;
			STRIKER_SHOOT_Y = 0;
			PX_FOR_STOP = 8;
		}
	}

}
