package sk.minotra.baseball;

/**
 * Glyph tables of the bitmap fonts. Every strip (fnt-big1.png, fnt-big2.png, fnt-small.png in each
 * resolution folder) holds the characters of CHARS side by side with no gap, so a glyph's x is the
 * sum of the widths before it. The two big strips share one layout and differ only in colour.
 */
class Fnt {

	/**
	 * The in-game and the small font share one character array. Each has its own widths and x
	 * positions.
	 */
	static short[] charset_ingame_fonts, charset_ingame_fnts_x, charset_inst_txt, char_inst_x;
	static byte[] charset_ingame_fnts_w, char_inst_w;

	/**
	 * Sorted ascending, as BmpFont sorts the array in place and then binary-searches it; already
	 * sorted, the sort leaves it and the parallel tables unchanged.
	 */
	private static final short[] CHARS = {
		' ', '!', '"', '%', '\'', '(', ')', '+', ',', '-', '.', '/', '0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', ':', ';', '?', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
		'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c',
		'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u',
		'v', 'w', 'x', 'y', 'z'
	};

	// Glyph widths in CHARS order: big fonts and small font for 240, 360 and 480 wide screens.
	private static final byte[] BIG_240 = {
		4, 7, 8, 14, 5, 7, 7, 12, 6, 6, 6, 6, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 6, 6, 8, 11,
		11, 10, 11, 10, 10, 11, 12, 6, 7, 12, 9, 14, 12, 12, 10, 12, 11, 10, 10, 11, 11, 15, 11,
		12, 10, 10, 10, 8, 10, 10, 7, 10, 10, 5, 6, 10, 5, 14, 10, 10, 10, 10, 8, 9, 7, 10, 10, 13,
		9, 9, 8
	};
	private static final byte[] BIG_360 = {
		5, 10, 11, 20, 7, 10, 10, 17, 8, 9, 8, 8, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 9, 9, 12,
		16, 15, 15, 17, 14, 14, 17, 17, 8, 10, 17, 13, 20, 17, 17, 15, 17, 16, 15, 14, 16, 16, 22,
		16, 16, 15, 14, 15, 12, 15, 14, 10, 15, 14, 7, 8, 14, 7, 21, 14, 14, 15, 15, 11, 12, 10,
		14, 14, 18, 13, 13, 12
	};
	private static final byte[] BIG_480 = {
		7, 12, 14, 25, 8, 12, 12, 21, 10, 11, 10, 10, 18, 18, 18, 18, 18, 18, 18, 18, 18, 18, 11,
		11, 15, 20, 20, 19, 21, 18, 18, 21, 21, 10, 12, 21, 16, 25, 21, 22, 19, 22, 20, 19, 18, 21,
		20, 28, 20, 20, 19, 17, 18, 15, 18, 17, 12, 18, 18, 9, 10, 18, 9, 26, 18, 18, 18, 18, 13,
		15, 13, 18, 17, 23, 17, 17, 15
	};
	private static final byte[] SMALL_240 = {
		3, 5, 6, 11, 3, 5, 5, 9, 4, 5, 4, 5, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 4, 4, 6, 9, 8, 8, 9, 8,
		8, 9, 9, 4, 5, 9, 7, 11, 9, 9, 8, 9, 9, 8, 8, 9, 9, 12, 9, 10, 8, 7, 8, 7, 8, 7, 5, 8, 8,
		4, 5, 8, 4, 11, 8, 8, 8, 8, 6, 7, 5, 8, 8, 10, 7, 7, 6
	};
	private static final byte[] SMALL_360 = {
		4, 7, 8, 16, 5, 7, 7, 13, 6, 7, 6, 6, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 6, 6, 9, 13,
		12, 12, 13, 11, 11, 13, 13, 6, 7, 13, 10, 16, 13, 14, 12, 14, 12, 12, 11, 13, 13, 18, 13,
		13, 12, 11, 11, 9, 11, 11, 8, 11, 11, 5, 6, 11, 5, 17, 11, 11, 11, 11, 8, 10, 8, 11, 11,
		15, 11, 11, 9
	};
	private static final byte[] SMALL_480 = {
		6, 10, 11, 21, 6, 10, 10, 18, 8, 9, 8, 8, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 8, 8, 12,
		17, 16, 15, 17, 14, 14, 17, 18, 8, 10, 17, 13, 21, 18, 18, 15, 18, 16, 15, 15, 17, 17, 23,
		16, 17, 15, 14, 15, 12, 15, 14, 10, 15, 15, 7, 8, 15, 7, 22, 15, 14, 15, 15, 11, 13, 10,
		15, 14, 19, 14, 14, 12
	};

	/**
	 * Picks the widths of the strips the current resolution folder holds (below 360 the 240 set,
	 * below 480 the 360 set) and derives each glyph's x from them.
	 */
	static void setFontsAtt() {
		// Every width table needs one entry per CHARS entry, in the same order, or glyphs after
		// the mismatch are cut wrongly.
		charset_ingame_fonts = charset_inst_txt = CHARS;
		// A 320 px wide screen takes the 240 set, and a 400 px one the 360 set.
		charset_ingame_fnts_w = Defines.WIDTH >= 480 ? BIG_480 : Defines.WIDTH >= 360 ? BIG_360 : BIG_240;
		char_inst_w = Defines.WIDTH >= 480 ? SMALL_480 : Defines.WIDTH >= 360 ? SMALL_360 : SMALL_240;
		charset_ingame_fnts_x = xPositions(charset_ingame_fnts_w);
		char_inst_x = xPositions(char_inst_w);
	}

	private static short[] xPositions(byte[] w) {
		short[] x = new short[w.length];
		// Each x is the previous x plus the previous width, and x[0] stays 0. Widths 4, 7, 8 give
		// 0, 4, 11.
		for (int i = 1; i < w.length; i++) x[i] = (short) (x[i - 1] + w[i - 1]);
		return x;
	}
}
