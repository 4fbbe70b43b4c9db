/*
 * Holds the game's shared static state: the screen size read from a size string, key bitmasks,
 * per-resolution layout offsets, and the field geometry built by initPositions. initPositions
 * first picks the pitcher and catcher spots and three radii by screen width. It then places the
 * other field roles around the pitcher by polar offsets and derives the base target points and
 * fixed squared radii from them. The base helpers wrap a four-element Base array that createBases
 * must build before any other base call. Player role constants double as row indices into
 * playerPositions, and teamOnBat and teamOnBowl give the role of each of the nine team slots.
 */
package sk.minotra.baseball;

import javax.microedition.lcdui.Canvas;

public class Defines {

	public static final int INT_NULL = -9999;
	
	/**
	 * Each anchor is a sum of Graphics flags, e.g. 96 = VCENTER(32) + HCENTER(64), and
	 * 20 = TOP(16) + LEFT(4).
	 */
	public static final int ANCHOR_CENTER = 96;
	public static final int ANCHOR_LEFTTOP = 20;
	public static final int ANCHOR_RIGHTTOP = 24;
	public static final int ANCHOR_LEFTCENTER = 36;
	public static final int ANCHOR_RIGHTBOTTOM = 10;
	public static final int ANCHOR_CENTERTOP = 80;
	public static final int ANCHOR_LEFTBOTTOM = 6;
	public static final int ANCHOR_CENTERBOTTOM = 66;

	/**
	 * Each mask sets the bit numbered by a Canvas game action code, so several held keys can be
	 * ORed into one int and tested with &.
	 */
	public static final int UP_PRESSED = 1 << Canvas.UP;
	public static final int DOWN_PRESSED = 1 << Canvas.DOWN;
	public static final int LEFT_PRESSED = 1 << Canvas.LEFT;
	public static final int RIGHT_PRESSED = 1 << Canvas.RIGHT;
	
	public static final int GAME_A_PRESSED = 1 << Canvas.GAME_A;
	public static final int GAME_B_PRESSED = 1 << Canvas.GAME_B;
	public static final int GAME_D_PRESSED = 1 << Canvas.GAME_D;	
	public static final int FIRE_PRESSED = 1 << Canvas.FIRE;

	public static final int FPS = 40;
	
	//sprite support
	public static int BLOCK_SHIFT_X = 0;
	public static int BLOCK_SHIFT_Y = 0;
	public static int MENU_WINDOW_W = 160;
	public static int WOOD_BACK_POS_Y = 85;
	/**
	 * Filled by the static initializer below; both stay 0 if the size string cannot be parsed.
	 */
	public static int WIDTH = 0;
	public static int HEIGHT = 0;
	
	
	
	// screen size is given as "<width>x<height>"
	static { 
		String fullCanvasSize = "%display%";
		System.out.println("fullCanvasSize: " + fullCanvasSize);
		
		try {
			// Width is the text before the first "x" and height the text after it, e.g. "240x320"
			// gives 240 and 320. With no "x", indexOf returns -1 and substring throws; any failure
			// is swallowed, so values not yet parsed stay 0 (WIDTH is kept if only the height
			// fails).
			WIDTH = Integer.valueOf(fullCanvasSize.substring(0, fullCanvasSize.indexOf("x")));
			HEIGHT = Integer.valueOf(fullCanvasSize.substring(fullCanvasSize.indexOf("x") + 1));
		} catch (Exception ex) {}
		
	}

	
	
	
	/**
	 * Sixteen RGB triples, each component in 0..255.
	 */
	static int[][] colors = {
		{237,3,69},{255,255,50},{125,237,0},{1,255,255},{254,129,0},{255,108,145},
		{34,255,179},{255,0,114},{255,179,0},{72,93,252},{0,255,111},{254,73,20},
		{255,255,255},{185,1,129},{1,196,1},{225,165,141}
	};
	
	//game graphic initialization
	public static void prepareGraphics(int w, int h) {
		//176x220
		if (w == 176 && h == 220) {
			// Each branch matches one exact width and height, so at most one runs; any other size
			// leaves BLOCK_SHIFT_X and BLOCK_SHIFT_Y at their previous values (0 until set).
			BLOCK_SHIFT_X = 16;	
			BLOCK_SHIFT_Y = 60;	
		} 

		//240x320
		if (w == 240 && h == 320) { 
			BLOCK_SHIFT_X = 16;	
			BLOCK_SHIFT_Y = 89;	
		} 		

		//240x400
		if (w == 240 && h == 400) { 
			BLOCK_SHIFT_X = 12;	
			BLOCK_SHIFT_Y = 138;	
		} 		
		
		//320x240
		if (w == 320 && h == 240) {
			BLOCK_SHIFT_X = 85;	
			BLOCK_SHIFT_Y = 65;	
		}	
		
		//320x480
		if (w == 320 && h == 480) {
			BLOCK_SHIFT_X = 16;	
			BLOCK_SHIFT_Y = 148;	
		}		
		
		//360x640
		if (w == 360 && h == 640) { 
			BLOCK_SHIFT_X = 24;	
			BLOCK_SHIFT_Y = 218;	
		} 		

		//480x640
		if (w == 480 && h == 640) { 
			BLOCK_SHIFT_X = 24;	
			BLOCK_SHIFT_Y = 184;	
		} 				
		
		//480x800
		if (w == 480 && h == 800) { 
			BLOCK_SHIFT_X = 32;	
			BLOCK_SHIFT_Y = 250;	
		} 
		
		//480x854
		if (w == 480 && h == 854) { 
			BLOCK_SHIFT_X = 24;	
			BLOCK_SHIFT_Y = 250;	
		} 		
		
	}
	//sprite support end
	
	final static int iFieldY = 30;

	static int iCircle1;
	static int iCircle2;
	static int iCircle3;
	static int iPlayerRadius;
	static int iPlayerRadQuad;
	static int iFielderRadius;
	static int iFieldRadQuad;
	
	static int iRadiusFielders;
	static int iRadiusGoalers;
	static int iRadiusGoalKeeper;
	
	static int iMiddleX;
	static int iMiddleY;
	
	static int iMidFieldX;
	static int iMidFieldY;
	
	static int iRadius1;
	static int iRadius2;
	static int iRadius3;
	static int iRadius1Quad;
	static int iRadius2Quad;
	static int iRadius3Quad;	
	
	
	/**
	 * Role codes; each is also the row of that role in playerPositions, whose 15 rows cover the
	 * highest code, 14.
	 */
	final static int PLAYER_BENCH = 0;
	final static int PLAYER_BOWL = 1;
	final static int PLAYER_BAT = 2;

	final static int PLAYER_M_1 = 4;
	final static int PLAYER_M_2 = 5;
	final static int PLAYER_M_3 = 6;

	final static int PLAYER_CATCHER = 11;

	
	final static int PLAYER_SHORT = 7;
	final static int PLAYER_TB = 14;
	
	final static int PLAYER_LF = 10;
	final static int PLAYER_SB = 13;
	
	final static int PLAYER_CF = 9;
	
	final static int PLAYER_RF = 8;
	final static int PLAYER_FB = 12;
	
	static BaseballPlayer[] iBasesPl = new BaseballPlayer[4];
	static BaseballPlayer[] iRunnerPl = new BaseballPlayer[4];
	
	static int[] iBases = new int[4];

	
	static int[][] iCatchPos = new int[4][2];
	static int[][] iGoalPos = new int[4][2];
	
	static int[][] playerPositions = new int[15][2];
	
	public final static int DIR_DOWN = 0;
	public final static int DIR_UP = 1;
	public final static int DIR_RIGHT = 2;
	public final static int DIR_LEFT = 3;
	public final static int DIR_UPLEFT = 4;
	public final static int DIR_UPRIGHT = 5;
	public final static int DIR_DOWNLEFT = 6;
	public final static int DIR_DOWNRIGHT = 7;
	public final static int DIR_NONE = 8;	
	
	public final static int TEAM_PLAYERS_CNT = 9;
	
	/**
	 * Nine slots, matching TEAM_PLAYERS_CNT: the batting side has one batter and eight players on
	 * the bench.
	 */
	public final static int teamOnBat[] = { 
		PLAYER_BAT,
		PLAYER_BENCH,
		PLAYER_BENCH,
		PLAYER_BENCH,
		PLAYER_BENCH,
		PLAYER_BENCH,
		PLAYER_BENCH,
		PLAYER_BENCH,
		PLAYER_BENCH };
	
	/**
	 * The fielding side gives each of its nine slots a distinct field role, pitcher first.
	 */
	public final static int teamOnBowl[] = { 
		PLAYER_BOWL, 
		PLAYER_CATCHER,
		PLAYER_TB,
		PLAYER_SHORT,
		PLAYER_SB,
		PLAYER_FB, 
		PLAYER_LF,
		PLAYER_CF,
		PLAYER_RF };
	
	static int [] iFieldersAngle = new int[2];
	static int [] iKeepersAngle = new int[3];	

	
	static int iRadius = 55;

	/**
	 * Builds every fielder position from the pitcher spot (PLAYER_BOWL) using polar offsets; dx, dy
	 * shift the whole field. Resources.iRunnerAtt must be loaded first.
	 */
	static void initPositions(int dx, int dy) {

		
		// Only these widths are matched; for any other width the pitcher and catcher spots and the
		// three radii keep what they held before (0 on the first call), and with zero radii every
		// derived position equals the pitcher spot.
		if(Defines.WIDTH == 480) {
			playerPositions[PLAYER_BOWL][0] = 522 + dx;
			playerPositions[PLAYER_BOWL][1] = 703 + dy;
			
			playerPositions[PLAYER_CATCHER][0] = 521 + dx;
			playerPositions[PLAYER_CATCHER][1] = 820 + dy;
			
			iRadiusFielders = 360;
			iRadiusGoalers = 150;
			iRadiusGoalKeeper = 110 ;
		} else
		if(Defines.WIDTH == 360) {
			playerPositions[PLAYER_BOWL][0] = 390 + dx;
			playerPositions[PLAYER_BOWL][1] = 526 + dy;
			
			playerPositions[PLAYER_CATCHER][0] = 390 + dx;
			playerPositions[PLAYER_CATCHER][1] = 621 + dy;
			
			iRadiusFielders = 250;
			iRadiusGoalers = 105;
			iRadiusGoalKeeper = 85 ;
		} else
		if(Defines.WIDTH == 320) {
			playerPositions[PLAYER_BOWL][0] = 192 + dx;
			playerPositions[PLAYER_BOWL][1] = 269 + dy;
			
			playerPositions[PLAYER_CATCHER][0] = 192 + dx;
			playerPositions[PLAYER_CATCHER][1] = 320 + dy;
			
			iRadiusFielders = 120;
			iRadiusGoalers = 55;
			iRadiusGoalKeeper = 45  ;
		} else
		if(Defines.WIDTH == 240) {
			playerPositions[PLAYER_BOWL][0] = 260 + dx;
			playerPositions[PLAYER_BOWL][1] = 360 + dy;
			
			playerPositions[PLAYER_CATCHER][0] = 260 + dx;
			playerPositions[PLAYER_CATCHER][1] = 430  + dy;
			
			iRadiusFielders = 160;
			iRadiusGoalers = 70;
			iRadiusGoalKeeper = 60 ;
		} else
		if(Defines.WIDTH == 220) {
			playerPositions[PLAYER_BOWL][0] = 141 + dx;
			playerPositions[PLAYER_BOWL][1] = 196  + dy;
			
			playerPositions[PLAYER_CATCHER][0] = 140  + dx;
			playerPositions[PLAYER_CATCHER][1] = 234 + dy;
			
			iRadiusFielders = 90;
			iRadiusGoalers = 40;
			iRadiusGoalKeeper = 35 ;
		} else
		if(Defines.WIDTH == 176) {
			// Width 176 uses the same constants as 320, and 128 below uses the same as 220.
			playerPositions[PLAYER_BOWL][0] = 192 + dx;
			playerPositions[PLAYER_BOWL][1] = 269 + dy;
			
			playerPositions[PLAYER_CATCHER][0] = 192 + dx;
			playerPositions[PLAYER_CATCHER][1] = 320 + dy;
			
			iRadiusFielders = 120;
			iRadiusGoalers = 55;
			iRadiusGoalKeeper = 45  ;
		} else
		if(Defines.WIDTH == 128) {
			playerPositions[PLAYER_BOWL][0] = 141 + dx;
			playerPositions[PLAYER_BOWL][1] = 196 + dy;
			
			playerPositions[PLAYER_CATCHER][0] = 140  + dx;
			playerPositions[PLAYER_CATCHER][1] = 234 + dy;
			
			iRadiusFielders = 90;
			iRadiusGoalers = 40;
			iRadiusGoalKeeper = 35 ;
		}
		


		
		
		// Multiplication runs before division, so a value of 12 gives 12*5/2 = 30, not 12*(5/2) =
		// 24.
		iPlayerRadius = Resources.iRunnerAtt[0][0] * 5/2;
		iPlayerRadQuad = iPlayerRadius * iPlayerRadius;
		
		// A quarter of the way from the inner to the outer radius; for width 320, 55 + (120 - 55)
		// / 4 = 55 + 16 = 71, squared 5041.
		iFielderRadius = iRadiusGoalers + (iRadiusFielders - iRadiusGoalers) / 4;
		iFieldRadQuad = iFielderRadius * iFielderRadius;
		
		iFieldersAngle[0] = 250;
		iFieldersAngle[1] = 290;
		
		iKeepersAngle[0] = 235;
		iKeepersAngle[1] = 270;
		iKeepersAngle[2] = 315;
		
		// The bench has no place on the field.
		playerPositions[PLAYER_BENCH][0] = 0;
		playerPositions[PLAYER_BENCH][1] = 0;		
		

		
		// The pitcher spot is the origin of every polar offset below, so it must be set before
		// them.
		iMidFieldX = playerPositions[PLAYER_BOWL][0];
		iMidFieldY = playerPositions[PLAYER_BOWL][1];
		
		// Each offset is the radius times Common.COS or Common.SIN of the angle, shifted right by
		// 8 (divided by 256, rounding down); outfielders use iRadiusFielders, infielders
		// iRadiusGoalers, and the batter and M_1..M_3 spots iRadiusGoalKeeper.
		playerPositions[PLAYER_LF][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusFielders * Common.COS(230)) >> 8);
		playerPositions[PLAYER_LF][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusFielders * Common.SIN(230)) >> 8);
		
		playerPositions[PLAYER_CF][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusFielders * Common.COS(270)) >> 8);
		playerPositions[PLAYER_CF][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusFielders * Common.SIN(270)) >> 8);
		
		playerPositions[PLAYER_RF][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusFielders * Common.COS(310)) >> 8);
		playerPositions[PLAYER_RF][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusFielders * Common.SIN(310)) >> 8);
	

		playerPositions[PLAYER_FB][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusGoalers * Common.COS(340)) >> 8);
		playerPositions[PLAYER_FB][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusGoalers * Common.SIN(340)) >> 8);
		
		playerPositions[PLAYER_SB][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusGoalers * Common.COS(295)) >> 8);
		playerPositions[PLAYER_SB][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusGoalers * Common.SIN(295)) >> 8);
		
		playerPositions[PLAYER_SHORT][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusGoalers * Common.COS(245)) >> 8);
		playerPositions[PLAYER_SHORT][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusGoalers * Common.SIN(245)) >> 8);
		
		playerPositions[PLAYER_TB][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusGoalers * Common.COS(200)) >> 8);
		playerPositions[PLAYER_TB][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusGoalers * Common.SIN(200)) >> 8);
		
		
		
		
		playerPositions[PLAYER_BAT][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusGoalKeeper * Common.COS(90)) >> 8);
		playerPositions[PLAYER_BAT][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusGoalKeeper * Common.SIN(90)) >> 8);

		playerPositions[PLAYER_M_1][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusGoalKeeper * Common.COS(355)) >> 8);
		playerPositions[PLAYER_M_1][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusGoalKeeper * Common.SIN(355)) >> 8);
		
		playerPositions[PLAYER_M_2][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusGoalKeeper * Common.COS(270)) >> 8);
		playerPositions[PLAYER_M_2][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusGoalKeeper * Common.SIN(270)) >> 8);
		
		playerPositions[PLAYER_M_3][0] = playerPositions[PLAYER_BOWL][0]
				+ ((iRadiusGoalKeeper * Common.COS(185)) >> 8);
		playerPositions[PLAYER_M_3][1] = playerPositions[PLAYER_BOWL][1]
				+ ((iRadiusGoalKeeper * Common.SIN(185)) >> 8);
		

		
		// Goal point k is the spot after catch point k: goals run M_1, M_2, M_3, BAT while catch
		// points run BAT, M_1, M_2, M_3.
		iGoalPos[0][0] = playerPositions[PLAYER_M_1][0];
		iGoalPos[0][1] = playerPositions[PLAYER_M_1][1];
		
		iGoalPos[1][0] = playerPositions[PLAYER_M_2][0];
		iGoalPos[1][1] = playerPositions[PLAYER_M_2][1];
	
		iGoalPos[2][0] = playerPositions[PLAYER_M_3][0];
		iGoalPos[2][1] = playerPositions[PLAYER_M_3][1];
	
		iGoalPos[3][0] = playerPositions[PLAYER_BAT][0];
		iGoalPos[3][1] = playerPositions[PLAYER_BAT][1];
	

		// Catch point 0 sits exactly on the batter spot; points 1..3 sit a quarter of
		// Resources.iRunnerAtt[0][1] above their spot (smaller y).
		iCatchPos[0][0] = playerPositions[PLAYER_BAT][0];
		iCatchPos[0][1] = playerPositions[PLAYER_BAT][1];

		iCatchPos[1][0] = playerPositions[PLAYER_M_1][0];
		iCatchPos[1][1] = playerPositions[PLAYER_M_1][1] - Resources.iRunnerAtt[0][1]/4;
		
		iCatchPos[2][0] = playerPositions[PLAYER_M_2][0];
		iCatchPos[2][1] = playerPositions[PLAYER_M_2][1] - Resources.iRunnerAtt[0][1]/4;

		iCatchPos[3][0] = playerPositions[PLAYER_M_3][0];
		iCatchPos[3][1] = playerPositions[PLAYER_M_3][1] - Resources.iRunnerAtt[0][1]/4;	
		
		iCircle1 = iRadiusGoalKeeper * 2; // zone to help Keeper
		iCircle2 = iRadiusGoalers * 2;  // break inner
		iCircle3 = iRadiusFielders * 2; // break outer
		
		
		iMiddleX = iMidFieldX;
		iMiddleY = iMidFieldY;
		
		// Fixed radii that do not depend on screen size: 40, 40*12/5 = 96 and 40*19/5 = 152,
		// squared 1600, 9216 and 23104.
		iRadius1 = 40;
		iRadius2 = iRadius1 * 12/5;
		iRadius3 = iRadius1 * 19/5;		
		
		iRadius1Quad = iRadius1 * iRadius1;
		iRadius2Quad = iRadius2 * iRadius2;
		iRadius3Quad = iRadius3 * iRadius3;
		
	}
	
		
	/**
	 * Stays null until createBases; every base helper below indexes it directly.
	 */
	static Base [] bases = null;
	
	static void createBases() {
		// Built only once; later calls keep the existing Base objects and their state, and
		// resetBases clears them instead.
		if(bases == null) {
			bases = new Base[4];
			for(int i = 0; i < 4; i++) {
				bases[i] = new Base();
			}
		}
		
	}
	
	static void resetBases() {
		// Requires createBases first, or bases is null.
		for(int i = 0; i < 4; i++) {
			bases[i].reset();
		}		
	}
	
	static Base getBase(int base) {
		// Any index above 3 maps to 0, e.g. 4 gives base 0; negative indexes pass through
		// unchanged.
		if(base > 3) base = 0;
		return bases[base];
	}
	
	static boolean hasRunner(int base) {
		// Unlike getBase, there is no wrapping here or in the next helpers: base must be 0..3.
		return(bases[base].hasRunner());
	}

	static BaseballPlayer getRunnerFromBase(int base) {
		return(bases[base].getRunner());
	}

	static void runnerLeaving(int fromBase) {
		bases[fromBase].leaveRunner();
	}
	
	static void incommingRunner(int toBase, BaseballPlayer runner) {
		// Same wrap as getBase, so a runner sent to base 4 arrives at base 0.
		if(toBase > 3) toBase = 0;
		bases[toBase].incomingRunner(runner);
	}

	static void addKeeperToBase(int base, BaseballPlayer p) {
		
		bases[base].setKeeper(p);
	}

}
